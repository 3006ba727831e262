// Stand-in for Google Mobile Ads' AdSize (not served here), under the short name c.d.b.b.a.f_2.
package c.d.b.b.a;

/** A banner size in dp; h is the 320x50 banner. */
public class f_2 {
    public static final f_2 h = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
