package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrario.makemeold.ImageResultActivity;

public class ImageResultLoadCallback extends InterstitialAdLoadCallback {
   public final ImageResultActivity activity;

   public ImageResultLoadCallback(ImageResultActivity activity) {
      this.activity = activity;
   }

   /**
    * A failed load leaves adMobInterstitial null.
    */
   public void onAdFailedToLoad(LoadAdError error) {
      this.activity.adMobInterstitial = null;
   }

   /**
    * Stores the loaded ad on the activity and attaches the callback that runs saveImage once
    * the ad is dismissed.
    */
   public void onAdLoaded(InterstitialAd interstitialAd) {
      this.activity.adMobInterstitial = interstitialAd;
      interstitialAd.setFullScreenContentCallback(new ImageResultFullscreenCallback(this));
   }
}
