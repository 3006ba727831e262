// Stand-in for Play Billing's purchases-updated receiver (not served here), under the short name c.a.a.a.v.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives PURCHASES_UPDATED and hands its response code to the purchases listener a; it never
 * reads purchases out of a broadcast. b is true once registered; c_4 is the manager holding it.
 */
public class v extends BroadcastReceiver {
    public final h_2 a;
    public boolean b;
    public final u c_4;

    public v(u manager, h_2 listener) {
        this.c_4 = manager;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        g_2.a_2 builder = g_2.a();
        builder.a = c.d.b.b.g.h.b_2.a(extras, "BillingBroadcastManager");
        builder.b = c.d.b.b.g.h.b_2.e(extras, "BillingBroadcastManager");
        a.H(builder.a(), null);
    }
}
