/*
 * Lets the user brush a color mask onto the picture by touch, with a live preview, a magnified
 * loupe and undo/redo. The constructor builds a grayscale copy of the source and a GPUImage
 * color-blend filter whose second input is paintedBitmap, then starts a loader thread.
 * onTouchAction draws strokes through drawCanvas and saves each finished stroke as a numbered
 * tool_ JPEG. onClick walks that history through ToolDispatcher, passing itself as the callback,
 * and onBitmapReady applies the result. Done blends the mask into sourceBitmap, records a main_
 * step on the activity and calls cancelEditing, which frees the bitmaps and restores the
 * activity's listeners.
 */
package c.e.a.hair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BitmapSaver;
import c.e.a.image.BitmapCallback;
import app.editor.core.image.BrushSlider;
import c.e.a.image.ToolRecord;
import app.editor.core.menu.MenuAdapter;
import app.editor.core.menu.ToolHolder;
import app.shared.bitmap.tasks.ToolDispatcher;

import com.jalrario.makemeold.HairColorActivity;
import com.jalrario.makemeold.R;
import com.jalrario.makemeold.controls.ScaleImage;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.SetFilterTask;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.io.FileOutputStream;
import java.util.List;

public class HairColorEditor implements ScaleImage.TouchInterface, View.OnClickListener, BitmapCallback, HairColorActivity.BackPressCallback {
    public final Handler handler = new Handler();
    public BitmapDrawable[] drawables = new BitmapDrawable[2];
    public HairColorActivity activity;
    public GPUImage hairTool;
    public Bitmap sourceBitmap;
    public Canvas workCanvas;
    public Bitmap paintedBitmap;
    public Paint xferPaint;
    public View toolPanel;
    public ScaleImage imageView;
    public LinearLayout toolbar;
    public RecyclerView toolList;
    public ToolHolder toolHolder;
    public BrushSlider brushSlider;

    public int brushBaseSize;
    public Bitmap baseBitmap;
    public Canvas baseCanvas;
    public Paint brushPaint;
    public Paint eraserPaint;
    public Paint strokePaint;
    public Paint resultPaint;
    public Bitmap maskBitmap;
    public Canvas loupeCanvas;
    public Canvas tempCanvas;
    public int viewSize;
    public int bitmapSize;
    public Canvas drawCanvas;
    public int fillColor;
    public List<ToolRecord> menuItems;
    /**
     * Step whose image is on drawCanvas; step 0 is the blank state, and -1 marks the editor as
     * closed.
     */
    public int savedStep;
    /**
     * Highest step with a tool_ file; redo stops here, and a new stroke deletes the files above
     * savedStep.
     */
    public int lastStep;
    /**
     * Step requested by undo or redo: it runs ahead of savedStep while a file loads and falls back
     * to fromStep if loading fails.
     */
    public int currentStep;
    public ImageView overlayView;
    public BitmapDrawable[] overlayDrawables = new BitmapDrawable[2];
    public RelativeLayout container;
    public FrameLayout undoContainer;
    public FrameLayout redoContainer;
    public Paint copyPaint = new Paint();
    public int brushAlpha;
    public Runnable restoreTask;
    public MenuAdapter.ModeListener modeListener = new MenuAdapter.ModeListener() {
        @Override
        public void onModeSelected(int mode) {
            // Mode 0 selects brushPaint. Every other mode selects eraserPaint.
            activePaint = mode == 0 ? brushPaint : eraserPaint;
        }
    };
    public Paint activePaint;
    public float brushSize;
    public float lastX;
    public float lastY;
    public boolean isDrawing;
    public boolean hasChanges;

