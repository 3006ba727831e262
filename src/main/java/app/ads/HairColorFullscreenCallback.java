package app.ads;

import android.util.Log;

import c.d.b.b.a.a_2;
import c.d.b.b.a.j;

import com.jalrario.makemeold.HairColorActivity;

public class HairColorFullscreenCallback extends j {
   public final HairColorAdLoadCallback owner;

   public HairColorFullscreenCallback(HairColorAdLoadCallback owner) {
      this.owner = owner;
   }

   public void a() {
      Log.d("TAG", "The ad was dismissed.");
      // The reference is cleared before reloading, so the dismissed ad cannot be reused.
      HairColorActivity activity = this.owner.activity;
      activity.interstitialAd = null;

      // A failed reload is caught so that saveImage still runs.
      try {
         activity.loadInterstitialAd();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.owner.activity.saveImage();
   }

   /**
    * Only logs. saveImage is not called on this path.
    */
   public void b(a_2 error) {
      Log.d("TAG", "The ad failed to show.");
   }

   public void c() {
      this.owner.activity.interstitialAd = null;
      Log.d("TAG", "The ad was shown.");
   }
}
