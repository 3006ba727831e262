/*
 * Runs the main menu: it requests camera and storage permissions, sends the user either to the
 * system photo picker or to MyCreationActivity, and shows Audience Network banner and interstitial
 * ads unless a "remove_ads" flag is saved in the "myPref" preferences. When that flag is absent,
 * onCreate builds the billing client and steps through its connection inline. H saves the flag
 * once a "remove_ads" purchase is not pending. The create and gallery buttons record their target
 * in pendingAction before showing an interstitial, and the interstitial's dismiss callback reads
 * it back to continue. A picked image travels to MainActivity through the static selectedImageUri,
 * set in onActivityResult.
 */
package com.jalrario.makemeold;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.a0;
import c.a.a.a.d_2;
import c.a.a.a.e0;
import c.a.a.a.g_2;
import c.a.a.a.h_2;
import c.a.a.a.s;
import c.a.a.a.u;
import app.ads.AcknowledgeListener;
import app.ads.BillingSetupListener;
import app.ads.DampedCosineInterpolator;
import app.ads.FacebookAdListener;
import app.ads.AdLoadCallback;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity implements h_2 {

    /**
     * Assigned in onCreate only when the remove-ads flag was not saved, so it stays null for
     * ad-free users; H casts it to d_2 when acknowledging a purchase.
     */
    public c.a.a.a.c_2 billingClient;
    /**
     * Loaded from the "remove_ads" preference in onCreate and read by the click handlers and by
     * MyCreationActivity; H writes the preference but not this field, so a new purchase is seen
     * here only after the next onCreate.
     */
    public static boolean removeAdsPurchased;

    // permission code
    public int requestCode = 1;

    // permissions
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public AdView facebookBannerAd;
    public com.google.android.gms.ads.AdView adMobBannerAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public LinearLayout createButton;
    public LinearLayout galleryButton;
    public ImageView menuButton;

    /**
     * Static; onActivityResult sets it from the picker's data just before starting MainActivity.
     */
    public static Uri selectedImageUri;

    public ImageView removeAdsButton;
    public List skuList = new ArrayList();

    public InterstitialAd interstitialAd;

    public ConstraintLayout adFreeLayout;

    /**
     * Holds "create" or "gallery", written just before an interstitial is shown; the dismiss
     * callback compares it with the same literals to decide where to go. It is never cleared, so
     * it keeps the last choice.
     */
    public String pendingAction;

    /**
     * Handles a billing result with its purchases. With response code 0 and a non-null list, each
     * purchase whose productId is "remove_ads" and whose raw state is not 4 is acknowledged if
     * needed, saves remove_ads=true and shows a toast. Response code 7 only saves the flag; any
     * other code, or code 0 with a null list, does nothing.
     */
    public void H(g_2 billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {

            for (Purchase purchase : purchases) {

                if (purchase.c.optString("productId").equals("remove_ads")) {
                    // a raw state of 4 means the purchase is still pending
                    int purchaseState = purchase.c.optInt("purchaseState", 1);
                    // Maps the raw state to 1 (not pending) or 2 (pending): a raw 4 gives 2 and
                    // the purchase is skipped, while any other value, including the default 1 when
                    // the key is absent, gives 1.
                    int purchaseStatus = (purchaseState != 4) ? 1 : 2;

                    if (purchaseStatus == 1) {

                        // A missing "acknowledged" key counts as true, so acknowledgement is
                        // attempted only when the JSON explicitly says false; the flag below is
                        // saved in both cases.
                        if (!purchase.c.optBoolean("acknowledged", true)) {

                            JSONObject jo = purchase.c;
                            // Prefers "token" and falls back to "purchaseToken". optString yields
                            // an empty string rather than null for a missing key, so an absent
                            // token reaches the TextUtils.isEmpty branch below.
                            String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2(null);
                            acknowledgePurchaseParams.a = purchaseToken;
                            AcknowledgeListener aListener = new AcknowledgeListener(this);

                            // acknowledge the purchase
                            d_2 clientImpl = (d_2) billingClient;
                            g_2 ackResult;
                            // Each check that fails hands its result straight to
                            // AcknowledgeListener. Only the last branch passes an a0 (built from
                            // the client, params and listener), 30000L and an e0 to clientImpl.c,
                            // and it calls the listener itself with clientImpl.e() only when that
                            // call returns null.
                            if (!clientImpl.a()) {
                                ackResult = s.l;
                                aListener.a(ackResult);
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                c.d.b.b.g.h.b_2.f("BillingClient", "Please provide a valid purchase token.");
                                ackResult = s.i;
                                aListener.a(ackResult);
                            } else if (!clientImpl.k) {
                                ackResult = s.b;
                                aListener.a(ackResult);
                            } else if (clientImpl.c(new a0(clientImpl, acknowledgePurchaseParams, aListener), 30000L,
                                    new e0(aListener)) == null) {
                                ackResult = clientImpl.e();
                                aListener.a(ackResult);
                            }
                        }

                        // Reached for every non-pending remove_ads purchase whatever the
                        // acknowledgement outcome, which is not checked here; commit() writes
                        // synchronously before the toast.
                        SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("remove_ads", true);
                        editor.commit();
                        Toast.makeText(this, "Purchase done. you are now a premium member.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (responseCode == 7) {

            // Code 7 saves the same flag without looking at the purchase list and without a toast.
            SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("remove_ads", true);
            editor.commit();
        }
    }

    /**
     * Requests permissions, reads the saved remove-ads flag and, only when it is false, connects
     * billing and loads the interstitial and banner; the click listeners set afterwards are
     * installed in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // request permission if not have
        if (!hasPermissions(this.getApplicationContext(), permissions)) {
            // Each button re-checks hasPermissions on click and requests again while any
            // permission is missing, so a denial here is not final.
            ActivityCompat.requestPermissions(this, permissions,
                    requestCode);
        }

        // menu button
        menuButton = findViewById(R.id.menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        // add free view and remove add button
        adFreeLayout = findViewById(R.id.adFree);
        removeAdsButton = findViewById(R.id.removeAds);

        // animate remove ad logo
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.2,
                20);
        myAnim.setInterpolator(interpolator);
        removeAdsButton.startAnimation(myAnim);
        // The button keeps animating but is disabled, so taps on it are ignored.
        removeAdsButton.setEnabled(false);

        skuList.add("remove_ads");

        SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        // Read once per onCreate; it decides whether billing and Audience Network ads are set up
        // and, through the static field, how the buttons and MyCreationActivity behave.
        removeAdsPurchased = prefs.getBoolean("remove_ads", false);

        // With the flag saved, the remove-ads button and the ad area are both hidden.
        if (removeAdsPurchased) {
            removeAdsButton.setVisibility(View.GONE);
            adFreeLayout.setVisibility(View.GONE);
        } else {
            // billing setup
            d_2 clientImpl = new d_2(true, MenuActivity.this, MenuActivity.this);
            this.billingClient = clientImpl;
            BillingSetupListener listener = new BillingSetupListener(MenuActivity.this);

            // connect to the billing service
            connect:
            {
                // The labelled block lets a successful bind leave with break connect, which skips
                // listener.a; every other path ends in listener.a(setupResult) with the result
                // chosen below.
                g_2 setupResult;
                if (clientImpl.a()) {
                    c.d.b.b.g.h.b_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                    setupResult = s.k;
                } else {
                    // The values tested are 1 and 3; this code sets the field to 1 before binding
                    // and back to 0 when no bind happens.
                    int clientState = clientImpl.a;
                    if (clientState == 1) {
                        c.d.b.b.g.h.b_2.f("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        setupResult = s.d;
                    } else if (clientState == 3) {
                        c.d.b.b.g.h.b_2.f("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        setupResult = s.l;
                    } else {
                        // Set to 1 before binding, so another attempt while this one runs takes
                        // the clientState == 1 branch; it is reset to 0 below if the bind never
                        // happens.
                        clientImpl.a = 1;
                        u receiverManager = clientImpl.d;
                        c.a.a.a.v receiverHolder = receiverManager.b;
                        Context receiverContext = receiverManager.a;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // receiverHolder.b stops the PURCHASES_UPDATED receiver from being
                        // registered twice; it turns true right after registration.
                        if (!receiverHolder.b) {
                            receiverContext.registerReceiver(receiverHolder.c_4.b, filter);
                            receiverHolder.b = true;
                        }
                        c.d.b.b.g.h.b_2.c("BillingClient", "Starting in-app billing setup.");
                        // This object is stored in clientImpl.g and passed to bindService below;
                        // it is built around the BillingSetupListener.
                        clientImpl.g = clientImpl.new a_2(listener, null);
                        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        serviceIntent.setPackage("com.android.vending");
                        List<ResolveInfo> services = clientImpl.e.getPackageManager()
                                .queryIntentServices(serviceIntent, 0);
                        // Only the first resolved service is tried, and only if it is in the
                        // "com.android.vending" package and has a class name. An empty list, a
                        // null serviceInfo, another package or a false bindService all fall
                        // through to the reset below.
                        if (services != null && !services.isEmpty()) {
                            ServiceInfo serviceInfo = services.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String className = serviceInfo.name;
                                String message;
                                if ("com.android.vending".equals(packageName) && className != null) {
                                    ComponentName component = new ComponentName(packageName, className);
                                    Intent bindIntent = new Intent(serviceIntent);
                                    bindIntent.setComponent(component);
                                    bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                    // BIND_AUTO_CREATE creates the service if it is not running; a
                                    // true return leaves the labelled block at once.
                                    if (clientImpl.e.bindService(bindIntent, clientImpl.g, Context.BIND_AUTO_CREATE)) {
                                        c.d.b.b.g.h.b_2.c("BillingClient", "Service was bonded successfully.");
                                        break connect;
                                    }
                                    message = "Connection to Billing service is blocked.";
                                } else {
                                    message = "The device doesn't have valid Play Store.";
                                }
                                c.d.b.b.g.h.b_2.f("BillingClient", message);
                            }
                        }
                        // The state goes back to 0 so a later attempt is not logged as already
                        // connecting, and s.c_4 is reported to the listener.
                        clientImpl.a = 0;
                        c.d.b.b.g.h.b_2.c("BillingClient", "Billing service unavailable on device.");
                        setupResult = s.c_4;
                    }
                }
                listener.a(setupResult);
            }

            // initialize the Audience Network SDK
            AudienceNetworkAds.initialize(this);

            //Ad loading
            loadInterstitialAd();

            // banner ad
            facebookBannerAd = new AdView(this, getString(R.string.bannerFacebook),
                    AdSize.BANNER_HEIGHT_50);

            // The banner view is put into the facebookAds container before loading, with
            // FacebookAdListener receiving its callbacks.
            LinearLayout adContainer = findViewById(R.id.facebookAds);
            adContainer.addView(facebookBannerAd);
            FacebookAdListener bannerListener = new FacebookAdListener(this);
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(bannerListener).build());
        }

        // ads initialization with an empty completion callback
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                boolean purchased = MenuActivity.removeAdsPurchased;
            }
        });

        // create button
        createButton = findViewById(R.id.create);
        // Without all three permissions, a click only shows a toast and requests them again. With
        // them, ad-free users go straight to the picker. Others get the Audience Network
        // interstitial if it is loaded, else the Google Mobile Ads one if adMobInterstitial is
        // non-null, else the picker directly. Any exception is printed, and nothing opens.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasPermissions(MenuActivity.this, permissions)) {

                    if (removeAdsPurchased) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 10 is the one onActivityResult acts on.
                        startActivityForResult(photoPickerIntent, 10);
                    } else {
                        try {
                            // checking for loaded ad
                            if (interstitialAd.isAdLoaded()) {
                                // Set before show() so that the dismiss callback in
                                // loadInterstitialAd opens the picker once the ad closes.
                                pendingAction = "create";
                                interstitialAd.show();
                            } else if (adMobInterstitial != null) {
                                pendingAction = "create";
                                adMobInterstitial.show(MenuActivity.this);
                            } else {
                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(photoPickerIntent, 10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(MenuActivity.this, "Permission not Given", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(MenuActivity.this, permissions,
                            requestCode);
                }
            }
        });

        // gallery
        galleryButton = findViewById(R.id.creation);
        // Same order of checks as the create button, but the target is MyCreationActivity and
        // pendingAction becomes "gallery".
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasPermissions(MenuActivity.this, permissions)) {
                    if (removeAdsPurchased) {
                        startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                    } else {

                        try {
                            // checking for loaded ad
                            if (interstitialAd.isAdLoaded()) {
                                pendingAction = "gallery";
                                interstitialAd.show();
                            } else if (adMobInterstitial != null) {
                                pendingAction = "gallery";
                                adMobInterstitial.show(MenuActivity.this);
                            } else {
                                startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(MenuActivity.this, "Permission not Given", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(MenuActivity.this, permissions,
                            requestCode);
                }
            }
        });
    }

    /**
     * Returns false on the first permission not granted. Below API 23, or with a null context or
     * array, it returns true without checking, and an empty array also gives true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Puts a new Audience Network interstitial in interstitialAd and starts loading it. On error
     * its listener starts a Google Mobile Ads load instead. On dismissal it reloads and carries
     * out pendingAction. Each call replaces the field, so the buttons always check the newest
     * instance.
     */
    public final void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitialFaceBook));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // load the fallback interstitial instead
                AdRequest adRequest = new AdRequest.Builder().build();
                // The result goes to AdLoadCallback, built on this activity; the buttons fall back
                // to adMobInterstitial only while it is non-null.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(MenuActivity.this, MenuActivity.this.getString(R.string.interstitial_ad_unit),
                        adRequest, new AdLoadCallback(MenuActivity.this));
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reload need for next show
                interstitialAd = null;
                // loadInterstitialAd assigns a fresh instance at once, so the null above is
                // replaced before the buttons read the field again.
                try {
                    loadInterstitialAd();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
                // Only after the ad closes: "create" opens the picker with code 10, "gallery"
                // opens MyCreationActivity, and any other value, including null before any click,
                // opens nothing.
                if (pendingAction == "create") {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, 10);
                } else if (pendingAction == "gallery") {
                    startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                }
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Acts only on a successful picker result with request code 10 and non-null data; a cancelled
     * pick leaves selectedImageUri unchanged. The requestCode parameter shadows the permission
     * field of the same name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // gallery image
        if (resultCode == RESULT_OK && data != null && requestCode == 10) {

            // get image uri
            selectedImageUri = data.getData();

            // start main activity
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    /**
     * True for 2000 ms after a back press; a press in that window calls finishAffinity.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {

        // Every press re-arms the flag and schedules its own reset. For example, presses at 0 ms
        // and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast twice, because
        // the reset at 2000 ms comes between them.
        if (backPressedOnce) {
            finishAffinity();
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Double TAP to Exit", Toast.LENGTH_SHORT).show();

        // The no-argument Handler uses this thread's Looper, the main one here, so the reset runs
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    // Popup Menu UI
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.side_menu, popup.getMenu());

        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their title text: "Rate us" opens the rating dialog, and
                // any other item opens a fixed web page in a browser.
                if (item.getTitle().equals("Rate us")) {
                    final Dialog dialog = new Dialog(MenuActivity.this);
                    dialog.setContentView(R.layout.custom_ratingbar);

                    final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                    // Set before the listener is attached, so this starting value triggers
                    // nothing.
                    ratingBar.setRating(3.5f);

                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                            // Ratings up to 3.5 only show a thank-you toast; higher ones open this
                            // app's store page, built from the package name. For example, 3.5
                            // toasts and 4.0 opens the store. Either way the dialog closes after
                            // the first change.
                            if (rating <= 3.5f) {
                                Toast.makeText(MenuActivity.this, "Thank you for your feedback",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                final String appPackageName = MenuActivity.this.getPackageName();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + appPackageName)
                                );
                                MenuActivity.this.startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {

                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://docs.example/privacy-policy"));
                    startActivity(intent);
                }
                return true;
            }
        });
    }
}
