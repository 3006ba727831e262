/*
 * Decodes a file from the app's internal files directory and hands it to a BitmapCallback on the
 * UI thread, passing targetX and targetY back unchanged. A delivered bitmap is always mutable. A
 * failed decode or read delivers null instead.
 */
package c.e.a.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ImageLoader implements Runnable {
    public final Activity activity;
    public final String fileName;
    public final BitmapCallback callback;
    public final int targetX;
    public final int targetY;

    public ImageLoader(Activity activity, String fileName, BitmapCallback callback, int targetX, int targetY) {
        this.activity = activity;
        this.fileName = fileName;
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it reaches
            // the null callback below.
            FileInputStream stream = new FileInputStream(new File(activity.getFilesDir(), fileName));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Bitmap result = BitmapFactory.decodeStream(stream, null, options);
            stream.close();

            if (result == null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapReady(null, targetX, targetY);
                    }
                });
                return;
            }

            // inMutable is only a request; the copy makes sure callers can draw into the result,
            // and the immutable original is recycled at once.
            if (!result.isMutable()) {
                Bitmap mutableCopy = result.copy(Bitmap.Config.ARGB_8888, true);
                result.recycle();
                result = mutableCopy;
            }

            // Copied into a final local so the anonymous Runnable can capture it.
            final Bitmap finalResult = result;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBitmapReady(finalResult, targetX, targetY);
                }
            });
        } catch (IOException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBitmapReady(null, targetX, targetY);
                }
            });
            e.printStackTrace();
        }
    }
}
