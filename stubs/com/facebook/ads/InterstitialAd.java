// Stand-in for Facebook Audience Network's InterstitialAd (not served here): a full-screen ad that never loads, as with no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every load reports onError on the main thread, so no ad is ever loaded or shown. */
public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(this, new AdError("No ad network: the interstitial cannot load.")));
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad; nothing is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    /** The load settings; it is its own builder. */
    public static class InterstitialLoadAdConfig {
        public InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
