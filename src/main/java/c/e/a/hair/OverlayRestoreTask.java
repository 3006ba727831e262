/*
 * Finishes editor loading: hides the loading view, clears the activity's loading flag, draws
 * baseBitmap onto drawCanvas with the SRC_IN paint, and redraws.
 */
package c.e.a.hair;

import android.view.View;

public class OverlayRestoreTask implements Runnable {
    public final HairColorEditor editor;

    public OverlayRestoreTask(HairColorEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.activity.loadingView.setVisibility(View.GONE);
        editor.activity.loading = false;
        editor.drawCanvas.drawBitmap(editor.baseBitmap, 0.0f, 0.0f, editor.xferPaint);
        editor.drawables[1].invalidateSelf();
    }
}
