/*
 * When run, writes the bitmap as a PNG to a private file of the given name in the activity's app
 * storage, then recycles it.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.jalrario.makemeold.HairColorActivity;

import java.io.FileOutputStream;

public class BitmapSaver implements Runnable {
    public final Bitmap bitmap;
    public final String fileName;
    public final HairColorActivity activity;

    public BitmapSaver(HairColorActivity activity, String fileName, Bitmap bitmap) {
        this.activity = activity;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    public void run() {
        try {
            try (FileOutputStream stream = this.activity.openFileOutput(this.fileName, Context.MODE_PRIVATE)) {
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // Recycling happens only if opening and writing did not throw; after it, the bitmap
            // can no longer be drawn.
            this.bitmap.recycle();
        } catch (Exception e) {
            Log.d("My", "Error (save Bitmap): " + e.getMessage());
        }

    }
}
