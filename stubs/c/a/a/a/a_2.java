// Stand-in for Play Billing's AcknowledgePurchaseParams (not served here), under the short name c.a.a.a.a_2.
package c.a.a.a;

/** What to acknowledge: the purchase token a. */
public class a_2 {
    public String a;

    public a_2(Void unused) {
    }
}
