// Stand-in for Play Billing's Purchase (not served here): a purchase as the store's JSON describes it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** The purchase's JSON (c). The signature is not checked: there is no store key here. */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }
}
