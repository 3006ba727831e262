package app.ads;

import c.d.b.b.a.k;
import c.d.b.b.a.x.b_2;

import com.jalrario.makemeold.HairColorActivity;

public class HairColorAdLoadCallback extends b_2 {
   public final HairColorActivity activity;

   public HairColorAdLoadCallback(HairColorActivity activity) {
      this.activity = activity;
   }

   /**
    * A failed load leaves interstitialAd null.
    */
   public void a(k error) {
      this.activity.interstitialAd = null;
   }

   /**
    * Stores the loaded ad on the activity and attaches the callback that saves the image once the
    * ad is dismissed.
    */
   public void b(Object ad) {
      c.d.b.b.a.x.a_2 interstitialAd = (c.d.b.b.a.x.a_2) ad;
      this.activity.interstitialAd = interstitialAd;
      interstitialAd.b(new HairColorFullscreenCallback(this));
   }
}
