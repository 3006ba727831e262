/*
 * Switches the result screen between ad sources: when the Facebook Audience Network ad loads, it
 * shows facebookAds and hides admain and ads. On an error, it falls back to an AdMob banner whose
 * events go to ResultBannerCallback.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalrario.makemeold.R;
import com.jalrario.makemeold.ResultActivity;

public class ResultAdListener implements AdListener {
   public final ResultActivity activity;

   public ResultAdListener(ResultActivity activity) {
      this.activity = activity;
   }

   public void onAdClicked(Ad ad) {
   }

   public void onAdLoaded(Ad ad) {
      this.activity.findViewById(R.id.facebookAds).setVisibility(View.VISIBLE);
      this.activity.findViewById(R.id.admain).setVisibility(View.GONE);
      this.activity.findViewById(R.id.ads).setVisibility(View.GONE);
   }

   public void onError(Ad ad, AdError error) {
      // Both ads and contrainer are hidden before the banner result is known; ResultBannerCallback
      // shows contrainer again only if the banner fails.
      this.activity.findViewById(R.id.ads).setVisibility(View.GONE);
      this.activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
      AdView adView = new AdView(this.activity);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(this.activity.getString(R.string.banner));
      // The request targets the layout's admain view, which is also stored in the activity's
      // bannerAd field.
      this.activity.bannerAd = this.activity.findViewById(R.id.admain);
      AdRequest request = new AdRequest.Builder().build();
      this.activity.bannerAd.loadAd(request);
      this.activity.bannerAd.setAdListener(new ResultBannerCallback(this.activity));
      Log.d("bannerfailed", "adload failed " + error.getErrorMessage());
   }

   public void onLoggingImpression(Ad ad) {
   }
}
