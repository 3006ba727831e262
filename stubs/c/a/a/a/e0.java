// Stand-in for Play Billing's acknowledge timeout (not served here), under the short name c.a.a.a.e0.
package c.a.a.a;

/** Tells the acknowledge listener the request timed out. */
public class e0 implements Runnable {
    public final b_2 a;

    public e0(b_2 listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(s.m);
    }
}
