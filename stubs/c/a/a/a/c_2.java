// Stand-in for Play Billing's BillingClient (not served here), under the short name c.a.a.a.c_2; d_2 is the client.
package c.a.a.a;

/** A billing client; a() tells whether it is connected to the billing service. */
public abstract class c_2 {
    public abstract boolean a();
}
