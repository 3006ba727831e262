// Stand-in for Play Billing's SKU query timeout (not served here), under the short name c.a.a.a.y.
package c.a.a.a;

/** Tells the SKU details listener the query timed out. */
public class y implements Runnable {
    public final i_2 a;

    public y(i_2 listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(s.m, null);
    }
}
