// Stand-in for Facebook Audience Network's InterstitialAdListener (not served here): the full-screen ad's callbacks.
package com.facebook.ads;

/** AdListener plus the show and dismiss callbacks of a full-screen ad. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
