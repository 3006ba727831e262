// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package d.a.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrario.makemeold.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

/** The photo editor: adds text and image stickers to its canvas and keeps the added and redo lists. */
public class i_2 implements b_2 {
    /** The canvas the stickers are added to. */
    public PhotoEditorView c;
    /** The picture's view. */
    public ImageView d_4;
    /** The brush view; null while nothing was drawn. */
    public a_2 e;
    /** The added views, oldest first. */
    public List<View> f = new ArrayList<>();
    /** The undone views, oldest first. */
    public List<View> g = new ArrayList<>();
    public g_2 h;
    /** Whether text stickers may be sized with two fingers. */
    public boolean i;

    public i_2(c_2 builder, Object unused) {
        c = builder.b;
        d_4 = builder.b.getSource();
        i = builder.e;
    }

    /** Adds a text sticker; a null typeface keeps the default one. */
    public void a(Typeface typeface, String text, int color) {
        View sticker = d(p.TEXT);
        TextView textView = sticker.findViewById(R.id.tvPhotoEditorText);
        textView.setText(text);
        textView.setTextColor(color);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        f_2 touchListener = new f_2(null, c, d_4, i, h);
        touchListener.l = new h_2(this, sticker.findViewById(R.id.frmBorder), sticker.findViewById(R.id.imgPhotoEditorClose));
        sticker.setOnTouchListener(touchListener);
        b(sticker, p.TEXT);
    }

    /** Adds a sticker to the centre of the canvas and to f; the redo list is cleared. */
    public void b(View view, p type) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        c.addView(view, params);
        f.add(view);
        g.clear();
    }

    /** Hides the frame and the close mark of every added sticker. */
    public void c() {
        for (View view : f) {
            View border = view.findViewById(R.id.frmBorder);
            View close = view.findViewById(R.id.imgPhotoEditorClose);
            if (border != null) {
                border.setBackground(null);
                close.setVisibility(View.GONE);
            }
        }
    }

    /** Inflates an unattached sticker view of the given type. */
    public View d(p type) {
        int layout = type == p.TEXT ? R.layout.view_photo_editor_text : R.layout.view_photo_editor_image;
        return LayoutInflater.from(c.getContext()).inflate(layout, null);
    }

    /** Redo of a brush stroke: the brush view goes back from g to f. */
    public void e(a_2 brushView) {
        g.remove(brushView);
        f.add(brushView);
    }

    /** Builder of the editor: the canvas and whether text may be pinched (e). */
    public static class c_2 {
        public PhotoEditorView b;
        public boolean e;

        /** The stickers are inflated with the canvas's own context. */
        public c_2(Context context, PhotoEditorView view) {
            b = view;
        }
    }
}
