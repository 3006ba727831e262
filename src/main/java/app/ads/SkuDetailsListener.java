/*
 * Receives SKU query results and wires the menu's remove-ads button to start a purchase. When the
 * result's a field is 0 and the list has entries, the button is enabled and given a click handler.
 * Each click builds a one-item parameter object and checks the client's a(), the SKU type and the
 * package rules. It then asks client.c for a buy-intent Bundle and either launches
 * ProxyBillingActivity with its PendingIntent or hands an error result to client.b. MenuActivity's
 * removeAdsButton and billingClient are the state this shares with the other listeners.
 */
package app.ads;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import c.d.b.b.g.h.b_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.jalrario.makemeold.MenuActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SkuDetailsListener implements c.a.a.a.i_2 {
    public final MenuActivity activity;

    public SkuDetailsListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g_2 queryResult, List<SkuDetails> skuDetailsList) {

        // BillingSetupListener can call this with a null list; the && reads the list only once the
        // result's a field is 0.
        if (queryResult.a == 0 && !skuDetailsList.isEmpty()) {
            // Each pass enables the button and replaces its click listener, so with two SKUs a
            // click launches only the second one; an empty list leaves the button untouched.
            for (SkuDetails skuDetails : skuDetailsList) {
                activity.removeAdsButton.setEnabled(true);
                activity.removeAdsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the billing flow parameters for the selected SKU
                        ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                        // The list gets exactly this one SKU, so the empty check passes and the
                        // multi-SKU type and package checks below are skipped.
                        flowSkus.add(skuDetails);
                        if (flowSkus.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        int count = flowSkus.size();
                        int index = 0;
                        while (index < count) {
                            SkuDetails item = flowSkus.get(index);
                            index++;
                            // A null entry throws; skuDetails is null only if the queried list
                            // itself contained a null.
                            if (item == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // For two or more SKUs, every entry must share the first SKU's b() value.
                        // Then either every c() value is empty or every one equals the first
                        // SKU's, and any mismatch throws before the flow starts.
                        if (flowSkus.size() > 1) {
                            SkuDetails firstSku = flowSkus.get(0);
                            String firstType = firstSku.b();
                            int typeCount = flowSkus.size();
                            int typeIndex = 0;
                            while (typeIndex < typeCount) {
                                SkuDetails item = flowSkus.get(typeIndex);
                                typeIndex++;
                                if (!firstType.equals(item.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = firstSku.c();
                            if (TextUtils.isEmpty(firstPackage)) {
                                int packageCount = flowSkus.size();
                                int packageIndex = 0;
                                while (packageIndex < packageCount) {
                                    SkuDetails item = flowSkus.get(packageIndex);
                                    packageIndex++;
                                    if (!TextUtils.isEmpty(item.c())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            } else {
                                int packageCount = flowSkus.size();
                                int packageIndex = 0;
                                while (packageIndex < packageCount) {
                                    SkuDetails item = flowSkus.get(packageIndex);
                                    packageIndex++;
                                    if (!firstPackage.equals(item.c())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                        }
                        // Every optional parameter is left null, 0 or false, so only the SKU list
                        // in f shapes the request; the later checks on a, b, c, d, e and g all
                        // follow from these defaults.
                        c.a.a.a.f_2 flowParams = new c.a.a.a.f_2(null);
                        flowParams.a = null;
                        flowParams.d = null;
                        flowParams.b = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.f = flowSkus;
                        flowParams.g = false;

                        // Launches the billing flow
                        MenuActivity menuActivity = activity;
                        // If client.a() returns false, no request is made and s.l is reported
                        // through client.b at the end.
                        c.a.a.a.d_2 client = (c.a.a.a.d_2) menuActivity.billingClient;
                        c.a.a.a.g_2 response;
                        if (client.a()) {
                            ArrayList<SkuDetails> skus = new ArrayList<>();
                            skus.addAll(flowParams.f);
                            // The first SKU alone supplies the type string used for the
                            // subscription check, the log line and the request.
                            SkuDetails firstSku = skus.get(0);
                            String skuType = firstSku.b();
                            // A "subs" SKU on a client whose h flag is false stops here with s.n,
                            // as the logged message says.
                            if (skuType.equals("subs") && !client.h) {
                                b_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                response = c.a.a.a.s.n;
                            } else {
                                int replacesSku;
                                // b was set to null above, so replacesSku is 0 on this path and
                                // the check on client.i cannot reject the request.
                                if (flowParams.b != null) {
                                    replacesSku = 1;
                                } else {
                                    replacesSku = 0;
                                }
                                if (replacesSku != 0 && !client.i) {
                                    b_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                                    response = c.a.a.a.s.o;
                                } else {
                                    ArrayList<SkuDetails> paramSkus = flowParams.f;
                                    int paramCount = paramSkus.size();
                                    int paramIndex = 0;
                                    int allHavePackage;
                                    // Scans for the first SKU whose c() is empty: allHavePackage
                                    // ends as 0 when it finds one and as 1 when every entry has a
                                    // non-empty value (an empty list would also give 1).
                                    while (true) {
                                        if (paramIndex >= paramCount) {
                                            allHavePackage = 1;
                                            break;
                                        }
                                        SkuDetails item = paramSkus.get(paramIndex);
                                        paramIndex++;
                                        if (item.c().isEmpty()) {
                                            allHavePackage = 0;
                                            break;
                                        }
                                    }
                                    // With the defaults above, the ternary yields 1 exactly when
                                    // allHavePackage is 1. For example, one SKU with a non-empty
                                    // c() and client.j false stops here with s.h, while an empty
                                    // c() skips this rejection.
                                    if ((!flowParams.g && flowParams.a == null && flowParams.d == null
                                            && flowParams.e == 0 && allHavePackage == 0 ? 0 : 1) != 0
                                            && !client.j) {
                                        b_2.f("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        response = c.a.a.a.s.h;
                                    } else {
                                        // Joins each SKU's String.valueOf text with ", " for the
                                        // log messages only; for SKUs A and B the result is "A,
                                        // B", with no separator after the last one.
                                        String skuText = "";
                                        for (int i = 0; i < skus.size(); i++) {
                                            String prefix = String.valueOf(skuText);
                                            String current = String.valueOf(skus.get(i));
                                            int prefixLength = prefix.length();
                                            int capacity = current.length() + prefixLength;
                                            skuText = new StringBuilder(capacity).append(prefix).append(current).toString();
                                            if (i < skus.size() - 1) {
                                                skuText = String.valueOf(skuText).concat(", ");
                                            }
                                        }
                                        // These are capacity hints: 41 is the length of
                                        // "Constructing buy intent for " (28) plus ", item type: "
                                        // (13), and the type's length is added on top; the builder
                                        // grows if they fall short.
                                        int messageLength = String.valueOf(skuText).length() + 41;
                                        int logCapacity = skuType.length() + messageLength;
                                        b_2.c("BillingClient",
                                                new StringBuilder(logCapacity).append("Constructing buy intent for ")
                                                .append(skuText).append(", item type: ").append(skuType).toString());
                                        Future future;
                                        Activity launchActivity;
                                        // When client.j is set, a Bundle of extra fields goes with
                                        // the request; otherwise the request object is k when a
                                        // SKU is being replaced and m otherwise, and no extras are
                                        // sent.
                                        if (client.j) {
                                            boolean pendingSupported = client.k;
                                            boolean pendingEnabled = client.n;
                                            String libraryVersion = client.b;
                                            Bundle extras = new Bundle();
                                            extras.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.e;
                                            if (prorationMode != 0) {
                                                extras.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.a)) {
                                                extras.putString("accountId", flowParams.a);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d)) {
                                                extras.putString("obfuscatedProfileId", flowParams.d);
                                            }
                                            if (flowParams.g) {
                                                extras.putBoolean("vr", true);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                extras.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{flowParams.b})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                extras.putString("oldSkuPurchaseToken", flowParams.c);
                                            }
                                            // enablePendingPurchases is sent only when both
                                            // client.k and client.n are set.
                                            if (pendingSupported && pendingEnabled) {
                                                extras.putBoolean("enablePendingPurchases", true);
                                            }
                                            // The token and the package name come from the first
                                            // SKU only, and empty values are not added.
                                            if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                                extras.putString("skuDetailsToken",
                                                        firstSku.b.optString("skuDetailsToken"));
                                            }
                                            if (!TextUtils.isEmpty(firstSku.c())) {
                                                extras.putString("skuPackageName", firstSku.c());
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extras.putString("accountName", null);
                                            }
                                            int skuCount = skus.size();
                                            int additionalIndex = 1;
                                            // SKUs after the first are sent as additionalSkus by
                                            // their a() values; a one-item list, like the one
                                            // built here, adds no such key.
                                            if (skuCount > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                                for (; additionalIndex < skus.size(); additionalIndex++) {
                                                    additionalSkus.add(skus.get(additionalIndex).a());
                                                }
                                                extras.putStringArrayList("additionalSkus", additionalSkus);
                                            }
                                            // This evaluates to 9 when client.k is set, otherwise
                                            // 7 if g is set, otherwise 6; since g is false here,
                                            // the value is 9 or 6.
                                            int apiVersion = client.k ? 9 : flowParams.g ? 7 : 6;
                                            // The request goes through client.c with 5000 and no
                                            // third argument, and the Future it returns is awaited
                                            // below.
                                            future = client.c(new c.a.a.a.l(client, apiVersion, firstSku, skuType, flowParams, extras), 5000L, null);
                                            launchActivity = menuActivity;
                                        } else {
                                            launchActivity = menuActivity;
                                            future = client.c(replacesSku != 0 ? new c.a.a.a.k(client, flowParams, firstSku)
                                                    : new c.a.a.a.m(client, firstSku, skuType), 5000L, null);
                                        }
                                        // The labelled block has two exits: the normal path
                                        // returns inside it, and only the generic catch breaks out
                                        // so that s.l is reported.
                                        launchFlow: {
                                            try {
                                                // This blocks the calling thread for up to 5000 ms
                                                // while waiting for the Bundle; waiting longer
                                                // raises TimeoutException.
                                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                int responseCode = b_2.a(buyIntentBundle, "BillingClient");
                                                String debugMessage = b_2.e(buyIntentBundle, "BillingClient");
                                                // A nonzero code is logged, wrapped with its debug
                                                // message in a result built through g_2.a(), and
                                                // passed to client.b, and the flow is not launched.
                                                // The capacity 52 covers the 41-character prefix
                                                // plus up to 11 characters for an int such as
                                                // -2147483648.
                                                if (responseCode != 0) {
                                                    b_2.f("BillingClient",
                                                            new StringBuilder(52)
                                                            .append("Unable to buy item, Error response code: ")
                                                            .append(responseCode).toString());
                                                    c.a.a.a.g_2.a_2 resultBuilder = c.a.a.a.g_2.a();
                                                    resultBuilder.a = responseCode;
                                                    resultBuilder.b = debugMessage;
                                                    client.b(resultBuilder.a());
                                                    return;
                                                }
                                                // On success the PendingIntent under BUY_INTENT and
                                                // client.p under result_receiver are forwarded to
                                                // ProxyBillingActivity, started from the menu
                                                // activity; this path returns without calling
                                                // client.b.
                                                Intent intent = new Intent(launchActivity, ProxyBillingActivity.class);
                                                intent.putExtra("result_receiver", client.p);
                                                intent.putExtra("BUY_INTENT",
                                                        (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                launchActivity.startActivity(intent);
                                            } catch (TimeoutException | CancellationException e) {
                                                // 68 is the combined length of the fixed text around
                                                // skuText; a timeout or cancellation reports s.m
                                                // through client.b and returns.
                                                int timeoutCapacity = String.valueOf(skuText).length() + 68;
                                                b_2.f("BillingClient",
                                                        new StringBuilder(timeoutCapacity)
                                                        .append("Time out while launching billing flow: ; for sku: ")
                                                        .append(skuText).append("; try to reconnect").toString());
                                                response = c.a.a.a.s.m;
                                                client.b(response);
                                                return;
                                            } catch (Exception e) {
                                                // Any other exception uses 69 for the prefix, which
                                                // is one character longer, and leaves the labelled
                                                // block so that s.l is reported.
                                                int errorCapacity = String.valueOf(skuText).length() + 69;
                                                b_2.f("BillingClient",
                                                        new StringBuilder(errorCapacity)
                                                        .append("Exception while launching billing flow: ; for sku: ")
                                                        .append(skuText).append("; try to reconnect").toString());
                                                break launchFlow;
                                            }
                                            c.a.a.a.g_2 okResult = c.a.a.a.s.k;
                                            return;
                                        }
                                        response = c.a.a.a.s.l;
                                    }
                                }
                            }
                        } else {
                            response = c.a.a.a.s.l;
                        }
                        // Every failure path that did not return earlier reaches this call: client
                        // not ready, unsupported subscription, unsupported extra params, or an
                        // exception while launching.
                        client.b(response);
                    }
                });
            }
        }
    }
}
