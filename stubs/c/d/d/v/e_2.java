// Stand-in for Firebase's LibraryVersion (not served here), under the short name c.d.d.v.e_2; c.d.d.v.a_2 is its value class.
package c.d.d.v;

/** A library's name a() and version b(). */
public abstract class e_2 {
    public abstract String a();

    public abstract String b();
}
