/*
 * Shows a photo from ImageResultActivity.capturedBitmap with a one-item tool menu, undo and redo
 * through numbered edit steps, and saving of the current picture to shared storage. onCreate
 * starts banner and interstitial ads unless MenuActivity.removeAdsPurchased is set, and asks for
 * storage permissions. It then decodes, shrinks and rotates the photo on a worker thread and binds
 * the views on the main thread through handler, which clears loading. Undo and redo dispatch loads
 * of main_<step>.png files, and onBitmapReady swaps a loaded result into currentBitmap. Sharing
 * saves directly, or shows an interstitial first when ads are on.
 */
package com.jalrario.makemeold;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.HairColorAdListener;
import app.ads.HairColorAdLoadCallback;
import app.ads.HairColorCallback;
import c.e.a.hair.HairColorEditor;
import c.e.a.image.BitmapCallback;
import c.e.a.image.ToolRecord;
import app.editor.core.menu.MenuAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalrario.makemeold.controls.ScaleImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener, touch listener and BitmapCallback, so step results from the
 * dispatcher arrive back in onBitmapReady.
 */
public class HairColorActivity extends AppCompatActivity  implements View.OnClickListener, View.OnTouchListener, BitmapCallback {
/**
 * Null until the handler runnable in onCreate binds it, like the other view fields, so touch
 * handlers must not use it while loading is true.
 */
public ScaleImage scaleImage;
public List<ToolRecord> menuItems;
/**
 * The decoded, downsized and upright photo, kept unchanged as the base for undo to step 0 and for
 * the before view in onTouch.
 */
public Bitmap originalBitmap;
    public FrameLayout loadingView;
    public RecyclerView menuRecycler;
    public MenuAdapter menuAdapter;
    public ImageView shareButton, backButton;
/**
 * Starts true and is set false only on the main thread once the views are bound; onClick and
 * onBackPressed check it.
 */
public boolean loading=true;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so runnables
     * posted to it run on the UI thread.
     */
    public Handler handler = new Handler();
    public String originalPath;
    public LinearLayout topUtils;
    /**
     * The picture being shown and saved; always a separate mutable copy, so recycling it never
     * touches originalBitmap.
     */
    public Bitmap currentBitmap;
    /**
     * currentStep is the step last requested, savedStep the step last applied by onBitmapReady,
     * and maxStep bounds redo and the files onDestroy deletes.
     */
    public int currentStep,maxStep,savedStep;
    public ImageView undoButton, redoButton;
    public ConstraintLayout adFreeLayout;
    public AdView adView;
    public com.facebook.ads.AdView facebookAdView;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public InterstitialAd facebookinterstitialAd;
    public BackPressCallback exitCallback;
    /**
     * Marker type with no methods; onBackPressed casts exitCallback to HairColorEditor, so any
     * value stored there must be one.
     */
    public interface BackPressCallback
    { }

    // Storage Permissions variables

    public int permissionRequestCode = 1;
    /**
     * Passed to requestPermissions with permissionRequestCode and rechecked by saveImage before
     * writing below Android Q.
     */
    public String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair_color);
        adFreeLayout =findViewById(R.id.adFree);

        // With the purchase flag set, the ad area is hidden and no Audience Network ad is created,
        // so facebookinterstitialAd stays null on that path.
        if(MenuActivity.removeAdsPurchased)
        {
            adFreeLayout.setVisibility(View.GONE);

        }
        else {


            AudienceNetworkAds.initialize(this);
            // Creates the first interstitial here; onInterstitialDismissed then loads each later
            // one.
            loadInterstitialAd();
            facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            LinearLayout fbAdContainer = findViewById(R.id.facebookAds);
            fbAdContainer.addView(facebookAdView);
            HairColorAdListener adListener = new HairColorAdListener(this);
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();

            facebookAdView.loadAd(loadAdConfig);
        }
        // The Google Mobile Ads SDK is initialized on both paths, and the completion listener does
        // nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests only if at least one of the two permissions is missing; below Android M
        // hasPermissions returns true, so nothing is asked.
        if(!hasPermissions(getApplicationContext(),permissions)) {
            ActivityCompat.requestPermissions(this, permissions,
                    permissionRequestCode);
        }

       menuItems = new ArrayList<>();
        menuItems.add(new ToolRecord(R.drawable.brush, "Hair Color"));
        // ImageResultActivity.capturedBitmap must already be set before this activity starts. It is
        // inserted into MediaStore and its DATA column is read back to get a file path for
        // ExifInterface and decodeFile; the row and its file are deleted again once decoded.
        Bitmap image =ImageResultActivity.capturedBitmap;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG bytes in out are not used further; the MediaStore insert below compresses the
        // bitmap itself.
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        String realPath;

        Uri path = Uri.parse(MediaStore.Images.Media.insertImage(HairColorActivity.this.getContentResolver(), image, "Title", null));
