// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served here): told when initialization is done; c.d.b.b.a.v.c_2 implements it.
package com.google.android.gms.ads.initialization;

/** Answered once by b.s.a_2.q. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
