/*
 * Shows a RecyclerView of color swatches built from a list of color resource ids, with one row
 * inflated from text_raw_color per entry. Binding puts the resource id itself into the swatch
 * ImageView. A tap resolves the same id to a packed color int through the tapped view's Resources
 * and passes it on. The listener is a public field set from outside, and until it is set, taps do
 * nothing.
 */
package app.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrario.makemeold.R;

import java.util.ArrayList;

/**
 * Swatch list of color resource ids. A tap hands the resolved color to listener.
 */
public class ColorAdapter extends RecyclerView.Adapter {

    public ArrayList<Integer> colors;
    public ColorSelectListener listener;

    /**
     * The context argument is not kept, and the list is held by reference, not copied.
     */
    public ColorAdapter(Context context,ArrayList<Integer> colors) {
        this.colors=colors;
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView swatch;

        public ColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.iv_color);
            LinearLayout swatchRow = view.findViewById(R.id.lnr_bg);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition gives the row's current index in colors, so the tap maps to
                // the id drawn in that row.
                Integer color = colors.get(getAdapterPosition());
                // the listener belongs to the result screen; it applies the color to its text
                listener.onColorSelected(view.getResources().getColor(color));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_raw_color, parent, false);
        return new ColorViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.swatch.setImageResource(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

}
