// Stand-in for Play Billing's purchases-updated receiver (not served here), under the short name c.a.a.a.v.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives PURCHASES_UPDATED for the purchases listener a; it never reads purchases or codes out
 * of a broadcast. b is true once registered; c_4 is the manager holding it.
 */
public class v extends BroadcastReceiver {
    public final h_2 a;
    public boolean b;
    public final u c_4;

    public v(u manager, h_2 listener) {
        this.c_4 = manager;
        this.a = listener;
    }

    /** No store sends this here; whatever arrives is answered as billing unavailable, so it can never unlock a purchase. */
    @Override
    public void onReceive(Context context, Intent intent) {
        a.H(s.c_4, null);
    }
}
