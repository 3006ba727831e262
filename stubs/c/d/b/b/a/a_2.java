// Stand-in for Google Mobile Ads' AdError (not served here), under the short name c.d.b.b.a.a_2.
package c.d.b.b.a;

/** An ad error: code and message. */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
