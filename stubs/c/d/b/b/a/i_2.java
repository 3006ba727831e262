// Stand-in for Google Mobile Ads' base banner view (not served here), under the short name c.d.b.b.a.i_2; loads fail as with no network.
package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty banner view: a(request) answers the listener set at that time with c(load error) on the main thread. */
public class i_2 extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;
    public c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner; the listener is read when the answer comes, so one set right after the call gets it. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c(new k(2, "No ad network: the banner cannot load."));
            }
        });
    }
}
