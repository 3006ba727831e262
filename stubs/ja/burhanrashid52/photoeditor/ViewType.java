// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

/** The kinds of view the editor adds to its canvas. */
public enum ViewType {
    TEXT,
    IMAGE
}
