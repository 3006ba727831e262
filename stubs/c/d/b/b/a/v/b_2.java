// Stand-in for Google Mobile Ads' InitializationStatus (not served here) under the short name c.d.b.b.a.v.b_2; it implements the long name.
package c.d.b.b.a.v;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** The status initialization answers with (no adapters here). */
public class b_2 implements InitializationStatus {
}
