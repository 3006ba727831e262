// Stand-in for Google Mobile Ads' MobileAds (not served here), under the short name b.s.a_2: initialization.
package b.s;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.v.b_2;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** q(context, listener) initializes and answers the listener once, on the main thread. */
public class a_2 {
    public static void q(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new b_2()));
    }
}
