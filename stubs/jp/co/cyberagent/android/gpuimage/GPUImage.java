// Stand-in for the GPU image filter library (a GL renderer that runs image filters on the GPU, which
// the test host can't run): the same objects, with the filter computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/** The filter front end: a renderer, the filter in use and the picture. */
public class GPUImage {
    public GPUImageRenderer renderer = new GPUImageRenderer();
    public GPUImageTwoInputFilter filter;
    public Bitmap image;

    public GPUImage(Context context) {
    }

    /**
     * Runs the renderer's queued tasks (they set its filter), then returns a new mutable bitmap:
     * the renderer's picture with that filter applied.
     */
    public Bitmap getBitmapWithFilterApplied() {
        synchronized (renderer.pending) {
            while (!renderer.pending.isEmpty()) {
                renderer.pending.remove(0).run();
            }
        }
        return renderer.filter.apply(renderer.image);
    }
}
