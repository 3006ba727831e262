/*
 * Delivers a loaded bitmap, or null on failure, with two caller-chosen ints.
 */
package c.e.a.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap, int x, int y);
}
