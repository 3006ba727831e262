// Stand-in for Play Billing's SkuDetailsResponseListener (not served here), under the short name c.a.a.a.i_2.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Told the result of a SKU details query. */
public interface i_2 {
    void a(g_2 result, List<SkuDetails> skuDetails);
}
