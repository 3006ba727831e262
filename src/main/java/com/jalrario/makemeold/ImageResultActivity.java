/*
 * Hosts the editing step that follows the aging effect: the bitmap left in FatifyView.resultBitmap
 * is shown in a square PhotoEditorView, where the user adds text and emojis, undoes and redoes
 * edits, or hands a snapshot to HairColorActivity through the static capturedBitmap. onCreate
 * builds photoEditor and wires every toolbar button to onClick, so all editing paths depend on it
 * having run. Saving draws the editor view into a bitmap and writes it as a JPEG file below API 29
 * or as a PNG MediaStore entry from API 29 on, then opens ResultActivity with the location in the
 * "uri" extra. Unless removal of ads was purchased, a Facebook interstitial is loaded up front and
 * the save runs only after that ad is dismissed, with an AdMob interstitial load started when the
 * Facebook load fails.
 */
package com.jalrario.makemeold;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.FontSelectListener;
import app.emoji.ColorSelectListener;
import app.ads.ImageResultAdListener;
import app.ads.ImageResultLoadCallback;
import app.ads.BackHandlingActivity;
import app.face.aging.view.FatifyView;
import app.emoji.ColorAdapter;
import app.emoji.EmojiPickerSheet;
import app.emoji.EmojiPickerSheet.EmojiSelectListener;
import app.emoji.EmojiResources;
import app.emoji.FontAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

import ja.burhanrashid52.photoeditor.BrushDrawingView;
import ja.burhanrashid52.photoeditor.BrushViewListener;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves as the click handler for the toolbar buttons, as the editor's listener so text edits come
 * back through onEditTextChangeListener, and as the emoji sheet's listener.
 */
public class ImageResultActivity extends BackHandlingActivity implements OnPhotoEditorListener, View.OnClickListener, EmojiSelectListener {
    public PhotoEditorView photoEditorView;
    public LinearLayout undoButton, redoButton, textButton, hairButton, emojiButton;
    public ImageView saveButton, backButton, fontButton, textColorButton;
    /**
     * One set of square params shared by the sticker layout and the source image view, so both
     * have the same size.
     */
    public RelativeLayout.LayoutParams canvasParams;
    public FrameLayout stickerLayout;
    public PhotoEditor photoEditor;
    public ProgressDialog savingDialog;
    public int permissionRequestCode = 1;
    /**
     * hasPermissions checks both storage permissions together; onCreate requests them with
     * permissionRequestCode, while the save button asks only for the write permission, with
     * request code 2000.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // ***** Image Text adding
    public LinearLayoutManager colorLayoutManager;
    public RecyclerView colorRecycler;
    public FrameLayout textEditLayout;
    public TextView doneButton;
    public EditText textInput;
    /**
     * Set when a font is picked or when Done reads the input's typeface, and passed to
     * photoEditor.addText.
     */
    public Typeface currentTypeface;
    public EmojiPickerSheet emojiSheet;
    public String currentText;
    /**
     * Static hand-off to HairColorActivity: the hair button fills it with a capture of the editor
     * just before starting that activity, and it keeps the last capture until the next one
     * replaces it.
     */
    public static Bitmap capturedBitmap;
    public ConstraintLayout adFreeLayout;
    public AdView adView;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Color for the next text placed or edited; white until a swatch is picked or showTextEditor
     * is called with another color. btnText passes the current value, so a new text starts in the
     * last color used.
     */
    public int textColor = Color.WHITE;

