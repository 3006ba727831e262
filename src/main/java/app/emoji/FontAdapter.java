/*
 * Lists fonts from asset paths and renders each row's label in its own typeface, so the user sees
 * the font itself. The caller supplies the paths and a Context whose assets hold them. If the
 * public listener field is set, a tap passes it the chosen path, not a Typeface.
 */
package app.emoji;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrario.makemeold.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> fontPaths;
    /**
     * When set, a tap hands it the chosen font's asset path.
     */
    public FontSelectListener listener;

    public FontAdapter(Context context, ArrayList<String> fontPaths) {
        this.context = context;
        // Held by reference, not copied; positions in this list are the positions shown and
        // tapped.
        this.fontPaths = fontPaths;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView label;

        public FontViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.textView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Read at tap time through getAdapterPosition, so the path matches the row
                // currently shown.
                String fontPath = fontPaths.get(getAdapterPosition());
                // the listener belongs to the result screen; it applies the font to its text
                listener.onFontSelected(fontPath);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_font_view, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        // Every row shows the same fixed text, and only the typeface differs.
        holder.label.setText("Name");
        // A new Typeface is created from assets on every bind, and a path not found in assets
        // makes createFromAsset throw.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(position)));
    }


    @Override
    public int getItemCount() {
        return fontPaths.size();
    }
}
