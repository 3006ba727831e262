// Stand-in for Play Billing's PurchasesUpdatedListener (not served here), under the short name c.a.a.a.h_2.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Told of purchase results; the list is null when there are no purchases to report. */
public interface h_2 {
    void H(g_2 result, List<Purchase> purchases);
}
