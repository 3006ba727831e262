package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrario.makemeold.MenuActivity;

/**
 * Stores each loaded ad on the activity and attaches its show callback.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MenuActivity activity;

    public AdLoadCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Stores the loaded ad and attaches the show callback
        activity.adMobInterstitial = ad;
        ad.setFullScreenContentCallback(new AdShowCallback(this));
    }

    /**
     * On a load error adMobInterstitial is null, so the activity holds no ad to show.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        activity.adMobInterstitial = null;
    }
}