// From URI to actual path
        Cursor cursor = null;

        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            // The query projects only the DATA column, and the first row's value becomes realPath.
            cursor = getContentResolver().query(path, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            realPath = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        originalPath = realPath;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                try {
                    ExifInterface exif = new ExifInterface(new File(originalPath).getAbsolutePath());
                    // A missing orientation tag reads as 1 (normal). Any value other than the
                    // three rotations, such as a mirrored one, leaves rotate at 0.
                    int orientation  = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,1);
                    int rotate=0;
                    switch(orientation){

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate=90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate=180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate=270;
                            break;
                    }

                    // options.inMutable asks the decoder for a mutable bitmap. The MediaStore row
                    // is deleted right after, because only the decoded pixels are needed.
                    originalBitmap = BitmapFactory.decodeFile(originalPath, options);
                    getContentResolver().delete(path, null, null);
                    float ratio;
                    int width, height;
                    if(originalBitmap==null)
                    {
                        finish();
                        return;
                    }
                    width = originalBitmap.getWidth();
                    height = originalBitmap.getHeight();
                    // Scales so the longer side is 1500 pixels. For example, 3000x2000 gives ratio
                    // 0.5 and 1500x1000, while 1200x900 is left alone.
                    if(Math.max(width, height)>1500) {
                        ratio = 1500f / Math.max(width, height);
                        width = (int) (width * ratio);
                        height = (int) (height * ratio);

                        Bitmap bitmap=originalBitmap;
                        originalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
                        bitmap.recycle();
                    }
                    if(rotate!=0)
                    {
                        Matrix rot = new Matrix();
                        rot.postRotate(rotate);
                        Bitmap bitmap=originalBitmap;
                        // Uses the possibly scaled width and height, so the whole bitmap is
                        // rotated. A 90 degree turn of 1500x1000 yields 1000x1500.
                        originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, rot, true);
                        bitmap.recycle();
                    }
                    if(originalBitmap==null)
                    {
                        finish();
                        return;
                    }
                    Bitmap bitmap;
                    // Scaling or rotating can produce an immutable bitmap; a mutable ARGB_8888
                    // copy replaces it, and the old one is recycled.
                    if(!originalBitmap.isMutable())
                    {bitmap=originalBitmap;
                        originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        bitmap.recycle();
                    }
                    // currentBitmap must be its own copy so the edited picture and the untouched
                    // original can be shown in turn.
                    currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    (new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Writes originalBitmap to the app's private file original.png on
                                // a separate thread; a failure is only logged, and onDestroy
                                // deletes the file.
                                try (FileOutputStream fos = openFileOutput("original.png", Context.MODE_PRIVATE)) {
                                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                }
                            } catch (Exception e) {
                                Log.d("My", "Error save Original): " + e.getMessage());
                            }
                        }
                    })).start();

                    // View lookups and listener setup need the UI thread, so they are posted
                    // rather than done on this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scaleImage = findViewById(R.id.mScaleImage);
                            loadingView = findViewById(R.id.loading);
                            topUtils = findViewById(R.id.mTopUtils);
                            shareButton = findViewById(R.id.mShare);
                            backButton = findViewById(R.id.mBack);
                            menuRecycler = findViewById(R.id.menuHome);
                            undoButton = findViewById(R.id.mUndoButton);
                            redoButton = findViewById(R.id.mRedoButton);


                            scaleImage.setImageBitmap(currentBitmap);

                            // loading turns false only here, after all views are bound. Until then
                            // onClick and onBackPressed ignore input. If decoding throws below,
                            // the screen closes as it does for an undecodable image.
                            loading=false;
                            loadingView.setVisibility(View.GONE);

                            menuRecycler.setLayoutManager(new LinearLayoutManager(HairColorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            menuAdapter = new MenuAdapter(menuItems, HairColorActivity.this);
                            // Taps on the menu item go to HairColorCallback, which receives this
                            // activity.
                            menuAdapter.clickListener = new HairColorCallback(HairColorActivity.this);


                            menuRecycler.setAdapter(menuAdapter);
                            shareButton.setOnClickListener(HairColorActivity.this);
                            backButton.setOnClickListener(HairColorActivity.this);
                            undoButton.setOnClickListener(HairColorActivity.this);
                            redoButton.setOnClickListener(HairColorActivity.this);
                        }
                    });
                } catch (OutOfMemoryError|IOException ex) {
                    // Running out of memory or failing to read the file closes the screen, like an
                    // undecodable image does.
                    Log.d("Error Occur", "Pangay " + ex);
                    finish();
                }

            }
        })).start();
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Swaps in the original while a finger is down and the edited picture on release or
        // cancel, giving a before and after view; it always returns true.
        int action=event.getAction();
        if(action==MotionEvent.ACTION_DOWN) {
            scaleImage.setImageBitmap(originalBitmap);
        }
        else if(action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL)
            scaleImage.setImageBitmap(currentBitmap);
            return true;

    }
    @Override
    public void onBitmapReady(Bitmap result, int fromStep, int toStep) {

        // A null result (the step file did not load) moves currentStep back to fromStep, undoing
        // the change onClick made before loading; the shown image stays the same.
        if(result==null)
        {
            currentStep=fromStep;
            return;
        }
        // A result is applied only when it moves past the last applied step in the direction of
        // the request: forward when toStep > fromStep and toStep > savedStep, back when toStep <
        // fromStep and toStep < savedStep. For example, with savedStep 3, fromStep 3 and toStep 2
        // it is applied, but a late result with toStep 3 after savedStep has dropped to 2 is
        // ignored.
        if((toStep>fromStep&&savedStep<toStep)||(toStep<fromStep&&toStep<savedStep)){
            // The old bitmap is recycled before the swap, so no view may still draw it after this.
            currentBitmap.recycle();
currentBitmap=result;
            scaleImage.setImageBitmap(result);
            savedStep=toStep;
            currentStep=toStep;
            scaleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            scaleImage.invalidate();

        }
    }

    @Override
    public void onClick(View v) {
        // While loading is true the views and bitmaps are not ready, so every tap is ignored.
        if (loading)
            return;
        switch (v.getId()) {
            case R.id.mShare:
                // Without ads, saving happens at once. Otherwise the loaded Audience Network
                // interstitial is shown and saveImage runs from onInterstitialDismissed. Failing
                // that, the Google interstitial is shown if one was loaded, and saving happens
                // directly only when neither is available.
                if (MenuActivity.removeAdsPurchased) {
                    saveImage();
                } else {
                    try {
                        if (facebookinterstitialAd.isAdLoaded()) {
                            facebookinterstitialAd.show();
                        } else if (interstitialAd != null) {
                            interstitialAd.show(this);
                        } else {
                            saveImage();
                        }
                    } catch (Exception e)
                    {e.printStackTrace();}
                }

                break;
            case R.id.mUndoButton:
                // Arguments are evaluated left to right. With currentStep 3, the call gets 3, then
                // 2 after the decrement, then the name main_2.png.
                if (currentStep > 1) {
                    app.shared.bitmap.tasks.ToolDispatcher.dispatch(currentStep, --currentStep, "main_" + (currentStep) + ".png", this, this);
                } else if (currentStep == 1) {
                    currentStep = 0;
                    savedStep = 0;
                    currentBitmap.recycle();
                    currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    scaleImage.setImageBitmap(currentBitmap);
                    scaleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    scaleImage.invalidate();

                }

                break;
            case R.id.mRedoButton:
                // With currentStep 2 and maxStep 4, this dispatches 2, then 3 after the increment,
                // and main_3.png; at maxStep nothing happens.
                if (currentStep < maxStep)
                    app.shared.bitmap.tasks.ToolDispatcher.dispatch(currentStep, ++currentStep, "main_" + (currentStep) + ".png", this, this);
                break;
            case R.id.mBack:
                if (!loading)
                    finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back is ignored while loading. With the top bar visible, it leaves the screen.
        // Otherwise, it cancels the edit in progress through exitCallback, if one is set.
        if(loading==true) {

        }
else { if(topUtils.getVisibility()==View.VISIBLE)
        {super.onBackPressed();
            return;}
        else { if(exitCallback!=null)
        ((HairColorEditor) exitCallback).cancelEditing();}
        }
    }

    /**
     * Returns false as soon as one permission is not granted. A null context or array, or a system
     * below M, counts as granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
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
     * Creates a MediaStore row, then writes the encoded bytes into it. On success it shows a
     * toast, opens ResultActivity with the content URI as the uri extra, and returns that URI.
     */
    public final Uri insertImageToMediaStore(ContentValues values, byte[] imageData)
            throws IOException {
        final ContentResolver resolver = getApplication().getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null)
                throw new IOException("Failed to create new MediaStore record.");

            // try-with-resources closes the stream before the catch runs, so a failure to close
            // also removes the row.
            try (OutputStream stream = resolver.openOutputStream(uri)) {
                if (stream == null)
                    throw new IOException("Failed to get output stream.");

                stream.write(imageData);
            }
        }
        catch (IOException e) {
            // A failed write must not leave an empty record behind, so the row is deleted before
            // the exception is rethrown to saveImage.
            if (uri != null)
                resolver.delete(uri, null, null);
            throw e;
        }
        Toast.makeText(HairColorActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        intent.putExtra("uri", "" + uri);
        startActivity(intent);
        return uri;
    }
    public void saveImage()
    {   String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String finalDate = "HairColor_"+date+((int)(Math.random()*100));
        // Below Android Q, a JPEG file is written directly to public storage, which needs the
        // storage permissions. From Q on, a PNG goes through MediaStore with RELATIVE_PATH
        // instead.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {

            Bitmap workingBitmap=currentBitmap;
            if (hasPermissions(HairColorActivity.this, permissions)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File dir = Environment.getExternalStoragePublicDirectory("/Pictures/Make me old");
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // Millisecond timestamps keep names distinct for saves made at least a
                    // millisecond apart.
                    File f = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream fo = new FileOutputStream(f)) {
                        fo.write(bytes.toByteArray());
                    }
                    Toast.makeText(HairColorActivity.this, "Image Saved" + f, Toast.LENGTH_LONG).show();

                    // The uri extra here holds the file's plain path, not a content URI as on the
                    // Q path.
                    Uri uri = Uri.parse(f + "");

                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);

                    intent.putExtra("uri", uri + "");
                    startActivity(intent);
                    //used to notify gallery about saved image
                    Intent intent1 =
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent1.setData(Uri.fromFile(f));
                    sendBroadcast(intent1);
                    // The screen closes only after a successful write; on an IOException it stays
                    // open with the picture.
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(HairColorActivity.this, "Image not Saved, An Error Occur", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(HairColorActivity.this, "Permission not Given", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            final String appName = "Make me old";
            String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + appName;
            final ContentValues contentValues = new ContentValues();
            // Files land in Pictures/Make me old as IMG<millis>.png, with the MIME type matching
            // the PNG encoding below.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG" + System.currentTimeMillis() + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            final byte[] bitmapData = bytes.toByteArray();
            try {

                Uri uri = insertImageToMediaStore(contentValues, bitmapData);
                // currentBitmap is recycled once it is saved, so it must not be drawn again after
                // this point: the screen closes, as it does below Q. A failed save keeps the picture
                // and the screen.
                currentBitmap.recycle();
                finish();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(HairColorActivity.this, "Image not Saved, An Error Occur", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Each call replaces facebookinterstitialAd with a new ad and starts loading it, so onClick
     * only ever checks the newest one.
     */
    public final void loadInterstitialAd() {

        facebookinterstitialAd = new InterstitialAd(this, getString(R.string.interstitialFaceBook));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                facebookinterstitialAd = null;
                try{
                    loadInterstitialAd();}
                catch (Exception e)
                {e.printStackTrace();}
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
                saveImage();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to an AdMob interstitial

                AdRequest adRequest = new AdRequest.Builder().build();
                // On a load failure, a Google interstitial is requested instead.
                // HairColorAdLoadCallback receives this activity and handles the load result.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(HairColorActivity.this, getString(R.string.interstitial_ad_unit), adRequest, new HairColorAdLoadCallback(HairColorActivity.this));
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };

        facebookinterstitialAd.loadAd(
                facebookinterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes main_0.png through main_<maxStep>.png inclusive, plus original.png. It then
        // recycles both bitmaps if they were created, so nothing may draw them afterwards.
        for(int i=0;i<=maxStep;i++) {
            deleteFile("main_" + i + ".png");
        }
        deleteFile("original.png");
        if(originalBitmap!=null)
            originalBitmap.recycle();

        if(currentBitmap!=null)
            currentBitmap.recycle();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Calls the cancel-pending-input hook on the root view each time the screen returns to the
        // front.
        findViewById(R.id.page).onCancelPendingInputEvents();
    }


}
