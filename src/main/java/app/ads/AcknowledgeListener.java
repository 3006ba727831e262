/*
 * Shows a short "Purchase Acknowledged" toast on the menu activity when the callback's result has
 * its a field equal to 0; other results are ignored.
 */
package app.ads;

import android.widget.Toast;

import c.a.a.a.b_2;

import com.jalrario.makemeold.MenuActivity;

public class AcknowledgeListener implements b_2 {
    public final MenuActivity activity;

    public AcknowledgeListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g_2 result) {
        if (result.a == 0) {
            Toast.makeText(activity, "Purchase Acknowledged", Toast.LENGTH_SHORT).show();
        }
    }
}
