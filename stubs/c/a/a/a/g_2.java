// Stand-in for Play Billing's BillingResult (not served here), under the short name c.a.a.a.g_2.
package c.a.a.a;

/** A response code a (0 is OK) with its debug message b. */
public class g_2 {
    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    /** Builds a result. */
    public static class a_2 {
        public int a;
        public String b = "";

        public g_2 a() {
            g_2 result = new g_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
