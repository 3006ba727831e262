package app.ads;

import c.d.b.b.a.k;
import c.d.b.b.a.x.b_2;

import com.jalrario.makemeold.ImageResultActivity;

public class ImageResultLoadCallback extends b_2 {
   public final ImageResultActivity activity;

   public ImageResultLoadCallback(ImageResultActivity activity) {
      this.activity = activity;
   }

   /**
    * A failed load leaves adMobInterstitial null.
    */
   public void a(k error) {
      this.activity.adMobInterstitial = null;
   }

   /**
    * Stores the loaded ad on the activity and attaches the callback that runs saveImage once
    * the ad is dismissed.
    */
   public void b(Object ad) {
      c.d.b.b.a.x.a_2 interstitialAd = (c.d.b.b.a.x.a_2) ad;
      this.activity.adMobInterstitial = interstitialAd;
      interstitialAd.b(new ImageResultFullscreenCallback(this));
   }
}
