/*
 * Builds each tool row in code: a centred vertical LinearLayout with a square 48 dp icon over a
 * label, wrapping its width and filling the list's height. Holders are created once and rebound by
 * position as rows recycle, so the click handler, attached at creation, reads the holder's
 * position only at tap time. clickListener has to be set before any tap, as onClick calls it
 * directly.
 */
package app.editor.core.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.e.a.image.ToolRecord;

import java.util.List;

/**
 * Lists tools as an icon (ToolRecord.iconId, a drawable) over a name (ToolRecord.name). A tap
 * reports the tapped position to clickListener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    public final List<ToolRecord> items;
    public final Context context;
    /**
     * Gets the tapped index into items, so what each mode means follows the order of the list
     * passed in.
     */
    public ModeListener clickListener;

    public interface ModeListener {
        void onModeSelected(int mode);
    }

    public MenuAdapter(List<ToolRecord> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(LinearLayout view, ImageView icon, TextView name) {
            super(view);
            this.icon = icon;
            this.name = name;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 48 dp in pixels, rounded; at density 2.0 this gives 96, so the icon is 96 by 96 and the
        // padding on each side is 24.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(size / 4, 0, size / 4, 0);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(context);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Holder holder = new Holder(item, icon, name);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onModeSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ToolRecord record = items.get(position);
        holder.icon.setImageResource(record.iconId);
        holder.name.setText(record.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
