package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalrario.makemeold.HairColorActivity;
import com.jalrario.makemeold.R;

public class HairColorBannerCallback extends AdListener {
   public final HairColorActivity activity;

   public HairColorBannerCallback(HairColorActivity activity) {
      this.activity = activity;
   }

   public void onAdClosed() {
   }

   /**
    * On failure, admain is hidden (8 is GONE) and contrainer is shown (0 is VISIBLE).
    */
   public void onAdFailedToLoad(LoadAdError error) {
      this.activity.findViewById(R.id.admain).setVisibility(8);
      this.activity.findViewById(R.id.contrainer).setVisibility(0);
   }

   /**
    * Hides contrainer and ads and leaves admain unchanged.
    */
   public void onAdLoaded() {
      this.activity.findViewById(R.id.contrainer).setVisibility(8);
      this.activity.findViewById(R.id.ads).setVisibility(8);
   }

   public void onAdOpened() {
   }

   public void onAdClicked() {
   }
}
