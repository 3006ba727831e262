// Stand-in for Play Billing's ProxyBillingActivity (not served here): with no store there is no purchase screen to show.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** Finishes at once. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
