// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served here): told when initialization is done.
package com.google.android.gms.ads.initialization;

/** Answered once by MobileAds.initialize. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
