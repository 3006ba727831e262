/*
 * Receives an AdMob interstitial load result for the main screen, keeping the ad in
 * adMobInterstitial and attaching a MainFullscreenCallback that reaches the activity through this
 * loader.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrario.makemeold.MainActivity;

public class MainLoadCallback extends InterstitialAdLoadCallback {
   public final MainActivity activity;

   public MainLoadCallback(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * A failed load leaves adMobInterstitial null.
    */
   public void onAdFailedToLoad(LoadAdError error) {
      this.activity.adMobInterstitial = null;
   }

   public void onAdLoaded(InterstitialAd interstitialAd) {
      this.activity.adMobInterstitial = interstitialAd;
      // Each loaded ad gets its own new full-screen callback.
      interstitialAd.setFullScreenContentCallback(new MainFullscreenCallback(this));
   }
}
