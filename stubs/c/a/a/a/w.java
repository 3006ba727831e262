// Stand-in for Play Billing's SKU details query task (not served here), under the short name c.a.a.a.w.
package c.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

/** Asks the billing service for the skus' details; with no service the listener gets "disconnected" and no list. */
public class w implements Callable<Void> {
    public final d_2 a;
    public final i_2 b;

    public w(d_2 client, String skuType, List<String> skus, String unused, i_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public Void call() {
        a.handler.post(() -> b.a(s.l, null));
        return null;
    }
}
