// Stand-in for Firebase's FirebaseApp (not served here), under the short name c.d.d.c_2.
package c.d.d;

/** The app's Firebase instance; b() is the default one. */
public class c_2 {
    private static c_2 defaultApp;

    public static synchronized c_2 b() {
        if (defaultApp == null) {
            defaultApp = new c_2();
        }
        return defaultApp;
    }
}
