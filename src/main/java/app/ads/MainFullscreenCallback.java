/*
 * Tracks an AdMob interstitial shown from the main screen: adMobInterstitial is cleared once the
 * ad shows. Dismissal clears it again, requests a new ad, redraws faceView and moves on to
 * ImageResultActivity.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalrario.makemeold.ImageResultActivity;
import com.jalrario.makemeold.MainActivity;

public class MainFullscreenCallback extends FullScreenContentCallback {
   public final MainLoadCallback owner;

   public MainFullscreenCallback(MainLoadCallback owner) {
      this.owner = owner;
   }

   public void onAdDismissedFullScreenContent() {
      Log.d("TAG", "The ad was dismissed.");
      MainActivity activity = this.owner.activity;
      activity.adMobInterstitial = null;

      try {
         // A failure to request the next ad is only printed, so the move to the result screen
         // still happens.
         activity.loadInterstitialAd();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.owner.activity.faceView.invalidate();
      this.owner.activity.startActivity(new Intent(this.owner.activity.getApplicationContext(), ImageResultActivity.class));
      // Finishing the main activity takes it off the back stack.
      this.owner.activity.finish();
   }

   public void onAdFailedToShowFullScreenContent(AdError error) {
      Log.d("TAG", "The ad failed to show.");
   }

   public void onAdShowedFullScreenContent() {
      this.owner.activity.adMobInterstitial = null;
      Log.d("TAG", "The ad was shown.");
   }
}
