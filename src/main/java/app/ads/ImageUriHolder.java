/*
 * Mutable holder for a single Uri, which stays null until a caller assigns it.
 */
package app.ads;

import android.net.Uri;

public class ImageUriHolder {

    public Uri uri = null;
}
