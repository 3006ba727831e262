// Stand-in for Google Mobile Ads' InterstitialAd (not served here) under the short name c.d.b.b.a.x.a_2; it extends the long name.
package c.d.b.b.a.x;

import android.app.Activity;
import android.content.Context;

import c.d.b.b.a.e_2;
import c.d.b.b.a.j;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** A loaded full-screen ad; a(...) loads one (here it always fails), d(activity) shows it. */
public abstract class a_2 extends InterstitialAd {

    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        load(context, adUnitId, request, callback);
    }

    public abstract void b(j callback);

    public void d(Activity activity) {
        show(activity);
    }
}
