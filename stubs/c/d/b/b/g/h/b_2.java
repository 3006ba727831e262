// Stand-in for Play Billing's internal helper (not served here), under the short name c.d.b.b.g.h.b_2: service bundles and logging.
package c.d.b.b.g.h;

import android.os.Bundle;
import android.util.Log;

/** Reads a billing service answer bundle and logs for the client. */
public class b_2 {

    /** The bundle's RESPONSE_CODE (missing means OK); 6 (ERROR) for no bundle. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The bundle's DEBUG_MESSAGE, or "" when there is none. */
    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
