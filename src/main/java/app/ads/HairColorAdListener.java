package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.jalrario.makemeold.HairColorActivity;
import com.jalrario.makemeold.R;

import java.util.Objects;

public class HairColorAdListener implements AdListener {
   public final HairColorActivity activity;

   public HairColorAdListener(HairColorActivity activity) {
      this.activity = activity;
   }

   public void onAdClicked(Ad ad) {
   }

   /**
    * When the Facebook banner loads, it is shown and both the admain and ads areas are hidden.
    */
   public void onAdLoaded(Ad ad) {
      this.activity.findViewById(R.id.facebookAds).setVisibility(0);
      this.activity.findViewById(R.id.admain).setVisibility(8);
      this.activity.findViewById(R.id.ads).setVisibility(8);
   }

   /**
    * When the Facebook banner fails, ads and contrainer are hidden and the layout's admain banner
    * is loaded instead.
    */
   public void onError(Ad ad, AdError error) {
      this.activity.findViewById(R.id.ads).setVisibility(8);
      this.activity.findViewById(R.id.contrainer).setVisibility(8);
      HairColorActivity target = this.activity;
      Objects.requireNonNull(target);
      BaseAdView adView = new AdView(target);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(target.getString(R.string.banner));
      target.adView = (AdView)target.findViewById(R.id.admain);
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = builder.build();
      target.adView.loadAd(request);
      // From here on, HairColorBannerCallback decides whether admain or contrainer stays visible.
      target.adView.setAdListener(new HairColorBannerCallback(this.activity));
      Log.d("bannerfailed", "adload failed " + error.getErrorMessage());
   }

   public void onLoggingImpression(Ad ad) {
   }
}
