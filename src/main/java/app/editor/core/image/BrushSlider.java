package app.editor.core.image;

import android.content.Context;
import android.widget.SeekBar;

/**
 * SeekBar for the brush size in view pixels: progress 0..90 gives 10..100, starting at 40.
 */
public class BrushSlider extends SeekBar {
    public BrushSlider(Context context) {
        super(context);
        setMax(90);
        setProgress(30);
    }

    public int brushSize() {
        return getProgress() + 10;
    }
}
