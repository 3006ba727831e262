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
 * picture) holds baseBitmap's pixels where brushed, and the loupe bitmap (drawn by loupeCanvas,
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
        final HairColorActivity activity = editor.activity;
        int width = editor.sourceBitmap.getWidth();
        editor.fillColor = ColorPalette.colors[1];
        editor.workCanvas.drawColor(editor.fillColor);
        editor.baseBitmap = editor.hairTool.getBitmapWithFilterApplied();
        editor.baseCanvas = new Canvas(editor.baseBitmap);
        editor.maskBitmap = Bitmap.createBitmap(width, editor.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        editor.drawCanvas = new Canvas(editor.maskBitmap);

        // The loupe is a disc bitmapSize wide; onTouchAction tints it and draws the magnified spot
        // inside it.
        editor.bitmapSize = width;
        Bitmap loupe = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        editor.loupeCanvas = new Canvas(loupe);
        Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        editor.loupeCanvas.drawCircle(width / 2f, width / 2f, width / 2f, disc);

        // The brush paints baseBitmap's own pixels; the eraser takes maskBitmap's pixels away.
        editor.brushPaint = strokePaint();
        editor.brushPaint.setShader(new BitmapShader(editor.baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        editor.eraserPaint = strokePaint();
        editor.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        editor.activePaint = editor.brushPaint;
        // Stroke files are JPEGs, which keep no alpha: maskBitmap's alpha is saved as grey
        // (strokePaint) and read back as alpha that keeps baseBitmap only where brushed
        // (resultPaint).
        editor.strokePaint = new Paint();
        editor.strokePaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 255})));
        editor.resultPaint = new Paint();
        editor.resultPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0})));
        editor.resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        editor.brushAlpha = 255;

        editor.menuItems = new ArrayList<>();
        editor.menuItems.add(new ToolRecord(R.drawable.brush, "Brush"));
        editor.menuItems.add(new ToolRecord(android.R.drawable.ic_menu_delete, "Eraser"));
        editor.toolHolder = new ToolHolder();
        editor.toolHolder.selectedTool = editor.hairTool;
        editor.drawables[0] = new BitmapDrawable(activity.getResources(), editor.sourceBitmap);
        editor.drawables[1] = new BitmapDrawable(activity.getResources(), editor.maskBitmap);
        editor.overlayDrawables[0] = new BitmapDrawable(activity.getResources(), loupe);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addViews(editor, activity);
                editor.handler.post(editor.restoreTask);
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

    private static void addViews(final HairColorEditor editor, final HairColorActivity activity) {
        int dp = Math.round(activity.getResources().getDisplayMetrics().density);
        editor.container = activity.findViewById(R.id.page);
        editor.toolbar = activity.findViewById(R.id.toolbar);
        editor.undoContainer = activity.findViewById(R.id.undoContainer);
        editor.redoContainer = activity.findViewById(R.id.redoContainer);
        // Picture pixels per view pixel of the fitted picture give the brush size in the picture.
        float[] values = new float[9];
        editor.imageView.getImageMatrix().getValues(values);
        editor.viewSize = Math.round(editor.bitmapSize * values[Matrix.MSCALE_X]);

        // Brush and eraser take the place of the activity's tool menu.
        RecyclerView list = new RecyclerView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        MenuAdapter adapter = new MenuAdapter(editor.menuItems, activity);
        adapter.clickListener = editor.modeListener;
        list.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80 * dp);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.menuRecycler.setAdapter(null);
        editor.container.addView(list, params);
        editor.toolList = list;

        // One swatch per palette colour; a tap recolours baseBitmap and what is already brushed.
        LinearLayout swatches = new LinearLayout(activity);
        for (final int color : ColorPalette.colors) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editor.fillColor = color;
                    editor.workCanvas.drawColor(color, PorterDuff.Mode.SRC);
                    Bitmap tinted = editor.hairTool.getBitmapWithFilterApplied();
                    editor.baseCanvas.drawBitmap(tinted, 0.0f, 0.0f, null);
                    tinted.recycle();
                    editor.brushPaint.setShader(new BitmapShader(editor.baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    editor.drawCanvas.drawBitmap(editor.baseBitmap, 0.0f, 0.0f, editor.xferPaint);
                    editor.drawables[1].invalidateSelf();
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
        editor.container.addView(panel, params);
        editor.toolPanel = panel;

        ImageView loupe = new ImageView(activity);
        loupe.setImageDrawable(editor.overlayDrawables[0]);
        loupe.setVisibility(View.INVISIBLE);
        params = new RelativeLayout.LayoutParams(120 * dp, 120 * dp);
        params.addRule(RelativeLayout.BELOW, R.id.topBar);
        editor.container.addView(loupe, params);
        editor.overlayView = loupe;

        editor.brushSlider = new BrushSlider(activity);
        editor.brushBaseSize = editor.brushSlider.brushSize();
        editor.brushSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editor.brushBaseSize = editor.brushSlider.brushSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        editor.toolbar.addView(editor.brushSlider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Undo and redo now step through strokes; the frames around them pass their taps on.
        // Share and back do nothing until editing ends.
        activity.undoButton.setOnClickListener(editor);
        activity.redoButton.setOnClickListener(editor);
        editor.undoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.onClick(activity.undoButton);
            }
        });
        editor.redoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.onClick(activity.redoButton);
            }
        });
        activity.shareButton.setOnClickListener(editor);
        activity.backButton.setOnClickListener(editor);
        activity.findViewById(R.id.mCancelButton).setOnClickListener(editor);
        activity.findViewById(R.id.mDoneButton).setOnClickListener(editor);

        editor.imageView.setOnTouchInterface(editor);
        editor.imageView.setImageDrawable(new LayerDrawable(editor.drawables));
        activity.topUtils.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.saveCloseContainer).setVisibility(View.VISIBLE);
    }
}
