// Stand-in for Google Mobile Ads' AdRequest (not served here) under the short name c.d.b.b.a.e_2; it is a com.google.android.gms.ads.AdRequest.
package c.d.b.b.a;

import com.google.android.gms.ads.AdRequest;

/** An ad request built from its builder a_2. */
public class e_2 extends AdRequest {
    public e_2(a_2 builder) {
    }

    /** The request builder (no targeting set). */
    public static class a_2 {
    }
}
