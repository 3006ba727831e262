// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served here) under the short name c.d.b.b.a.v.c_2; it implements the long name.
package c.d.b.b.a.v;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Told with a(status) when initialization is done. */
public abstract class c_2 implements OnInitializationCompleteListener {
    public abstract void a(b_2 status);

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        a((b_2) status);
    }
}
