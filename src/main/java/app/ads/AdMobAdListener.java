package app.ads;

import android.view.View;

import com.jalrario.makemeold.MenuActivity;
import com.jalrario.makemeold.R;

/**
 * Visibility switching for the AdMob banner loaded by FacebookAdListener.
 */
public class AdMobAdListener extends c.d.b.b.a.c_2 {
    public final MenuActivity activity;

    public AdMobAdListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
    }

    @Override
    public void u() {
    }

    /**
     * On error the banner is hidden and the contrainer placeholder shown.
     */
    @Override
    public void c(c.d.b.b.a.k error) {
        activity.findViewById(R.id.admain).setVisibility(View.GONE);
        activity.findViewById(R.id.contrainer).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the placeholder and ads views; admain's visibility is left unchanged.
     */
    @Override
    public void e() {
        activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void g() {
    }
}
