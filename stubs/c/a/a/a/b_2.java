// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served here), under the short name c.a.a.a.b_2.
package c.a.a.a;

/** Told the result of an acknowledgement. */
public interface b_2 {
    void a(g_2 result);
}
