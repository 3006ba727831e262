// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import java.util.Stack;

/** The brush view: its drawn strokes and the undone ones, and its listener. */
public class BrushDrawingView extends View {
    public Stack<Path> drawnPaths = new Stack<>();
    public Stack<Path> redoPaths = new Stack<>();
    public BrushViewListener brushViewListener;

    public BrushDrawingView(Context context) {
        super(context);
    }
}
