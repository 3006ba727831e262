// Stand-in for Play Billing's subscription-update buy-intent task (not served here), under the short name c.a.a.a.k.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the billing service for an update buy intent; with no service the answer bundle says "disconnected". */
public class k implements Callable<Bundle> {

    public k(d_2 client, f_2 params, SkuDetails sku) {
    }

    @Override
    public Bundle call() {
        return l.a(s.l);
    }
}
