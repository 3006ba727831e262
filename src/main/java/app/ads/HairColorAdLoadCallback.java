/*
 * Receives an AdMob interstitial load result for the hair color screen, keeping the ad in the
 * activity's interstitialAd field or clearing that field on failure.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrario.makemeold.HairColorActivity;

public class HairColorAdLoadCallback extends InterstitialAdLoadCallback {
   public final HairColorActivity activity;

   public HairColorAdLoadCallback(HairColorActivity activity) {
      this.activity = activity;
   }

   public void onAdFailedToLoad(LoadAdError error) {
      this.activity.interstitialAd = null;
   }

   public void onAdLoaded(InterstitialAd interstitialAd) {
      this.activity.interstitialAd = interstitialAd;
      // The callback is given this loader and reaches the activity through it.
      interstitialAd.setFullScreenContentCallback(new HairColorFullscreenCallback(this));
   }
}
