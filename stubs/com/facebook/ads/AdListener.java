// Stand-in for Facebook Audience Network's AdListener (not served here): the banner's load callbacks.
package com.facebook.ads;

/** Told how a load went; with no ad network here only onError is ever called. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
