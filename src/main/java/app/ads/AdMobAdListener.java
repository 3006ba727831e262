/*
 * Switches banner placeholder views on AdMob banner events: a load failure hides admain and shows
 * contrainer, a successful load hides contrainer and ads, and click, open and close events do
 * nothing.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalrario.makemeold.MenuActivity;
import com.jalrario.makemeold.R;

public class AdMobAdListener extends AdListener {
    public final MenuActivity activity;

    public AdMobAdListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // On failure the banner view is hidden so the contrainer view takes its place.
        activity.findViewById(R.id.admain).setVisibility(View.GONE);
        activity.findViewById(R.id.contrainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }
}