    public HairColorEditor(Bitmap bitmap, HairColorActivity activity, ScaleImage image) {
        this.sourceBitmap = bitmap;
        this.activity = activity;
        this.imageView = image;
        this.activity.loadingView.setVisibility(View.VISIBLE);
        xferPaint = new Paint();
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paintedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        workCanvas = new Canvas(paintedBitmap);
        hairTool = new GPUImage(this.activity);
        // The still-blank paintedBitmap is copied only to get a mutable bitmap of the same size;
        // the source is then drawn into it with saturation 0.
        Bitmap grayBitmap = paintedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas grayCanvas = new Canvas(grayBitmap);
        Paint bwPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        bwPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        grayCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, bwPaint);
        hairTool.image = grayBitmap;
        hairTool.renderer.setImageBitmap(grayBitmap, false);
        // The color blend keeps the grayscale image's brightness and takes hue and saturation from
        // paintedBitmap.
        GPUImageTwoInputFilter blendFilter = new GPUImageColorBlendFilter();
        blendFilter.setBitmap(paintedBitmap);
        hairTool.filter = blendFilter;
        GPUImageRenderer engine = hairTool.renderer;
        // runOnDraw makes the renderer install the filter at its next draw instead of from this
        // thread.
        engine.runOnDraw(new SetFilterTask(engine, blendFilter));
        restoreTask = new OverlayRestoreTask(this);
        new Thread(new OverlayLoader(this)).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void cancelEditing() {
        for (int i = 0; i <= lastStep; i++) {
            this.activity.deleteFile("tool_" + i + ".jpg");
        }
        // -1 also tells a snapshot still being written on its worker thread to delete its file,
        // because the loop above may have run before that file existed.
        savedStep = -1;
        maskBitmap.recycle();
        baseBitmap.recycle();
        paintedBitmap.recycle();
        container.removeView(toolList);
        container.removeView(toolPanel);
        container.removeView(overlayView);
        toolHolder.selectedTool = null;
        imageView.setOnTouchInterface(null);
        activity.undoButton.setOnClickListener(this.activity);
        activity.redoButton.setOnClickListener(this.activity);
        undoContainer.setOnClickListener(null);
        redoContainer.setOnClickListener(null);
        brushSlider.setOnSeekBarChangeListener(null);
        toolbar.removeView(brushSlider);
        activity.shareButton.setOnClickListener(this.activity);
        activity.backButton.setOnClickListener(this.activity);
        imageView.setImageBitmap(sourceBitmap);
        activity.topUtils.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.saveCloseContainer).setVisibility(View.GONE);
        activity.menuRecycler.setAdapter(activity.menuAdapter);
        menuItems.clear();
    }

    public void onTouchAction(int touchAction, float x, float y, float pressure) {
        switch (touchAction) {
            case 0: {
                // A larger pressure value gives a smaller brush: brushBaseSize 60 and pressure 2
                // give brushSize 30, stroke width 20 and blur radius 10.
                brushSize = brushBaseSize / pressure;
                // The paint is rebuilt only when the size changed, because the stored stroke width
                // is brushSize divided by 1.5.
                if (brushSize != 1.5f * activePaint.getStrokeWidth()) {
                    activePaint.setStrokeWidth(brushSize / 1.5f);
                    activePaint.setMaskFilter(new BlurMaskFilter(brushSize / 3.0f, BlurMaskFilter.Blur.SOLID));
                }
                toolbar.setVisibility(View.INVISIBLE);
                toolList.setVisibility(View.INVISIBLE);
                toolPanel.setVisibility(View.INVISIBLE);
                lastX = x;
                lastY = y;
                isDrawing = true;
                // hasChanges stays false until a move draws a segment, so a tap with no movement
                // saves no undo step.
                hasChanges = false;
                return;
            }
            // Action 1 falls through to the drawing code after the switch; 0 starts a stroke and 2
            // finishes it.
            case 1: {
                break;
            }
            case 2: {
                if (hasChanges) {
                    // Store the finished stroke as a new undo step and drop any redo steps after it.
                    int step = savedStep + 1;
                    savedStep = step;
                    for (; step <= lastStep; step++) {
                        activity.deleteFile("tool_" + step + ".jpg");
                    }
                    currentStep = lastStep = savedStep;
                    // The snapshot is copied from the mask here, before the next stroke can draw
                    // into it, encoded on a worker thread and recycled on the main thread
                    // afterwards.
                    final Bitmap snapshot = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(snapshot);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, strokePaint);
                    final String fileName = "tool_" + savedStep + ".jpg";
                    final Handler mainHandler = new Handler();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                try (FileOutputStream stream = activity.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                                    snapshot.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                }
                                // cancelEditing sets savedStep to -1, so a file finished after the
                                // editor closed is removed.
                                if (savedStep == -1) {
                                    activity.deleteFile(fileName);
                                }
                            } catch (Exception e) {
                                Log.d("My", "Error (save Bitmap): " + e.getMessage());
                            }
                            // Recycling is posted to the handler made on the thread that handled
                            // the touch, rather than done on the worker.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    snapshot.recycle();
                                }
                            });
                        }
                    }).start();
                }
                toolbar.setVisibility(View.VISIBLE);
                toolList.setVisibility(View.VISIBLE);
                toolPanel.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.INVISIBLE);
                isDrawing = false;
                return;
            }
            default: {
                return;
            }
        }
        if (isDrawing) {
            this.hasChanges = true;
            // x and y are used directly as bitmap coordinates, both for the line and for the loupe
            // crop.
            drawCanvas.drawLine(this.lastX, this.lastY, x, y, activePaint);
            this.lastX = x;
            this.lastY = y;
            // Converts the brush from view units to bitmap units: brushSize 30, bitmapSize 200 and
            // viewSize 600 give clipSize 10 and radius 5.
            int clipSize = Math.round(brushSize * bitmapSize / viewSize);
            int radius = clipSize / 2;
            int clipLeft = Math.max((int) x - radius, 0);
            int clipTop = Math.max((int) y - radius, 0);
            // Near the right or bottom edge the crop narrows to what is left of the source; at the
            // left or top, clipLeft and clipTop stop at 0.
            int clipWidth = Math.min(clipSize, sourceBitmap.getWidth() - clipLeft);
            int clipHeight = Math.min(clipSize, sourceBitmap.getHeight() - clipTop);
            if (clipWidth > 0 && clipHeight > 0) {
                // The mask is drawn over the source crop at the same offset, and the crop is then
                // scaled by bitmapSize / clipSize, e.g. 10 pixels to 200.
                Bitmap spot = Bitmap.createBitmap(sourceBitmap, clipLeft, clipTop, clipWidth, clipHeight);
                new Canvas(spot).drawBitmap(maskBitmap, -clipLeft, -clipTop, null);
                Bitmap magnified = Bitmap.createScaledBitmap(spot, clipWidth * bitmapSize / clipSize, clipHeight * bitmapSize / clipSize, true);
                // SRC_IN recolors the loupe's existing pixels to fillColor and leaves transparent
                // ones clear; the magnified crop is then drawn with SRC_IN too, so it shows only
                // where the loupe is opaque.
                loupeCanvas.drawColor(fillColor, PorterDuff.Mode.SRC_IN);
                // A crop clamped at the left or top is shifted to keep the touch point centred: x
                // 3 with radius 5 gives clipLeft 0 and an offset of 2.
                loupeCanvas.drawBitmap(magnified, clipLeft == 0 ? radius - (int) x : 0.0f, clipTop == 0 ? radius - (int) y : 0.0f, xferPaint);
                spot.recycle();
                magnified.recycle();
                overlayDrawables[0].invalidateSelf();
                overlayView.setVisibility(View.VISIBLE);
            }
            drawables[1].invalidateSelf();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int fromStep;
        int toStep;
        switch (id) {
            case R.id.mUndoButton: {
                fromStep = this.currentStep;
                if (fromStep < 1) {
                    return;
                }
                // Going to step 0 needs no file: drawCanvas is cleared and both counters are set
                // at once, with no dispatch.
                if (fromStep <= 1) {
                    currentStep = 0;
                    savedStep = 0;
                    drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawables[1].invalidateSelf();
                    return;
                }
                // Only currentStep moves here; savedStep and the canvas change when onBitmapReady
                // accepts the loaded file.
                toStep = fromStep - 1;
                currentStep = toStep;
                break;
            }
            case R.id.mCancelButton: {
                cancelEditing();
                return;
            }
            case R.id.mDoneButton: {
                copyPaint.setAlpha(brushAlpha);
                // The mask must be blended into sourceBitmap before cancelEditing recycles
                // maskBitmap.
                new Canvas(sourceBitmap).drawBitmap(maskBitmap, 0.0f, 0.0f, copyPaint);
                // The same history scheme is applied one level up: the activity's main_ files
                // above the new step are redo states and are deleted.
                int saveStep = ++activity.savedStep;
                if (saveStep <= activity.maxStep) {
                    int step = saveStep;
                    while (step <= activity.maxStep) {
                        activity.deleteFile("main_" + step + ".png");
                        step++;
                    }
                }
                activity.currentStep = activity.maxStep = activity.savedStep;
                // The copy is taken before cancelEditing runs, and the save on the new thread
                // works from that copy.
                Bitmap copy = activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                ((HairColorEditor) activity.exitCallback).cancelEditing();
                String fileName = "main_" + activity.savedStep + ".png";
                new Thread(new BitmapSaver(activity, fileName, copy)).start();
                return;
            }
            case R.id.mRedoButton: {
                fromStep = this.currentStep;
                if (fromStep >= this.lastStep) {
                    return;
                }
                toStep = fromStep + 1;
                currentStep = toStep;
                break;
            }
            default: {
                return;
            }
        }
        // Loads the file for the new currentStep; undoing from 3 to 2 reads tool_2.jpg, which was
        // copied from the whole maskBitmap.
        String filename = "tool_" + this.currentStep + ".jpg";
        ToolDispatcher.dispatch(fromStep, toStep, filename, this, this.activity);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int fromStep, int toStep) {
        if (bitmap != null) {
            // Accepts a redo only while savedStep is below toStep, and an undo only while toStep
            // is below savedStep. With savedStep 3, an undo result from 3 to 2 applies, but a redo
            // result from 2 to 3 is dropped.
            if (!(toStep <= fromStep || savedStep >= toStep) || toStep < fromStep && toStep < savedStep) {
                // The canvas is rebuilt from baseBitmap, and the loaded snapshot is drawn over it
                // with resultPaint.
                drawCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, copyPaint);
                drawCanvas.drawBitmap(bitmap, 0.0f, 0.0f, resultPaint);
                drawables[1].invalidateSelf();
                currentStep = savedStep = toStep;
            }
            // The loaded bitmap is recycled whether it was used or not.
            bitmap.recycle();
        } else {
            // A failed load moves currentStep back to fromStep; savedStep and the canvas stay
            // unchanged.
            currentStep = fromStep;
        }
    }
}
