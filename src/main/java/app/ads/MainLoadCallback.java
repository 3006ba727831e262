package app.ads;

import c.d.b.b.a.k;
import c.d.b.b.a.x.b_2;

import com.jalrario.makemeold.MainActivity;

public class MainLoadCallback extends b_2 {
   public final MainActivity activity;

   public MainLoadCallback(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * A failed load leaves adInterstitialHelper null.
    */
   public void a(k error) {
      this.activity.adInterstitialHelper = null;
   }

   /**
    * Stores the loaded ad and attaches the callback that opens ImageResultActivity once the ad is
    * dismissed.
    */
   public void b(Object ad) {
      c.d.b.b.a.x.a_2 interstitialAd = (c.d.b.b.a.x.a_2) ad;
      this.activity.adInterstitialHelper = interstitialAd;
      interstitialAd.b(new MainFullscreenCallback(this));
   }
}
