// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

import android.view.View;

/** The editor's listener (PhotoEditor.onPhotoEditorListener). */
public interface OnPhotoEditorListener {
    /** A text sticker was long-pressed: its root view, its text and its text colour. */
    void onEditTextChangeListener(View rootView, String text, int colorCode);
}
