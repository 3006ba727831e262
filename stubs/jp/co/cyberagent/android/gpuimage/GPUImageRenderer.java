// Stand-in for the GPU image filter library's renderer (its GL renderer can't run here): keeps the picture, the
// filter and the tasks queued for the next draw; GPUImage.getBitmapWithFilterApplied() draws on the
// CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageRenderer {
    Bitmap image;
    GPUImageTwoInputFilter filter;
    final List<Runnable> pending = new ArrayList<>();

    /** Sets the picture. The CPU renderer draws from the bitmap itself, so recycle has no use. */
    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }

    /** Queues a task to run before the next draw. */
    public void runOnDraw(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
    }
}
