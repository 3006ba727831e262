// Stand-in for Google Mobile Ads' AdRequest (not served here): an ad request.
package com.google.android.gms.ads;

/** A request with no targeting; the app sets none. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** Builds a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
