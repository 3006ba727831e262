// Stand-in for the GPU image filter library's renderer (not served here): keeps the picture, the
// filter and the tasks queued for the next draw; a_2.d() draws on the CPU.
package f.a.a.a.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    Bitmap image;
    f.a.a.a.a.g.c_2 filter;
    final List<Runnable> pending = new ArrayList<>();

    /** Sets the picture. The CPU renderer draws from the bitmap itself, so recycle has no use. */
    public void e(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }

    /** Queues a task to run before the next draw. */
    public void d(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
    }
}
