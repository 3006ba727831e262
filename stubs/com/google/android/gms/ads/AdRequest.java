// Stand-in for Google Mobile Ads' AdRequest (not served here): an ad request; c.d.b.b.a.e_2 is the same type under its short name.
package com.google.android.gms.ads;

/** A request with no targeting; the app sets none. */
public class AdRequest {

    /** Builds a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
