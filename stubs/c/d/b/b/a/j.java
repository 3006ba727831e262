// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here), under the short name c.d.b.b.a.j.
package c.d.b.b.a;

/** Full-screen ad callbacks: a() dismissed, b(error) failed to show, c() shown. */
public abstract class j {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
