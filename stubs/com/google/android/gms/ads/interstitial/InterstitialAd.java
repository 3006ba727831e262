// Stand-in for Google Mobile Ads' InterstitialAd (not served here): loads fail as with no network; c.d.b.b.a.x.a_2 extends it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** A loaded full-screen ad. No ad is ever loaded here: a load answers callback.a(load error) on the main thread. */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, final c.d.b.b.a.x.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.a(new c.d.b.b.a.k(2, "No ad network: the interstitial cannot load.")));
    }

    public abstract void show(Activity activity);
}
