// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served here), under the short name c.d.b.b.a.x.b_2.
package c.d.b.b.a.x;

import c.d.b.b.a.k;

/** Told how a full-screen load went: a(error), or b(ad) with the loaded c.d.b.b.a.x.a_2 (never here). */
public abstract class b_2 {
    public void a(k error) {
    }

    public void b(Object ad) {
    }
}
