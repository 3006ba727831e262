// Stand-in for the GPU image filter library (its GL renderer can't run here): the renderer task that sets its
// filter.
package jp.co.cyberagent.android.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class SetFilterTask implements Runnable {
    public final GPUImageRenderer renderer;
    public final GPUImageTwoInputFilter filter;

    public SetFilterTask(GPUImageRenderer renderer, GPUImageTwoInputFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
