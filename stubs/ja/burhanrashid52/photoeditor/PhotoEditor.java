// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrario.makemeold.R;

import java.util.ArrayList;
import java.util.List;

/** The photo editor: adds text and image stickers to its canvas and keeps the added and redo lists. */
public class PhotoEditor implements BrushViewListener {
    /** The canvas the stickers are added to. */
    public PhotoEditorView parentView;
    /** The picture's view. */
    public ImageView imageView;
    /** The brush view; null while nothing was drawn. */
    public BrushDrawingView brushDrawingView;
    /** The added views, oldest first. */
    public List<View> addedViews = new ArrayList<>();
    /** The undone views, oldest first. */
    public List<View> redoViews = new ArrayList<>();
    public OnPhotoEditorListener onPhotoEditorListener;
    /** Whether text stickers may be sized with two fingers. */
    public boolean pinchTextScalable;

    public PhotoEditor(Builder builder, Object unused) {
        parentView = builder.parentView;
        imageView = builder.parentView.getSource();
        pinchTextScalable = builder.pinchTextScalable;
    }

    /** Adds a text sticker; a null typeface keeps the default one. */
    public void addText(Typeface typeface, String text, int color) {
        View sticker = inflateView(ViewType.TEXT);
        TextView textView = sticker.findViewById(R.id.tvPhotoEditorText);
        textView.setText(text);
        textView.setTextColor(color);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        StickerTouchListener touchListener = new StickerTouchListener(null, parentView, imageView, pinchTextScalable, onPhotoEditorListener);
        touchListener.tapHandler = new StickerTapHandler(this, sticker.findViewById(R.id.frmBorder), sticker.findViewById(R.id.imgPhotoEditorClose));
        sticker.setOnTouchListener(touchListener);
        addToParent(sticker, ViewType.TEXT);
    }

    /** Adds a sticker to the centre of the canvas and to addedViews; the redo list is cleared. */
    public void addToParent(View view, ViewType type) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(view, params);
        addedViews.add(view);
        redoViews.clear();
    }

    /** Hides the frame and the close mark of every added sticker. */
    public void clearHelperBox() {
        for (View view : addedViews) {
            View border = view.findViewById(R.id.frmBorder);
            View close = view.findViewById(R.id.imgPhotoEditorClose);
            if (border != null) {
                border.setBackground(null);
                close.setVisibility(View.GONE);
            }
        }
    }

    /** Inflates an unattached sticker view of the given type. */
    public View inflateView(ViewType type) {
        int layout = type == ViewType.TEXT ? R.layout.view_photo_editor_text : R.layout.view_photo_editor_image;
        return LayoutInflater.from(parentView.getContext()).inflate(layout, null);
    }

    /** Redo of a brush stroke: the brush view goes back from redoViews to addedViews. */
    public void redoBrushView(BrushDrawingView brushView) {
        redoViews.remove(brushView);
        addedViews.add(brushView);
    }

    /** Builder of the editor: the canvas and whether text may be pinched. */
    public static class Builder {
        public PhotoEditorView parentView;
        public boolean pinchTextScalable;

        /** The stickers are inflated with the canvas's own context. */
        public Builder(Context context, PhotoEditorView view) {
            parentView = view;
        }
    }
}
