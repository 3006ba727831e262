// Stand-in for Facebook Audience Network's AudienceNetworkAds (not served here): SDK start-up.
package com.facebook.ads;

import android.content.Context;

/** Starting the SDK; with no ad network here there is nothing to set up. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
