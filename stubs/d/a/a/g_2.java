// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package d.a.a;

import android.view.View;

/** The editor's listener (i_2.h). */
public interface g_2 {
    /** A text sticker was long-pressed: its root view, its text and its text colour. */
    void a(View rootView, String text, int colorCode);
}
