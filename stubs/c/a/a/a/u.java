// Stand-in for Play Billing's broadcast manager (not served here), under the short name c.a.a.a.u.
package c.a.a.a;

import android.content.Context;

/** The context a and the purchases-updated receiver b. */
public class u {
    public Context a;
    public v b;

    public u(Context context, h_2 listener) {
        this.a = context;
        this.b = new v(this, listener);
    }
}
