/*
 * Drives view visibility for the AdMob banner that CreationAdListener loads after a Facebook ad
 * error: a loaded banner hides contrainer and ads, and close, open and click events change
 * nothing.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalrario.makemeold.MyCreationActivity;
import com.jalrario.makemeold.R;

public class CreationBannerCallback extends AdListener {
   public final MyCreationActivity activity;

   public CreationBannerCallback(MyCreationActivity activity) {
      this.activity = activity;
   }

   public void onAdClosed() {
   }

   /**
    * On failure, admain is hidden and contrainer is shown.
    */
   public void onAdFailedToLoad(LoadAdError error) {
      this.activity.findViewById(R.id.admain).setVisibility(View.GONE);
      this.activity.findViewById(R.id.contrainer).setVisibility(View.VISIBLE);
   }

   /**
    * admain's visibility is left alone on success and changed only on failure.
    */
   public void onAdLoaded() {
      this.activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
      this.activity.findViewById(R.id.ads).setVisibility(View.GONE);
   }

   public void onAdOpened() {
   }

   public void onAdClicked() {
   }
}
