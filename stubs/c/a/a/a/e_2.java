// Stand-in for Play Billing's BillingClientStateListener (not served here), under the short name c.a.a.a.e_2.
package c.a.a.a;

/** Told the result of the billing setup. */
public interface e_2 {
    void a(g_2 result);
}
