// Stand-in for the GPU image filter library (not served here): the renderer task that sets its
// filter.
package f.a.a.a.a;

public class c_2 implements Runnable {
    public final e_2 renderer;
    public final f.a.a.a.a.g.c_2 filter;

    public c_2(e_2 renderer, f.a.a.a.a.g.c_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
