// Stand-in for Google Mobile Ads' banner AdView (not served here): the admain view of the layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** The banner view, from a layout or from code; loading is BaseAdView's. */
public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
