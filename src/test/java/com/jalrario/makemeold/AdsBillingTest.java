/*
 * Runs the app under Robolectric through AppDriver, opens the menu and checks which ad views are
 * shown and how purchase updates are stored. Each test builds its own driver and launches the app
 * again.
 */
package com.jalrario.makemeold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import c.a.a.a.g_2;

import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The menu's ad fallbacks and remove-ads billing, on a device without an ad network or a store. */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {

    /**
     * The cast fails the test unless the menu is the current activity once the launch has settled.
     */
    private MenuActivity openMenu(AppDriver device) {
        device.launch();
        device.settle(2500);
        return (MenuActivity) device.current();
    }

    @Test
    public void bannerFallsBackToAdMobThenToThePlaceholder() throws Exception {
        MenuActivity menu = openMenu(new AppDriver(true));
        // The AdMob field must be the view in the layout, and with both it and the ads frame gone
        // the placeholder container is the only visible ad area.
        assertSame(menu.findViewById(R.id.admain), menu.adMobBannerAd);
        assertEquals(View.GONE, menu.findViewById(R.id.admain).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ads).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.contrainer).getVisibility());
    }

    @Test
    public void withoutAStoreRemoveAdsStaysDisabledAndUnpaid() throws Exception {
        MenuActivity menu = openMenu(new AppDriver(true));
        assertFalse(menu.removeAdsButton.isEnabled());
        assertEquals(View.VISIBLE, menu.adFreeLayout.getVisibility());
        assertFalse(prefs(menu).contains("remove_ads"));
        assertFalse(MenuActivity.removeAdsPurchased);
    }

    @Test
    public void onlyAnOwnedRemoveAdsPurchaseRemovesAds() throws Exception {
        MenuActivity menu = openMenu(new AppDriver(true));
        g_2.a_2 ok = g_2.a();
        ok.a = 0;

        // The state-4 purchase must leave the preference unset; only the state-1 purchase stores
        // remove_ads as true and shows the premium toast.
        menu.H(ok.a(), Collections.singletonList(purchase(4)));
        assertFalse(prefs(menu).contains("remove_ads"));

        menu.H(ok.a(), Collections.singletonList(purchase(1)));
        assertTrue(prefs(menu).getBoolean("remove_ads", false));
        assertEquals("Purchase done. you are now a premium member.", ShadowToast.getTextOfLatestToast());
    }

    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":" + state
                + ",\"acknowledged\":false,\"purchaseToken\":\"token-1\"}", "signature");
    }

    /**
     * Reads the private myPref file, where the checks look for the remove_ads key.
     */
    private static SharedPreferences prefs(MenuActivity menu) {
        return menu.getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }
}
