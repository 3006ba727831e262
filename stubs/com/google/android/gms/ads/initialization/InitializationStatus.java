// Stand-in for Google Mobile Ads' InitializationStatus (not served here): what initialization answers; c.d.b.b.a.v.b_2 implements it.
package com.google.android.gms.ads.initialization;

/** The outcome of initializing the ads SDK. */
public interface InitializationStatus {
}
