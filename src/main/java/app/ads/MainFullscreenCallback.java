package app.ads;

import android.content.Intent;
import android.util.Log;

import c.d.b.b.a.a_2;
import c.d.b.b.a.j;

import com.jalrario.makemeold.ImageResultActivity;
import com.jalrario.makemeold.MainActivity;

public class MainFullscreenCallback extends j {
   public final MainLoadCallback owner;

   public MainFullscreenCallback(MainLoadCallback owner) {
      this.owner = owner;
   }

   public void a() {
      Log.d("TAG", "The ad was dismissed.");
      // The reference is cleared before reloading, so the dismissed ad cannot be reused.
      MainActivity activity = this.owner.activity;
      activity.adInterstitialHelper = null;

      // A failed reload is caught so that navigation still happens.
      try {
         activity.loadInterstitialAd();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.owner.activity.faceView.invalidate();
      this.owner.activity.startActivity(new Intent(this.owner.activity.getApplicationContext(), ImageResultActivity.class));
      // Finishing removes this activity, so back from ImageResultActivity does not return here.
      this.owner.activity.finish();
   }

   public void b(a_2 error) {
      Log.d("TAG", "The ad failed to show.");
   }

   public void c() {
      this.owner.activity.adInterstitialHelper = null;
      Log.d("TAG", "The ad was shown.");
   }
}
