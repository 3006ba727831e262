/*
 * Tracks an AdMob interstitial on the image result screen: the activity's adMobInterstitial is
 * cleared once the ad shows. On dismissal, the field is cleared again, a new ad is requested and
 * the image is saved.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalrario.makemeold.ImageResultActivity;

public class ImageResultFullscreenCallback extends FullScreenContentCallback {
   public final ImageResultLoadCallback owner;

   public ImageResultFullscreenCallback(ImageResultLoadCallback owner) {
      this.owner = owner;
   }

   public void onAdDismissedFullScreenContent() {
      Log.d("TAG", "The ad was dismissed.");
      ImageResultActivity activity = this.owner.activity;
      activity.adMobInterstitial = null;

      try {
         // A failure to request the next ad is only printed, so saveImage still runs.
         activity.loadInterstitialAd();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.owner.activity.saveImage();
   }

   public void onAdFailedToShowFullScreenContent(AdError error) {
      Log.d("TAG", "The ad failed to show.");
   }

   public void onAdShowedFullScreenContent() {
      this.owner.activity.adMobInterstitial = null;
      Log.d("TAG", "The ad was shown.");
   }
}