    /**
     * Returns true only when every listed permission is granted, stopping at the first one that is
     * not. Below API 23, or with a null context or array, nothing is checked and the result is
     * true, since permissions are granted at install time on those versions.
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
     * Save route below API 29. The bitmap is compressed to JPEG at quality 100 into memory first,
     * so the whole file is held as bytes before anything is written to disk.
     */
    public void saveToPictures(Bitmap bmp) {
        boolean saved;
        String text = "Image not Saved, An Error Occur";
        if (hasPermissions(this, permissions)) {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The path is resolved under the public external storage root, giving a folder named
            // Make me old inside Pictures.
            final File dir = Environment.getExternalStoragePublicDirectory("/Pictures/Make me old");
            // if directory not exist make it
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name is "IMG_" plus the current milliseconds, e.g. IMG_1234567890123.jpg, so
                // two saves in the same millisecond would share a name.
                final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");

                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                }
                text = "Image Saved " + file;
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();

                // Uri.parse on a bare path gives a URI with no scheme, so ResultActivity receives
                // a plain file path string on this route, whereas the MediaStore route passes a
                // content URI.
                Uri uri = Uri.parse(file + "");
                Intent in = new Intent(this.getApplicationContext(), ResultActivity.class);
                in.putExtra("uri", uri + "");
                startActivity(in);

                // The scan broadcast lets the gallery index the new file; it is sent after
                // ResultActivity is started and before this activity finishes.
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                this.sendBroadcast(intent);
                saved = true;
                // Finishing takes the editor off the back stack, so going back from ResultActivity
                // does not return to this editor.
                this.finish();
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
        } else {
            saved = false;
            text = "Permission not Given";
        }
        // saved stays false only on an IOException or a missing permission. The success toast has
        // already been shown above.
        if (!saved) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_result);
        adFreeLayout = findViewById(R.id.adFree);

        // With ads removed, the ad area is hidden and no Facebook interstitial is created, so
        // facebookInterstitial stays null; the save button checks the same flag before it touches
        // that field.
        if (MenuActivity.removeAdsPurchased) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            //facebook ads
            AudienceNetworkAds.initialize(this);
            loadInterstitialAd();

            // The banner is built in code, added to the facebookAds container, and its load events
            // go to ImageResultAdListener.
            facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.facebookAds);
// Add the ad view to your activity layout
            adContainer.addView(facebookAdView);

