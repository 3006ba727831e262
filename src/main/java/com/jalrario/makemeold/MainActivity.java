/*
 * Loads the image picked in MenuActivity, corrects its EXIF orientation, scales it to the screen
 * width and shows it in a FatifyView. FatifyTask then ages the face. It reads eye and mouth
 * landmarks from that view, samples skin colours and layers overlay drawables onto the static
 * FatifyView.resultBitmap. It then drags pixels beside the mouth and tones the result. Its
 * UI-thread step either shows an interstitial or opens ImageResultActivity directly. onCreate must
 * have built faceView before the task runs. Unless MenuActivity.removeAdsPurchased is set,
 * loadInterstitialAd must also have run, because onPostExecute reads interstitialAd.
 */
package com.jalrario.makemeold;

import android.Manifest;
import android.app.ActionBar;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.MainClickListener;
import app.ads.MainLoadCallback;
import app.face.aging.view.FacePoint;
import app.face.aging.view.FatifyView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity
        implements Camera.FaceDetectionListener {
    /**
     * Both screen fields are static and filled from the default display in onCreate; the width
     * alone sizes faceView and the scaled image.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Read in onPostExecute as the fallback when the Audience Network ad has not loaded; when it
     * is null the user goes straight to the result screen.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * Replaced on every loadInterstitialAd call and set to null on dismissal just before the next
     * load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created in onCreate only after the decode produced a bitmap; FatifyTask reads its landmarks
     * and fields.
     */
    public FatifyView faceView;
    /**
     * Passed to requestPermissions as the code that identifies this request.
     */
    public int requestCode = 1;
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Mirrors by scaling the flipped axes by -1 on an identity matrix, so horizontal=true,
     * vertical=false gives scale (-1, 1) and swaps left and right. Unlike rotateBitmap it does not
     * recycle the input bitmap.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        float scaleY = 1.0f;
        float scaleX = horizontal ?  -1.0f : 1.0f;
        if (vertical) {
            scaleY =  -1.0f;
        }
        matrix.preScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The camera face-detection callback is empty, so any faces reported are ignored.
     */
    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
    }

    /** Closes a stream once it is decoded; one that the resolver could not open is null. */
    public static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Projects only the DATA column and returns its value from the first row. It returns null when
     * the query gives no cursor or no rows. The finally block closes the cursor on every path,
     * including when getColumnIndexOrThrow throws.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        }
         finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps a uri to a file path by source. Document uris are handled by authority; other uris go
     * by scheme. A "content" uri is queried directly, and a "file" uri returns its path. Any other
     * uri gives null.
     */
    public String getPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A document id such as "primary:DCIM/a.jpg" resolves to the external storage
                // directory plus "/DCIM/a.jpg". Any other volume prefix returns null.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a long and appended to the public downloads uri, so
                // a non-numeric id throws NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
            } else {
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // An id like "image:42" selects the images table and queries it with _id=42. A
                    // type other than image, video or audio leaves contentUri null for the query.
                    String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = mediaParts[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{mediaParts[1]});
                }
                return null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Everything below runs once per creation. The back control only finishes the activity.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.finish();
            }
        });
        // Stays true below API 23 or with a null array, so no request is made there.
        boolean granted = true;
        String[] requested = this.permissions;
        // Runtime permission checks apply from API 23. The first permission not granted stops
        // the scan and triggers one request for all three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requested != null) {
            int length = requested.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (ContextCompat.checkSelfPermission(this, requested[index]) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    index++;
                }
            }
        }
        if (!granted) {
            // The request is asynchronous; onCreate goes on to decode the image without waiting
            // for the user's answer.
            ActivityCompat.requestPermissions(this, this.permissions, this.requestCode);
        }
        // The Audience Network ad is initialised and preloaded only when ads are not removed. In
        // the other case interstitialAd stays null, and onPostExecute checks the same flag before
        // touching it.
        if (!MenuActivity.removeAdsPurchased) {
            AudienceNetworkAds.initialize(this);
            loadInterstitialAd();
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                boolean adsRemoved = MenuActivity.removeAdsPurchased;
            }
        });
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        // The uri is opened separately for each decode below because every decodeStream call
        // consumes its stream.
        Uri uri = MenuActivity.selectedImageUri;
        InputStream inputStream = null;
        try {
            // If the resolver cannot open the uri, the exception is printed and the stream stays
            // null.
            inputStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        closeStream(inputStream);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        try {
            closeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The requested size is the full size just read from the same uri.
        int reqWidth = outWidth;
        int reqHeight = outHeight;
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        InputStream inputStream2 = null;
        try {
            inputStream2 = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.decodeStream(inputStream2, null, options2);
        closeStream(inputStream2);
        int height = options2.outHeight;
        int width = options2.outWidth;
        // When the second bounds read fits inside the first, the sample size is 1. Otherwise it is
        // the smaller of the rounded ratios. For example, 4000x3000 against 1000x1000 gives 4 and
        // 3, so 3. Because both reads come from the same uri, the comparison normally holds and
        // the image decodes at full size.
        int sampleSize;
        if (height <= reqHeight && width <= reqWidth) {
            sampleSize = 1;
        } else {
            int heightRatio = Math.round((float) height / reqHeight);
            sampleSize = Math.round((float) width / reqWidth);
            if (heightRatio < sampleSize) {
                sampleSize = heightRatio;
            }
        }
        options2.inSampleSize = sampleSize;
        Log.d("test", "samplesize  " + options2.inSampleSize);
        // The second pass decodes the pixels with the chosen sample size.
        options2.inJustDecodeBounds = false;
        InputStream inputStream3 = null;
        try {
            inputStream3 = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream3, null, options2);
        closeStream(inputStream3);
        try {
            // ExifInterface needs a file path. Any exception here, such as from a path that cannot
            // be resolved, lands in the catch below and leaves the bitmap as decoded.
            String pathFromUri = getPathFromUri(this, uri);
            int orientation = new ExifInterface(pathFromUri).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation leaves the bitmap as decoded.
            if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
                bitmap = flipBitmap(bitmap, true, false);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                // rotateBitmap recycles the bitmap it rotates, so only the returned bitmap may be
                // used after this.
                bitmap = rotateBitmap(bitmap, 180);
            } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                bitmap = flipBitmap(bitmap, false, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                bitmap = rotateBitmap(bitmap, 90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                bitmap = rotateBitmap(bitmap, 270);
            }
        } catch (Exception e) {
            Toast.makeText(this, e + "", Toast.LENGTH_SHORT).show();
        }
        // A decode that produced no bitmap ends the activity before faceView is created.
        if (bitmap == null) {
            finish();
            return;
        }
        this.faceView = new FatifyView(this);
        // The view is square, screenWidth by screenWidth.
        this.faceView.setLayoutParams(new ActionBar.LayoutParams(screenWidth, screenWidth));
        // The image keeps its aspect ratio at the screen width. For example, 1200x1600 on a
        // 1080-pixel screen gives a height of (int)(1600*1080/1200f) = 1440.
        this.faceView.setImage(Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (bitmap.getHeight() * screenWidth / (float) bitmap.getWidth()), true));
        RelativeLayout relativeLayout = findViewById(R.id.fatlayout);
        // The view is added while invisible and made visible only after the listeners and
        // other views are set.
        this.faceView.setVisibility(View.INVISIBLE);
        relativeLayout.addView(this.faceView);
        // The effect button is wired to a MainClickListener that receives this activity.
        findViewById(R.id.fateffect).setOnClickListener(new MainClickListener(this));
        findViewById(R.id.frontface).setVisibility(View.INVISIBLE);
        findViewById(R.id.fateffect).setVisibility(View.VISIBLE);
        this.faceView.setVisibility(View.VISIBLE);
    }

    public final void loadInterstitialAd() {
        // A fresh ad object is stored before loading so that onPostExecute can poll isAdLoaded on
        // it. Loading is asynchronous, and the listener callbacks arrive later.
        InterstitialAd ad = new InterstitialAd(this, getString(R.string.interstitialFaceBook));
        this.interstitialAd = ad;
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // When the Audience Network load fails, an AdMob interstitial is requested, and
                // its result goes to a MainLoadCallback bound to this activity.
                AdRequest request = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(MainActivity.this, getString(R.string.interstitial_ad_unit), request, new MainLoadCallback(MainActivity.this));
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When the ad is shown from onPostExecute, dismissal is what leads on. It clears
                // and reloads the ad, redraws faceView, opens ImageResultActivity and finishes
                // this activity.
                MainActivity.this.interstitialAd = null;
                try {
                    loadInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
                MainActivity.this.faceView.invalidate();
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), ImageResultActivity.class));
                MainActivity.this.finish();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // The remaining callbacks only log.
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Returns the input unchanged for 0 degrees or a null bitmap. It rotates about the centre, and
     * createBitmap sizes the output to the rotated bounds: 90 degrees on 400x300 gives 300x400. If
     * createBitmap hands back the same object it is returned as is. Otherwise the source is
     * recycled, so callers must drop their reference to it. OutOfMemoryError is rethrown to the
     * caller.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap == rotated) {
                return bitmap;
            }
            bitmap.recycle();
            return rotated;
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }

    @Override
    public void onDestroy() {
        // Only the superclass teardown runs; no ads or bitmaps are released here.
        super.onDestroy();
    }

    /**
     * doInBackground does the image work on a worker thread, and onPostExecute moves on from the
     * UI thread. The task shares faceView and the static FatifyView bitmaps with the rest of the
     * activity.
     */
    public class FatifyTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Void result) {
            // With ads removed the result screen opens at once and no ad object is read.
            if (MenuActivity.removeAdsPurchased) {
                MainActivity.this.faceView.invalidate();
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), ImageResultActivity.class));
                MainActivity.this.finish();
                return;
            }
            // A loaded Audience Network ad is shown, and navigation then waits for
            // onInterstitialDismissed. The AdMob fallback is shown without navigating from this
            // method. Any exception, including a null interstitialAd, is printed and the user
            // stays on this screen.
            try {
                if (MainActivity.this.interstitialAd.isAdLoaded()) {
                    MainActivity.this.interstitialAd.show();
                } else {
                    com.google.android.gms.ads.interstitial.InterstitialAd fallbackAd = MainActivity.this.adMobInterstitial;
                    if (fallbackAd != null) {
                        fallbackAd.show(MainActivity.this);
                    } else {
                        MainActivity.this.faceView.invalidate();
                        MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), ImageResultActivity.class));
                        MainActivity.this.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Once fatified is true, later runs return at once, so the effect is applied at most
            // once per view.
            FatifyView fatifyView = MainActivity.this.faceView;
            if (fatifyView.fatified) {
                return null;
            }
            Log.d("fatify", "Fatified " + fatifyView.fatified);
            FatifyView.sourceBitmap = null;
            // sourceBitmap is taken from resultBitmap before any overlay, so the skin samples
            // below read the unaltered image.
            FatifyView.sourceBitmap = Bitmap.createBitmap(FatifyView.resultBitmap);
            Log.d("check", "final image dim W " + FatifyView.resultBitmap.getWidth() + " H " + FatifyView.resultBitmap.getHeight());
            Log.d("check", "effect cordinate px " + fatifyView.landmarks.getPoint(3).x + " py " + fatifyView.landmarks.getPoint(3).y);
            fatifyView.leftEyeX = 0.0f;
            fatifyView.leftEyeY = 0.0f;
            fatifyView.rightEyeX = 0.0f;
            fatifyView.rightEyeY = 0.0f;
            FacePoint rightEye;
            // Landmark points 0 and 1 are ordered by x so that the left eye has the smaller x. For
            // points (300,400) and (500,410), leftEye is (300,400), rightEye is (500,410),
            // eyeDistance is 200 and browY = 400 - 0.3*200 = 340.
            if (fatifyView.landmarks.getPoint(0).x < fatifyView.landmarks.getPoint(1).x) {
                fatifyView.leftEyeX = fatifyView.landmarks.getPoint(0).x;
                fatifyView.leftEyeY = fatifyView.landmarks.getPoint(0).y;
                fatifyView.rightEyeX = fatifyView.landmarks.getPoint(1).x;
                rightEye = fatifyView.landmarks.getPoint(1);
            } else {
                fatifyView.leftEyeX = fatifyView.landmarks.getPoint(1).x;
                fatifyView.leftEyeY = fatifyView.landmarks.getPoint(1).y;
                fatifyView.rightEyeX = fatifyView.landmarks.getPoint(0).x;
                rightEye = fatifyView.landmarks.getPoint(0);
            }
            fatifyView.rightEyeY = rightEye.y;
            float eyeDistance = fatifyView.eyeDistance = fatifyView.rightEyeX - fatifyView.leftEyeX;
            fatifyView.browY = fatifyView.leftEyeY - (eyeDistance * 0.3f);
            Log.i("clr", "leyex " + fatifyView.leftEyeX + " reyex " + fatifyView.rightEyeX + " eyed " + fatifyView.eyeDistance);
            // Sample the skin around both eyes (below and above each eye)
            // Every sample rectangle must lie inside sourceBitmap and be at least one pixel in
            // each dimension, or createBitmap throws. With d = 200 this rectangle starts at
            // (leftEyeX - 50, leftEyeY + 40) and is 80 by 120 pixels.
            fatifyView.sampleRegion(Bitmap.createBitmap(FatifyView.sourceBitmap, (int) (fatifyView.leftEyeX - (fatifyView.eyeDistance * 0.25f)), (int) ((fatifyView.eyeDistance * 0.2f) + fatifyView.leftEyeY), (int) (fatifyView.eyeDistance * 0.4f), (int) (fatifyView.eyeDistance * 0.6f)), 0, 100);
            // Below the right eye, slot 1. With the example points it starts at (480, 450) and is
            // 80 by 120 pixels.
            fatifyView.sampleRegion(Bitmap.createBitmap(FatifyView.sourceBitmap, (int) (fatifyView.rightEyeX - (fatifyView.eyeDistance * 0.1f)), (int) ((fatifyView.eyeDistance * 0.2f) + fatifyView.rightEyeY), (int) (fatifyView.eyeDistance * 0.4f), (int) (fatifyView.eyeDistance * 0.6f)), 1, 100);
            // Above the left eye, slot 2, offset from browY: x = 250, y = 340 - 80 = 260, 80 by 60
            // pixels.
            fatifyView.sampleRegion(Bitmap.createBitmap(FatifyView.sourceBitmap, (int) (fatifyView.leftEyeX - (0.25f * fatifyView.eyeDistance)), (int) (fatifyView.browY - (fatifyView.eyeDistance * 0.4f)), (int) (fatifyView.eyeDistance * 0.4f), (int) (fatifyView.eyeDistance * 0.3f)), 2, 100);
            // Above the right eye, slot 3. Unlike slot 2 it is offset from rightEyeY rather than
            // browY: x = 480, y = 410 - 80 = 330, 80 by 60 pixels.
            fatifyView.sampleRegion(Bitmap.createBitmap(FatifyView.sourceBitmap, (int) (fatifyView.rightEyeX - (fatifyView.eyeDistance * 0.1f)), (int) (fatifyView.rightEyeY - (fatifyView.eyeDistance * 0.4f)), (int) (fatifyView.eyeDistance * 0.4f), (int) (fatifyView.eyeDistance * 0.3f)), 3, 100);
            // The colours held in leftColor and rightColor after the four samples become the base
            // colours.
            fatifyView.leftBaseColor = fatifyView.leftColor;
            fatifyView.rightBaseColor = fatifyView.rightColor;
            // With alpha zeroed, each packed int is non-negative, and comparing the ints ranks red
            // first, then green, then blue. So 0x00C08060 beats 0x00B0FFFF because C0 is greater
            // than B0.
            int leftBaseRgb = Color.argb(0, Color.red(fatifyView.leftBaseColor), Color.green(fatifyView.leftBaseColor), Color.blue(fatifyView.leftBaseColor));
            int rightBaseRgb = Color.argb(0, Color.red(fatifyView.rightBaseColor), Color.green(fatifyView.rightBaseColor), Color.blue(fatifyView.rightBaseColor));
            int leftAltRgb = Color.argb(0, Color.red(fatifyView.leftAltColor), Color.green(fatifyView.leftAltColor), Color.blue(fatifyView.leftAltColor));
            int rightAltRgb = Color.argb(0, Color.red(fatifyView.rightAltColor), Color.green(fatifyView.rightAltColor), Color.blue(fatifyView.rightAltColor));
            // On each side the alternate colour replaces the working colour only when it ranks
            // higher.
            if (leftBaseRgb < leftAltRgb) {
                fatifyView.leftColor = fatifyView.leftAltColor;
            }
            if (rightBaseRgb < rightAltRgb) {
                fatifyView.rightColor = fatifyView.rightAltColor;
            }
            System.gc();
            // Each overlay is drawn on a white layer and merged into the result
            Bitmap layer = Bitmap.createBitmap(FatifyView.resultBitmap.getWidth(), FatifyView.resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(layer);
            // White is painted over the whole layer before each overlay, so every merge
            // carries only the overlay just drawn.
            canvas.drawColor(Color.WHITE);
            Bitmap forehead = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.newforehead));
            // The forehead overlay is scaled to 1.5 times the eye distance; with d = 200 and a
            // 400-pixel-wide drawable the factor is 0.75, giving 300 pixels. It is centred on the
            // eye midpoint, and its top sits 1.5 of its heights above the eye line.
            Bitmap foreheadScaled = fatifyView.scaleBitmap(forehead, ((fatifyView.rightEyeX - fatifyView.leftEyeX) * 1.5f) / forehead.getWidth());
            canvas.drawBitmap(foreheadScaled, ((fatifyView.rightEyeX + fatifyView.leftEyeX) * 0.5f) - (foreheadScaled.getWidth() * 0.5f), ((fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f) - (foreheadScaled.getHeight() * 1.5f), new Paint());
            // Each PixelUtils.multiply result replaces resultBitmap, so every later overlay is
            // combined onto the image that already carries the earlier ones.
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap center = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.newcenter));
            // The centre overlay is 0.3 times the eye distance wide, and its top sits 1.3 of its
            // heights above the eye line.
            Bitmap centerScaled = fatifyView.scaleBitmap(center, ((fatifyView.rightEyeX - fatifyView.leftEyeX) * 0.3f) / center.getWidth());
            canvas.drawBitmap(centerScaled, ((fatifyView.rightEyeX + fatifyView.leftEyeX) * 0.5f) - (centerScaled.getWidth() * 0.5f), ((fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f) - (centerScaled.getHeight() * 1.3f), new Paint());
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap leftWrinkle = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.left_eye_wrinkle));
            // The left wrinkle is scaled to the eye distance in width. Its right edge lies 0.1d
            // left of the eye midpoint: with midpoint x 400 and d = 200 it spans x 180 to 380.
            Bitmap leftWrinkleScaled = fatifyView.scaleBitmap(leftWrinkle, (fatifyView.rightEyeX - fatifyView.leftEyeX) / leftWrinkle.getWidth());
            canvas.drawBitmap(leftWrinkleScaled, (((fatifyView.rightEyeX + fatifyView.leftEyeX) * 0.5f) - leftWrinkleScaled.getWidth()) - ((fatifyView.rightEyeX - fatifyView.leftEyeX) * 0.1f), ((fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f) - (leftWrinkleScaled.getHeight() * 0.2f), new Paint());
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap rightWrinkle = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.right_eye_wrinkle));
            Bitmap rightWrinkleScaled = fatifyView.scaleBitmap(rightWrinkle, (fatifyView.rightEyeX - fatifyView.leftEyeX) / rightWrinkle.getWidth());
            // The right wrinkle mirrors the left: its left edge lies 0.1d right of the eye
            // midpoint.
            canvas.drawBitmap(rightWrinkleScaled, ((fatifyView.rightEyeX - fatifyView.leftEyeX) * 0.1f) + ((fatifyView.rightEyeX + fatifyView.leftEyeX) * 0.5f), ((fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f) - (rightWrinkleScaled.getHeight() * 0.2f), new Paint());
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap leftFold = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.newleft));
            // The fold's height is scaled to the gap between the eye line and point 2's y. For an
            // eye line at 405 and point 2 at y 605 that is 200, and the fold's top is then 405 +
            // 60 = 465. Its right edge lies 0.15d left of the eye midpoint.
            Bitmap leftFoldScaled = fatifyView.scaleBitmap(leftFold, (fatifyView.landmarks.getPoint(2).y - ((fatifyView.rightEyeY + fatifyView.leftEyeY) / 2.0f)) / leftFold.getHeight());
            float leftFoldX = (((fatifyView.rightEyeX + fatifyView.leftEyeX) * 0.5f) - leftFoldScaled.getWidth()) - ((fatifyView.rightEyeX - fatifyView.leftEyeX) * 0.15f);
            float leftFoldEyeLevel = (fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f;
            canvas.drawBitmap(leftFoldScaled, leftFoldX, leftFoldEyeLevel + (leftFoldScaled.getHeight() * 0.3f), new Paint());
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap rightFold = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.newright));
            Bitmap rightFoldScaled = fatifyView.scaleBitmap(rightFold, (fatifyView.landmarks.getPoint(2).y - ((fatifyView.rightEyeY + fatifyView.leftEyeY) / 2.0f)) / rightFold.getHeight());
            // The right fold starts 0.1d right of the midpoint, so the two folds are not placed
            // symmetrically.
            float rightFoldX = ((fatifyView.rightEyeX - fatifyView.leftEyeX) * 0.1f) + ((fatifyView.rightEyeX + fatifyView.leftEyeX) * 0.5f);
            float rightFoldEyeLevel = (fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f;
            canvas.drawBitmap(rightFoldScaled, rightFoldX, rightFoldEyeLevel + (rightFoldScaled.getHeight() * 0.3f), new Paint());
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap lips = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.newlips));
            // The lips drawable is drawn at its decoded size, centred on point 2, with no scaling.
            canvas.drawBitmap(lips, fatifyView.landmarks.getPoint(2).x - (lips.getWidth() * 0.5f), fatifyView.landmarks.getPoint(2).y - (lips.getHeight() * 0.5f), new Paint());
            FatifyView.resultBitmap = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            canvas.drawColor(Color.WHITE);
            Bitmap mask = fatifyView.prepareOverlay(BitmapFactory.decodeResource(fatifyView.getResources(), R.drawable.mask_over_change));
            // maskScaleX makes 0.4547619 of the scaled width equal the eye distance. maskScaleY
            // and maskY put the row at 0.42553192 of the height on the eye line. Together they
            // make the part of the mask below that row reach exactly to point 3's y.
            float maskScaleX = (fatifyView.rightEyeX - fatifyView.leftEyeX) / (mask.getWidth() * 0.4547619f);
            float maskScaleY = (fatifyView.landmarks.getPoint(3).y - ((fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f)) / (mask.getHeight() - (mask.getHeight() * 0.42553192f));
            Log.d("agify", "scale " + maskScaleX + ", " + maskScaleY);
            Matrix matrix = new Matrix();
            matrix.setScale(maskScaleX, maskScaleY);
            Bitmap scaledMask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), matrix, true);
            float maskX = ((fatifyView.leftEyeX + fatifyView.rightEyeX) * 0.5f) - ((scaledMask.getWidth() * 0.9880953f) * 0.5f);
            float maskY = ((fatifyView.leftEyeY + fatifyView.rightEyeY) * 0.5f) - (scaledMask.getHeight() * 0.42553192f);
            Log.d("agify", "coordinate  " + maskX + ", " + maskY);
            canvas.drawBitmap(scaledMask, maskX, maskY, new Paint());
            // This last combine is kept in a local bitmap and not written to resultBitmap; the
            // stretch and toning below work on it.
            Bitmap merged = c.d.b.c.PixelUtils.multiply(FatifyView.resultBitmap, layer);
            // Drag pixels downwards in a region beside the mouth
            float regionCenterX = fatifyView.landmarks.getPoint(2).x - (fatifyView.eyeDistance * 1.5f);
            float regionCenterY = fatifyView.landmarks.getPoint(2).y + (fatifyView.eyeDistance * 0.3f);
            int regionWidth = (int) (0.25f * fatifyView.eyeDistance);
            int regionHeight = (int) ((fatifyView.landmarks.getPoint(3).y - fatifyView.landmarks.getPoint(2).y) * 0.8f);
            int startX = (int) (regionCenterX - (regionWidth / 2));
            int halfHeight = regionHeight / 2;
            int startY = (int) (regionCenterY - halfHeight);
            if (startX < 0) {
                startX = 0;
            }
            if (startY < 0) {
                startY = 0;
            }
            int pixelWidth = merged.getWidth();
            int pixelHeight = merged.getHeight();
            int[] pixels = new int[pixelWidth * pixelHeight];
            merged.getPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);
            int[] source = new int[2];
            // The value set here is overwritten with maxStretch before the loop uses it. In the
            // example maxStretch is 32 and minStretch is 6.4.
            fatifyView.stretchLength = regionCenterY / 2.0f;
            float maxStretch = regionHeight * 0.2f;
            float minStretch = maxStretch * 0.2f;
            float halfWidth = regionWidth / 2.0f;
            // Rows are walked from the bottom of the region upward in steps of 2, and only those
            // in the upper half are changed. In the example that is 664, 662 and so on down to
            // 586.
            for (int row = (regionHeight + startY) - 1; row > startY; row -= 2) {
                if (row <= (halfHeight + startY) - 1) {
                    fatifyView.stretchLength = maxStretch;
                    for (int col = startX; col < startX + regionWidth; col++) {
                        // The falloff is 0 at startX and rises to 0.5 at startX + halfWidth. In
                        // the example the shift is 6 at column 75 and (int)(0.5*32) = 16 at column
                        // 100.
                        float falloff = ((float) Math.sin((Math.abs(startX - col) / halfWidth) * 1.5707964f)) / 2.0f;
                        source[0] = col;
                        int shift = (int) Math.max(minStretch, falloff * fatifyView.stretchLength);
                        source[1] = row - shift;
                        if (source[1] < 0) {
                            source[1] = 0;
                        }
                        int sourceIndex = (source[1] * pixelWidth) + source[0];
                        // The pixel shift rows above the current row is copied into rows row down
                        // to row - shift + 1, pulling that colour downward.
                        for (int k = 0; k < shift; k++) {
                            pixels[((row - k) * pixelWidth) + col] = pixels[sourceIndex];
                        }
                    }
                }
            }
            Bitmap stretched = Bitmap.createBitmap(pixels, pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
            Bitmap toned = Bitmap.createBitmap(stretched.getWidth(), stretched.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas toneCanvas = new Canvas(toned);
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation is halved first; setConcat(tint, colorMatrix) then applies the tint,
            // which keeps red, scales green to 0.95 and blue to 0.82.
            colorMatrix.setSaturation(0.5f);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1.0f, 0.95f, 0.82f, 1.0f);
            colorMatrix.setConcat(tint, colorMatrix);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            toneCanvas.drawBitmap(stretched, 0.0f, 0.0f, paint);
            // The toned image becomes resultBitmap, and setting fatified makes any later run
            // return early.
            FatifyView.resultBitmap = toned;
            System.gc();
            fatifyView.fatified = true;
            return null;
        }
    }

}
