// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package d.a.a;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import java.util.Stack;

/** The brush view: its drawn strokes (f) and the undone ones (g), and its listener (n). */
public class a_2 extends View {
    public Stack<Path> f = new Stack<>();
    public Stack<Path> g = new Stack<>();
    public b_2 n;

    public a_2(Context context) {
        super(context);
    }
}