// Request an ad
            facebookAdView.loadAd(
                    facebookAdView.buildLoadAdConfig().withAdListener(new ImageResultAdListener(ImageResultActivity.this)).build());
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                if (MenuActivity.removeAdsPurchased) {

                } else {
                }
            }
        });

        // Storage permissions are asked for up front; the answer is not awaited here, and
        // saveToPictures checks them again when it runs.
        if (!hasPermissions(getApplicationContext(), permissions)) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }

        // The on-screen back button goes through onBackPressed, so it gets the same close-panel or
        // confirm-discard handling as the system back key.
        backButton = findViewById(R.id.onBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        savingDialog = new ProgressDialog(this);
        savingDialog.setCancelable(true);
        savingDialog.setCanceledOnTouchOutside(false);
        savingDialog.setMessage("Saving Image");


        stickerLayout = findViewById(R.id.imgStickerMainLayout);

        // The canvas is square at the full screen width: on a 1080-pixel-wide screen both sides
        // are 1080 pixels.
        canvasParams = new RelativeLayout.LayoutParams(screenWidth(), screenWidth());
        stickerLayout.setLayoutParams(canvasParams);


        //Add Text
        LinearLayout editBackLayout = findViewById(R.id.linear_editback);
        textEditLayout = findViewById(R.id.frame_textview);
        LinearLayout enterTextLayout = findViewById(R.id.lay_textview);
        textInput = findViewById(R.id.edit_font);
        fontButton = findViewById(R.id.tv_font);
        saveButton = findViewById(R.id.save);
        emojiSheet = new EmojiPickerSheet();
        emojiSheet.listener = this;
        textColorButton = findViewById(R.id.iv_txtcolor);
        doneButton = findViewById(R.id.tv_done);
        colorRecycler = findViewById(R.id.recycle_color);
        undoButton = findViewById(R.id.btnUndo);
        redoButton = findViewById(R.id.btnRedo);
        textButton = findViewById(R.id.btnText);
        emojiButton = findViewById(R.id.btnEmojies);
        hairButton = findViewById(R.id.btnHair);
        // This uses the same photoEditor.clearHelperBox() call and capture that saveImage uses, then
        // hands the frame over through the static capturedBitmap.
        hairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditor.clearHelperBox();
                capturedBitmap = captureView(photoEditorView);
                startActivity(new Intent(getApplicationContext(), HairColorActivity.class));

            }
        });
        photoEditorView = findViewById(R.id.photoEditorView);
        // load the source bitmap into the editor's image view
        // FatifyView.resultBitmap must be set before this activity starts; it is the picture the
        // editor opens with.
        Glide.with(this).load(FatifyView.resultBitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(photoEditorView.getSource());

        // The source image gets the same square params as the sticker layout, so the picture fills
        // the canvas.
        photoEditorView.getSource().setLayoutParams(canvasParams);

        // pinchTextScalable is set on the builder before PhotoEditor is built from it, so the
        // editor is created with it in place.
        PhotoEditor.Builder editorBuilder = new PhotoEditor.Builder(this, photoEditorView);
        editorBuilder.pinchTextScalable = true;
        photoEditor = new PhotoEditor(editorBuilder, null);

        // Registering this activity routes the editor's text-edit callback to
        // onEditTextChangeListener and from there to the text panel.
        photoEditor.onPhotoEditorListener = this;

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        // The same horizontal recycler shows either fonts or colors; tv_font and iv_txtcolor each
        // put their own adapter into it.
        colorLayoutManager = new LinearLayoutManager(ImageResultActivity.this, RecyclerView.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorLayoutManager);
        textButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);


    }

    /**
     * Draws the view as currently laid out into a new ARGB_8888 bitmap of its size, background
     * first and then the view with its children. The view needs a non-zero width and height, since
     * Bitmap.createBitmap throws for zero. At 4 bytes per pixel a 1080 by 1080 canvas takes about
     * 4.7 MB.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the default display's width in pixels for the current orientation; onCreate uses it
     * for both sides of the square canvas.
     */
    public int screenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    // facebook ads

    public final void loadInterstitialAd() {
        // Each call creates a new interstitial and replaces facebookInterstitial, so the save
        // button checks the newest instance. The listener ties the ad to saving: dismissing a
        // shown ad loads the next one and then calls saveImage, while a load failure starts an
        // AdMob interstitial load instead.
        facebookInterstitial = new InterstitialAd(this, getString(R.string.interstitialFaceBook));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                facebookInterstitial = null;
                // The next ad is requested before saving so a later save can show another one; an
                // exception here is only printed, so the save below still runs.
                try {
                    loadInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
                // The save happens here on the ad route, because the save button showed the ad
                // instead of saving.
                saveImage();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to an AdMob interstitial
                AdRequest adRequest = new AdRequest.Builder().build();
                // ImageResultLoadCallback receives the result of this load; the save button shows
                // adMobInterstitial when the Facebook ad is not loaded and that field has been
                // set.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(ImageResultActivity.this, getString(R.string.interstitial_ad_unit), adRequest,
                        new ImageResultLoadCallback(ImageResultActivity.this));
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
        // load the ad
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /**
     * Used from API 29 on, where RELATIVE_PATH exists. Files land in Pictures/Make me old under a
     * name like IMG1234567890123.png. A failure shows a toast, with no navigation.
     */
    public void saveBitmapToMediaStore(Bitmap bitmap) {
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Make me old";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        // The bitmap is recycled as soon as its bytes are taken, so it cannot be drawn or
        // compressed again after this point, even when the insert fails.
        bitmap.recycle();
        try {
            insertImageToMediaStore(values, bytes);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not Saved, An Error Occur", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Q (API 29) is the split between the direct file write and the MediaStore insert. Any
     * exception is swallowed, so a failed save leaves the screen as is.
     */
    public void saveImage() {
        try {
            // Runs right before the capture, so the editor's state after clearHelperBox is what
            // gets drawn into the saved image.
            photoEditor.clearHelperBox();
            Bitmap bitmap = captureView(photoEditorView);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                saveToPictures(bitmap);
            } else {
                saveBitmapToMediaStore(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; each button registered in onCreate lands in one case, and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.btnEmojies:
                // emojiSheet got this activity as its listener in onCreate, so a picked emoji
                // comes back through the EmojiSelectListener callback.
                emojiSheet.show(getSupportFragmentManager(), emojiSheet.getTag());
                break;
            case R.id.btnUndo: {
                // Undo takes the newest entry of photoEditor.addedViews and moves it to
                // photoEditor.redoViews. Plain views are also detached from photoEditor.parentView,
                // but brush entries are handled inside the drawing view.
                if (photoEditor.addedViews.size() > 0) {
                    View lastView = photoEditor.addedViews.get(photoEditor.addedViews.size() - 1);
                    if (lastView instanceof BrushDrawingView) {
                        // brush strokes are undone inside the drawing view
                        BrushDrawingView brushView = photoEditor.brushDrawingView;
                        if (brushView != null) {
                            if (!brushView.drawnPaths.empty()) {
                                // One stroke moves from the brush view's drawnPaths stack to its
                                // redoPaths stack, so redo can bring it back.
                                brushView.redoPaths.push(brushView.drawnPaths.pop());
                                brushView.invalidate();
                            }
                            BrushViewListener brushListener = brushView.brushViewListener;
                            if (brushListener != null) {
                                // The cast requires brushView.brushViewListener to be a
                                // PhotoEditor; any other listener type throws ClassCastException.
                                PhotoEditor editor = (PhotoEditor) brushListener;
                                if (editor.addedViews.size() > 0) {
                                    // Example: with addedViews holding a text and then the brush
                                    // view, undo leaves only the text and puts the brush view in
                                    // redoViews; the brush view stays attached because it is
                                    // skipped by the removeView check.
                                    View removedView = editor.addedViews.remove(editor.addedViews.size() - 1);
                                    if (!(removedView instanceof BrushDrawingView)) {
                                        editor.parentView.removeView(removedView);
                                    }
                                    editor.redoViews.add(removedView);
                                }
                            }
                        }
                        break;
                    }
                    // A plain view such as a text or emoji is dropped from the list and then
                    // detached; redoViews keeps the same instance so redo can add it back. An
                    // empty addedViews makes undo do nothing.
                    photoEditor.addedViews.remove(photoEditor.addedViews.size() - 1);
                    photoEditor.parentView.removeView(lastView);
                    photoEditor.redoViews.add(lastView);
                }
                break;
            }
            case R.id.btnRedo: {
                // An empty redoViews makes redo do nothing.
                if (photoEditor.redoViews.size() > 0) {
                    View lastView = photoEditor.redoViews.get(photoEditor.redoViews.size() - 1);
                    // Unlike the plain-view branch, this branch does not move the entry between
                    // photoEditor.redoViews and photoEditor.addedViews directly.
                    if (lastView instanceof BrushDrawingView) {
                        // brush strokes are redone inside the drawing view
                        BrushDrawingView brushView = photoEditor.brushDrawingView;
                        if (brushView != null) {
                            if (!brushView.redoPaths.empty()) {
                                brushView.drawnPaths.push(brushView.redoPaths.pop());
                                brushView.invalidate();
                            }
                            // The stroke is restored first; the listener, cast to PhotoEditor as
                            // in undo, then gets redoBrushView for the brush view.
                            BrushViewListener brushListener = brushView.brushViewListener;
                            if (brushListener != null) {
                                ((PhotoEditor) brushListener).redoBrushView(brushView);
                            }
                        }
                        break;
                    }
                    photoEditor.redoViews.remove(photoEditor.redoViews.size() - 1);
                    // The view is re-attached before it goes back into addedViews, so addedViews and
                    // the container agree again.
                    photoEditor.parentView.addView(lastView);
                    photoEditor.addedViews.add(lastView);
                }
                break;
            }
            case R.id.save:
                // Only the write permission is checked here. With ads removed the image is saved
                // at once; otherwise an available interstitial is shown and the save is left to
                // its dismissal, and the image is saved directly only when neither ad is ready.
                if (ContextCompat.checkSelfPermission(ImageResultActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (MenuActivity.removeAdsPurchased) {
                        saveImage();
                    } else {
                        try {
                            // An exception while checking or showing an ad is printed, and that
                            // press then saves nothing.
                            if (facebookInterstitial.isAdLoaded()) {
                                facebookInterstitial.show();
                            } else if (adMobInterstitial != null) {
                                adMobInterstitial.show(ImageResultActivity.this);
                            } else {
                                saveImage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Below API 23 no request is made, since the permission is granted at
                        // install on those versions.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
                    }
                }
                break;
            case R.id.btnText:
                // Opens an empty panel for a new text: editedView is null, so Done adds text
                // instead of changing a placed one, and the typeface stays whatever the input
                // already has.
                showTextEditor("", null, textColor, null);
                break;
            case R.id.tv_font:
                colorRecycler.setVisibility(View.VISIBLE);
                ArrayList<String> fontsList;
                try {
                    //Get List folder from AssetsFontFolder=> name and count
                    fontsList = new ArrayList<>();
                    AssetManager assetManager = getAssets();
                    // assetManager.list returns the entry names inside the All_Fonts asset folder;
                    // the log shows how many there are.
                    String[] fontFileNames = assetManager.list("All_Fonts");
                    Log.e("---------", "---foldersFontsList----" + fontFileNames.length);
                    for (String fontFileName : fontFileNames) {
                        // Each entry is the folder-name string resource plus an asset entry name,
                        // which is the font's whole asset path. If listing fails, the list is empty.
                        fontsList.add(getString(R.string.txt_assetsFontFolderName)+fontFileName);
                    }
                } catch (Exception e) {
                    fontsList = new ArrayList<>();
                }

                // A new adapter is made on every tap and replaces whatever the shared recycler
                // showed before.
                FontAdapter fontAdapter = new FontAdapter(ImageResultActivity.this, fontsList);
                colorRecycler.setAdapter(fontAdapter);
                fontAdapter.listener = new FontSelectListener() {
                    @Override
                    public void onFontSelected(String path) {
                        // The picked font is applied to the input only; it reaches the canvas when
                        // Done reads the input's typeface.
                        currentTypeface = Typeface.createFromAsset(getAssets(), path);
                        textInput.setTypeface(currentTypeface);
                    }
                };

                break;
            case R.id.iv_txtcolor:
                colorRecycler.setVisibility(View.VISIBLE);
                ArrayList<Integer> colorList = new ArrayList<>();
                // Copies every id from EmojiResources.colorIds into the list the ColorAdapter
                // shows.
                for (int i = 0; i < EmojiResources.colorIds.length; i++) {
                    colorList.add(EmojiResources.colorIds[i]);
                }

                ColorAdapter colorAdapter = new ColorAdapter(ImageResultActivity.this, colorList);
                colorRecycler.setAdapter(colorAdapter);
                colorAdapter.listener = new ColorSelectListener() {
                    @Override
                    public void onColorSelected(int color) {
                        // Both the input preview and textColor change, so the picked color is the
                        // one addText or the edit branch uses at Done.
                        textInput.setTextColor(color);
                        textColor = color;
                    }
                };
                break;
            case R.id.tv_done:
                // Adds a new text with the input's current typeface and textColor, then clears and
                // hides the panel; empty input leaves the panel open. The keyboard is hidden in
                // both cases.
                currentText = textInput.getText().toString();
                if (!TextUtils.isEmpty(textInput.getText())) {
                    currentText = textInput.getText().toString();
                    currentTypeface = textInput.getTypeface();
                    photoEditor.addText(currentTypeface, currentText, textColor);
                    textInput.setText("");
                    textEditLayout.setVisibility(View.GONE);
                }
                hideKeyBoard(textInput);
                break;
        }
    }

    /**
     * The editor's one call: a long press on a placed text opens the text editor on it.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        showTextEditor(text, rootView, colorCode, null);
    }

    /**
     * Opens the text panel filled with text and colorCode and installs the Done action for this
     * session. A null editedView means Done adds a new text; otherwise Done changes that placed
     * view. A null typeface leaves the input's typeface from the last session in place.
     */
    public void showTextEditor(String text, final View editedView, int colorCode, Typeface typeface) {
        try {
            textEditLayout.setVisibility(View.VISIBLE);
            textInput.setText(text);
            // textColor is overwritten here, so opening the panel on a placed text makes its color
            // the current one for later new texts too.
            textColor = colorCode;
            textInput.setTextColor(colorCode);
            if (typeface != null) {
                currentTypeface = typeface;
                textInput.setTypeface(typeface);
            }
            // The font and color list is hidden each time the panel opens, until tv_font or
            // iv_txtcolor shows it again.
            colorRecycler.setVisibility(View.GONE);
        } catch (Exception e) {
        }


        // This replaces the listener that onCreate set on doneButton, so after the first call the
        // tv_done case in onClick no longer runs. Every later Done press comes here. A
        // whitespace-only entry shows "Add Text" and keeps the editor open.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentText = textInput.getText().toString();
                if (textInput.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Add Text", Toast.LENGTH_SHORT).show();
                } else {
                    if (editedView == null) {
                        currentText = textInput.getText().toString();
                        currentTypeface = textInput.getTypeface();
                        photoEditor.addText(currentTypeface, currentText, textColor);
                    } else {
                        currentTypeface = textInput.getTypeface();
                        currentText = textInput.getText().toString();
                        // update the text view already placed on the editor
                        TextView editedTextView = editedView.findViewById(R.id.tvPhotoEditorText);
                        // An existing text view is changed in place only while it is still in
                        // photoEditor.addedViews and the text is non-empty. If it was undone
                        // meanwhile, Done changes nothing on the canvas.
                        if (editedTextView != null && photoEditor.addedViews.contains(editedView) && !TextUtils.isEmpty(currentText)) {
                            editedTextView.setText(currentText);
                            if (currentTypeface != null) {
                                editedTextView.setTypeface(currentTypeface);
                            }
                            editedTextView.setTextColor(textColor);
                            // updateViewLayout with the view's own params makes the container lay
                            // it out again for the changed text.
                            photoEditor.parentView.updateViewLayout(editedView, editedView.getLayoutParams());
                            int index = photoEditor.addedViews.indexOf(editedView);
                            if (index > -1) {
                                photoEditor.addedViews.set(index, editedView);
                            }
                        }
                    }
                    // After an add or edit the input is cleared and the panel closed; the Done
                    // listener stays installed for the next session.
                    textInput.setText("");
                    textEditLayout.setVisibility(View.GONE);
                }
                hideKeyBoard(textInput);
            }
        });
    }

    /**
     * Creates a MediaStore image row from values, writes the PNG bytes into it through the content
     * resolver, then opens ResultActivity with the content URI string. On an IOException a row
     * that was already created is deleted before the exception is rethrown, so a failed write
     * leaves no empty entry. Unlike saveToPictures, it neither finishes this activity nor sends a
     * scan broadcast, since the insert itself registers the image with MediaStore.
     */
    public final Uri insertImageToMediaStore(ContentValues values, byte[] pngImageData) throws IOException {
        Uri uri = null;
        ContentResolver resolver = getApplication().getContentResolver();

        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            uri = resolver.insert(externalUri, values);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            try (OutputStream stream = resolver.openOutputStream(uri)) {
                if (stream == null) {
                    throw new IOException("Failed to get output stream.");
                }
                stream.write(pngImageData);
            }
        } catch (IOException e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        }
        // The toast and the navigation happen only after the bytes are written and the
        // try-with-resources has closed the stream.
        Toast.makeText(ImageResultActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
        {
            Intent in = new Intent(getApplicationContext(), ResultActivity.class);
            in.putExtra("uri", "" + uri);
            startActivity(in);
        }
        return uri;
    }

    /**
     * Hides the soft keyboard for the window that holds v; every caller here passes textInput.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Back first closes an open text panel and leaves its text in the input; only with the panel
     * hidden does it ask before discarding edits. Yes finishes the activity without saving, and No
     * only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (textEditLayout.getVisibility() == View.VISIBLE) {
            textEditLayout.setVisibility(View.GONE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to discard all changes without save?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }
}
