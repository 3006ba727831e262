package app.ads;

import c.d.b.b.a.x.b_2;

import com.jalrario.makemeold.MenuActivity;

/**
 * Stores each loaded ad on the activity and attaches its show callback.
 */
public class AdLoadCallback extends b_2 {
    public final MenuActivity activity;

    public AdLoadCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object loadedAd) {
        // Stores the loaded ad and attaches the show callback
        c.d.b.b.a.x.a_2 ad = (c.d.b.b.a.x.a_2) loadedAd;
        activity.rewardedAd = ad;
        ad.b(new AdShowCallback(this));
    }

    /**
     * On a load error rewardedAd is null, so the activity holds no ad to show.
     */
    @Override
    public void a(c.d.b.b.a.k loadAdError) {
        // Handle the error
        activity.rewardedAd = null;
    }
}
