package app.shared.bitmap.tasks;

import android.app.Activity;

import c.e.a.image.BitmapCallback;
import c.e.a.image.ImageLoader;

/**
 * Loads a step file from the app's private files on a new worker thread. The callback gets the
 * bitmap (or null) on the UI thread together with fromStep and toStep unchanged.
 */
public class ToolDispatcher {
    public static void dispatch(int fromStep, int toStep, String fileName, BitmapCallback callback, Activity activity) {
        new Thread(new ImageLoader(activity, fileName, callback, fromStep, toStep)).start();
    }
}
