// Stand-in for Play Billing's plain buy-intent task (not served here), under the short name c.a.a.a.m.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the billing service for a buy intent; with no service the answer bundle says "disconnected". */
public class m implements Callable<Bundle> {

    public m(d_2 client, SkuDetails sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return l.a(s.l);
    }
}
