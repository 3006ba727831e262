// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

/** Listener of a brush view (brushViewListener); the editor (PhotoEditor) is the one listener. */
public interface BrushViewListener {
}
