// Stand-in for the GPU image filter library's two-input filter (its GL renderer can't run here): the second
// input is set with setBitmap(Bitmap) and each pixel pair is blended on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public abstract class GPUImageTwoInputFilter {
    public Bitmap second;

    /** Sets the second input; it is read when the filter is applied, so later drawing on it counts. */
    public void setBitmap(Bitmap bitmap) {
        second = bitmap;
    }

    /** A new mutable bitmap: each pixel of first blended with the pixel of second at the same place. */
    public Bitmap apply(Bitmap first) {
        int width = first.getWidth();
        int height = first.getHeight();
        int[] base = new int[width * height];
        int[] overlay = new int[width * height];
        first.getPixels(base, 0, width, 0, 0, width, height);
        second.getPixels(overlay, 0, width, 0, 0, width, height);
        for (int i = 0; i < base.length; i++) {
            base[i] = blend(base[i], overlay[i]);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(base, 0, width, 0, 0, width, height);
        return result;
    }

    protected abstract int blend(int base, int overlay);
}
