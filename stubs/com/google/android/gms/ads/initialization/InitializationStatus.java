// Stand-in for Google Mobile Ads' InitializationStatus (not served here): what initialization answers.
package com.google.android.gms.ads.initialization;

/** The outcome of initializing the ads SDK. */
public interface InitializationStatus {
}
