package c.e.a.hair;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.image.BrushSlider;
import app.editor.core.menu.MenuAdapter;
import app.editor.core.menu.ToolHolder;
import c.e.a.image.ColorPalette;
import c.e.a.image.ToolRecord;

import com.jalrario.makemeold.HairColorActivity;
import com.jalrario.makemeold.R;

import java.util.ArrayList;

/**
 * Sets up a HairColorEditor session. On its worker thread it builds the bitmaps and paints:
 * baseBitmap is the whole picture recoloured (hairTool's grey copy blended with paintedBitmap,
 * which is filled with fillColor), maskBitmap (drawn by drawCanvas, shown as drawables[1] over the
 * picture) holds baseBitmap's pixels where brushed, and the loupe bitmap (drawn by maskCanvas,
 * shown by overlayView) magnifies the brushed spot. On the UI thread it adds the views, wires the
 * buttons to the editor and posts restoreTask.
 */
public class OverlayLoader implements Runnable {
    public final HairColorEditor editor;

    public OverlayLoader(HairColorEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        final HairColorEditor e = editor;
        final HairColorActivity activity = e.activity;
        int width = e.sourceBitmap.getWidth();
        e.fillColor = ColorPalette.colors[1];
        e.workCanvas.drawColor(e.fillColor);
        e.baseBitmap = e.hairTool.getBitmapWithFilterApplied();
        e.baseCanvas = new Canvas(e.baseBitmap);
        e.maskBitmap = Bitmap.createBitmap(width, e.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        e.drawCanvas = new Canvas(e.maskBitmap);

        // The loupe is a disc bitmapSize wide; onTouchAction tints it and draws the magnified spot
        // inside it.
        e.bitmapSize = width;
        Bitmap loupe = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        e.maskCanvas = new Canvas(loupe);
        Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        e.maskCanvas.drawCircle(width / 2f, width / 2f, width / 2f, disc);

        // The brush paints baseBitmap's own pixels; the eraser takes maskBitmap's pixels away.
        e.brushPaint = strokePaint();
        e.brushPaint.setShader(new BitmapShader(e.baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        e.overlayPaint = strokePaint();
        e.overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        e.activePaint = e.brushPaint;
        // Stroke files are JPEGs, which keep no alpha: maskBitmap's alpha is saved as grey
        // (strokePaint) and read back as alpha that keeps baseBitmap only where brushed
        // (resultPaint).
        e.strokePaint = new Paint();
        e.strokePaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 255})));
        e.resultPaint = new Paint();
        e.resultPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0})));
        e.resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        e.brushAlpha = 255;

        e.steps = new ArrayList<>();
        e.steps.add(new ToolRecord(R.drawable.brush, "Brush"));
        e.steps.add(new ToolRecord(android.R.drawable.ic_menu_delete, "Eraser"));
        e.bitmapHolder = new ToolHolder();
        e.bitmapHolder.selectedTool = e.hairTool;
        e.drawables[0] = new BitmapDrawable(activity.getResources(), e.sourceBitmap);
        e.drawables[1] = new BitmapDrawable(activity.getResources(), e.maskBitmap);
        e.overlayDrawables[0] = new BitmapDrawable(activity.getResources(), loupe);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addViews(e, activity);
                e.handler.post(e.restoreTask);
            }
        });
    }

    private static Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    private static void addViews(final HairColorEditor e, final HairColorActivity activity) {
        int dp = Math.round(activity.getResources().getDisplayMetrics().density);
        e.container = activity.findViewById(R.id.page);
        e.toolbar = activity.findViewById(R.id.toolbar);
        e.undoContainer = activity.findViewById(R.id.undoContainer);
        e.redoContainer = activity.findViewById(R.id.redoContainer);
        // Picture pixels per view pixel of the fitted picture give the brush size in the picture.
        float[] values = new float[9];
        e.imageView.getImageMatrix().getValues(values);
        e.viewSize = Math.round(e.bitmapSize * values[Matrix.MSCALE_X]);

        // Brush and eraser take the place of the activity's tool menu.
        RecyclerView list = new RecyclerView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        MenuAdapter adapter = new MenuAdapter(e.steps, activity);
        adapter.clickListener = e.modeListener;
        list.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80 * dp);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.menuRecycler.setAdapter(null);
        e.container.addView(list, params);
        e.toolList = list;

        // One swatch per palette colour; a tap recolours baseBitmap and what is already brushed.
        LinearLayout swatches = new LinearLayout(activity);
        for (final int color : ColorPalette.colors) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    e.fillColor = color;
                    e.workCanvas.drawColor(color, PorterDuff.Mode.SRC);
                    Bitmap tinted = e.hairTool.getBitmapWithFilterApplied();
                    e.baseCanvas.drawBitmap(tinted, 0.0f, 0.0f, null);
                    tinted.recycle();
                    e.brushPaint.setShader(new BitmapShader(e.baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    e.drawCanvas.drawBitmap(e.baseBitmap, 0.0f, 0.0f, e.xferPaint);
                    e.drawables[1].invalidateSelf();
                }
            });
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(36 * dp, 36 * dp);
            size.setMargins(4 * dp, 4 * dp, 4 * dp, 4 * dp);
            swatches.addView(swatch, size);
        }
        HorizontalScrollView panel = new HorizontalScrollView(activity);
        panel.addView(swatches);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.toolbar);
        e.container.addView(panel, params);
        e.toolPanel = panel;

        ImageView loupe = new ImageView(activity);
        loupe.setImageDrawable(e.overlayDrawables[0]);
        loupe.setVisibility(View.INVISIBLE);
        params = new RelativeLayout.LayoutParams(120 * dp, 120 * dp);
        params.addRule(RelativeLayout.BELOW, R.id.topBar);
        e.container.addView(loupe, params);
        e.overlayView = loupe;

        e.brushSlider = new BrushSlider(activity);
        e.brushBaseSize = e.brushSlider.brushSize();
        e.brushSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                e.brushBaseSize = e.brushSlider.brushSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        e.toolbar.addView(e.brushSlider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Undo and redo now step through strokes; the frames around them pass their taps on.
        // Share and back do nothing until editing ends.
        activity.undoButton.setOnClickListener(e);
        activity.redoButton.setOnClickListener(e);
        e.undoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.onClick(activity.undoButton);
            }
        });
        e.redoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.onClick(activity.redoButton);
            }
        });
        activity.shareButton.setOnClickListener(e);
        activity.backButton.setOnClickListener(e);
        activity.findViewById(R.id.mCancelButton).setOnClickListener(e);
        activity.findViewById(R.id.mDoneButton).setOnClickListener(e);

        e.imageView.setOnTouchInterface(e);
        e.imageView.setImageDrawable(new LayerDrawable(e.drawables));
        activity.topUtils.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.saveCloseContainer).setVisibility(View.VISIBLE);
    }
}
