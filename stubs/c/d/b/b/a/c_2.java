// Stand-in for Google Mobile Ads' banner AdListener (not served here), under the short name c.d.b.b.a.c_2.
package c.d.b.b.a;

/** Banner callbacks; a load here only ever calls c(load error). */
public abstract class c_2 {
    public void b() {
    }

    public void c(k error) {
    }

    public void e() {
    }

    public void g() {
    }

    public void u() {
    }
}
