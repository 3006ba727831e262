// Stand-in for Play Billing's acknowledge task (not served here), under the short name c.a.a.a.a0.
package c.a.a.a;

import java.util.concurrent.Callable;

/** Asks the billing service to acknowledge the purchase; with no service the listener gets "disconnected". */
public class a0 implements Callable<Void> {
    public final d_2 a;
    public final b_2 b;

    public a0(d_2 client, a_2 params, b_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public Void call() {
        a.handler.post(() -> b.a(s.l));
        return null;
    }
}
