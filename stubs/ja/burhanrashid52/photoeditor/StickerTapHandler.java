// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A sticker's tap handler: selects the sticker; its close mark removes it from the editor. */
public class StickerTapHandler {
    private final PhotoEditor editor;
    private final FrameLayout border;
    private final ImageView close;

    public StickerTapHandler(final PhotoEditor editor, FrameLayout border, final ImageView close) {
        this.editor = editor;
        this.border = border;
        this.close = close;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View sticker = (View) close.getParent();
                editor.parentView.removeView(sticker);
                editor.addedViews.remove(sticker);
            }
        });
    }

    /** A tap: hides every other selection, then shows this sticker's frame and close mark. */
    public void onTap() {
        editor.clearHelperBox();
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(2 * border.getResources().getDisplayMetrics().density), Color.WHITE);
        border.setBackground(frame);
        close.setVisibility(View.VISIBLE);
    }
}
