// Stand-in for Facebook Audience Network's AdSize (not served here): the banner height.
package com.facebook.ads;

/** A banner size; the screens use the 50 dp high banner. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
