/*
 * Reacts to the Facebook banner's events. On success it shows facebookAds and hides the admain and
 * ads views. On an error it hides ads and contrainer, loads the admain AdMob banner with a fresh
 * request, attaches an AdMobAdListener to manage the views from then on, and logs the error
 * message. Click and impression events are ignored.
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
import com.jalrario.makemeold.MenuActivity;
import com.jalrario.makemeold.R;

public class FacebookAdListener implements AdListener {
    public final MenuActivity activity;

    public FacebookAdListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback: falls back to the AdMob banner
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
        activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(activity.getString(R.string.banner));
        activity.adMobBannerAd = activity.findViewById(R.id.admain);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adMobBannerAd.loadAd(adRequest);
        // From here AdMobAdListener shows contrainer again if this fallback banner also fails, or
        // hides it on success.
        activity.adMobBannerAd.setAdListener(new AdMobAdListener(activity));

        Log.d("bannerfailed","adload failed "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.findViewById(R.id.facebookAds).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.admain).setVisibility(View.GONE);
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
