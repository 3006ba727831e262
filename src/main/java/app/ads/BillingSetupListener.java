/*
 * Handles the end of billing setup. When the setup result's a field is 0 and billingClient.a()
 * returns true, it copies the activity's skuList and starts an "inapp" SKU query whose replies go
 * to a new SkuDetailsListener. When a() returns false it shows a "Billing Client is not ready"
 * toast, and a nonzero setup result does nothing.
 */
package app.ads;

import android.text.TextUtils;
import android.widget.Toast;

import c.d.b.b.g.h.b_2;

import com.jalrario.makemeold.MenuActivity;

import java.util.ArrayList;

public class BillingSetupListener implements c.a.a.a.e_2 {
    public final MenuActivity activity;

    public BillingSetupListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g_2 setupResult) {
        if (setupResult.a == 0) {
            if (activity.billingClient.a()) {
                // Queries the in-app SKU details
                ArrayList<String> skus = new ArrayList<>(activity.skuList);
                c.a.a.a.c_2 client = activity.billingClient;
                SkuDetailsListener listener = new SkuDetailsListener(activity);
                c.a.a.a.d_2 clientImpl = (c.a.a.a.d_2) client;
                c.a.a.a.g_2 queryResult;
                if (!clientImpl.a()) {
                    queryResult = c.a.a.a.s.l;
                } else if (TextUtils.isEmpty("inapp")) {
                    b_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    queryResult = c.a.a.a.s.g;
                } else {
                    // A non-null return ends the method here and leaves the reply to the w and y
                    // objects, both of which hold the listener; otherwise the listener is called
                    // below with clientImpl.e() and a null list.
                    if (clientImpl.c(new c.a.a.a.w(clientImpl, "inapp", skus, null, listener), 30000L,
                            new c.a.a.a.y(listener)) != null) {
                        return;
                    }
                    queryResult = clientImpl.e();
                }
                listener.a(queryResult, null);
            } else {
                Toast.makeText(activity, "Billing Client is not ready", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
