// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package d.a.a;

/** Listener of a brush view (a_2.n); the editor (i_2) is the one listener. */
public interface b_2 {
}
