/*
 * Handles a mode picked from the editor menu on the hair color screen; mode 0 builds a
 * HairColorEditor over the current bitmap and scaleImage and stores it as exitCallback.
 */
package app.ads;

import com.jalrario.makemeold.HairColorActivity;

import c.e.a.hair.HairColorEditor;
import app.editor.core.menu.MenuAdapter;

public class HairColorCallback implements MenuAdapter.ModeListener {

    public final HairColorActivity activity;

    public HairColorCallback(HairColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(int mode) {
        // Set for every mode, even one with no case.
        activity.loading = true;
        switch (mode) {
            case 0:
                activity.exitCallback = new HairColorEditor(activity.currentBitmap, activity, activity.scaleImage);
                break;
            default:
                break;
        }
    }
}
