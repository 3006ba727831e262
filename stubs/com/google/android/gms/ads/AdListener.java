// Stand-in for Google Mobile Ads' banner AdListener (not served here).
package com.google.android.gms.ads;

/** Banner callbacks; a load here only ever calls onAdFailedToLoad(load error). */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
