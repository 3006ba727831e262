// Stand-in for Facebook Audience Network's AdError (not served here): why an ad did not load.
package com.facebook.ads;

/** A failed load, with its message. */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
