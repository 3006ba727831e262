// Stand-in for Play Billing's buy-intent task with extra params (not served here), under the short name c.a.a.a.l.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the billing service for a buy intent; with no service the answer bundle says "disconnected". */
public class l implements Callable<Bundle> {

    public l(d_2 client, int apiVersion, SkuDetails sku, String skuType, f_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return a(s.l);
    }

    /** A service answer bundle carrying the result's code and debug message. */
    static Bundle a(g_2 result) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.a);
        bundle.putString("DEBUG_MESSAGE", result.b);
        return bundle;
    }
}
