// Stand-in for Play Billing's billing results table (not served here), under the short name c.a.a.a.s.
package c.a.a.a;

/** The results the client reports, with Play Billing's response codes. */
public class s {
    public static final g_2 b = r(-2, "Acknowledging purchases is not supported.");
    public static final g_2 c_4 = r(3, "Billing service unavailable on device.");
    public static final g_2 d = r(5, "Client is already connecting.");
    public static final g_2 g = r(5, "SKU type can't be empty.");
    public static final g_2 h = r(-2, "Extra params for buy intent are not supported.");
    public static final g_2 i = r(5, "Invalid purchase token.");
    public static final g_2 j = r(6, "Internal error.");
    public static final g_2 k = r(0, "");
    public static final g_2 l = r(-1, "Service connection is disconnected.");
    public static final g_2 m = r(-3, "Timeout communicating with service.");
    public static final g_2 n = r(-2, "Subscriptions are not supported.");
    public static final g_2 o = r(-2, "Subscription update is not supported.");

    private static g_2 r(int code, String message) {
        g_2.a_2 builder = g_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
