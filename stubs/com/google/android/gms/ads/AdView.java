// Stand-in for Google Mobile Ads' banner AdView (not served here): the admain view of the layouts; it is a c.d.b.b.a.i_2.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** The banner view, from a layout or from code; loading is i_2's. */
public class AdView extends c.d.b.b.a.i_2 {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
