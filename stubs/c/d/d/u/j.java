// Stand-in for Firebase messaging's topic subscription step (not served here), under the short name c.d.d.u.j.
package c.d.d.u;

/** A subscription to topic a. */
public class j {
    public final String a;

    public j(String topic) {
        this.a = topic;
    }
}
