// Stand-in for the GPU image filter library (a GL renderer that runs image filters on the GPU; not
// served here): the same objects, with the filter computed on the CPU.
package f.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

/** The filter front end: a renderer (a), the filter in use (b) and the picture (c). */
public class a_2 {
    public e_2 a = new e_2();
    public f.a.a.a.a.g.c_2 b;
    public Bitmap c;

    public a_2(Context context) {
    }

    /**
     * Runs the renderer's queued tasks (they set its filter), then returns a new mutable bitmap:
     * the renderer's picture with that filter applied.
     */
    public Bitmap d() {
        synchronized (a.pending) {
            while (!a.pending.isEmpty()) {
                a.pending.remove(0).run();
            }
        }
        return a.filter.apply(a.image);
    }
}
