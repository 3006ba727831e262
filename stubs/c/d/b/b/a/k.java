// Stand-in for Google Mobile Ads' LoadAdError (not served here), under the short name c.d.b.b.a.k.
package c.d.b.b.a;

/** The error a failed load reports. */
public class k extends a_2 {
    public k(int code, String message) {
        super(code, message);
    }
}
