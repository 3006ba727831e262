// Stand-in for Play Billing's BillingFlowParams (not served here), under the short name c.a.a.a.f_2.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** The purchase flow's settings: account a, old sku b, old token c, profile d, proration e, skus f, vr flag g. */
public class f_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public f_2(Void unused) {
    }
}
