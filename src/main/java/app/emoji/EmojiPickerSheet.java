/*
 * Builds the emoji picker as a material bottom sheet. setupDialog inflates the grid layout,
 * attaches a callback to the sheet's BottomSheetBehavior and fills a four-column RecyclerView from
 * EmojiResources.emojiIds. Each cell loads its drawable with Glide. A tap decodes that drawable to
 * a Bitmap and wraps it in a sticker view from the result activity's PhotoEditor, with its own
 * touch listener and tap handler. It then adds the sticker to the editor and closes the sheet.
 */
package app.emoji;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrario.makemeold.ImageResultActivity;
import com.jalrario.makemeold.R;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.StickerTapHandler;
import ja.burhanrashid52.photoeditor.StickerTouchListener;
import ja.burhanrashid52.photoeditor.ViewType;

import java.util.ArrayList;

/**
 * Bottom sheet that shows every drawable in EmojiResources.emojiIds as a 4-column grid. Tapping a
 * cell hands that emoji to listener and then calls dismiss().
 */
public class EmojiPickerSheet extends BottomSheetDialogFragment
{
    /**
     * When set, this must be an ImageResultActivity, because a tap casts it to that type. When it
     * is null, a tap only calls dismiss().
     */
    public EmojiSelectListener listener;

    /**
     * Attached in setupDialog, it is the link from the sheet's hidden state back to the fragment's
     * dismiss().
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            // Only STATE_HIDDEN calls dismiss(). Every other state and every slide offset is
            // ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiPickerSheet.this.dismiss();
            }
        }

        @Override
        public void onSlide(View view, float slideOffset) {
        }
    };

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Context context = getContext();

        // Inflated with no root, so the view has no parent until setContentView places it in the
        // dialog's sheet container; the getParent calls below rely on that order.
        View view = View.inflate(context, R.layout.fragment_emojis, null);
        dialog.setContentView(view);

        // The parent's CoordinatorLayout params carry the behavior that drives the sheet; the
        // casts assume the dialog nests the content in a CoordinatorLayout child.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        // If the behavior is of another type, no callback is attached, and the hidden state no
        // longer calls dismiss() from here.
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // replace any registered callbacks with this sheet's own
            bottomSheetBehavior.setBottomSheetCallback(this.bottomSheetCallback);
        }
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView recyclerView = view.findViewById(R.id.rvEmoji);

        // With four columns, the 19 ids in emojiIds fill four full rows and a fifth row with three
        // cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        recyclerView.setAdapter(new EmojiAdapter());

    }

    public class EmojiAdapter extends RecyclerView.Adapter {
        public ArrayList<EmojiItem> emojis;

        public EmojiAdapter() {
            emojis = new ArrayList<>();

            // Copied in array order, so grid position i shows emojiIds[i]; a new adapter reads
            // whatever the static array holds at that moment.
            int[] emojiIds = EmojiResources.emojiIds;

            for (int i = 0; i < emojiIds.length; i++) {
                emojis.add(new EmojiItem(emojiIds[i]));
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_emojies, parent, false);

            return new EmojiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            EmojiViewHolder holder = (EmojiViewHolder) viewHolder;

            // resource images are keyed by the app version and the night mode
            Glide.with(EmojiPickerSheet.this.getContext()).load(this.emojis.get(position).resId).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return this.emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public EmojiViewHolder(View view) {
                super(view);

                image = view.findViewById(R.id.txtEmoji);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at tap time, so it names the item now shown in
                            // this row.
                            EmojiItem emojiItem = emojis.get(EmojiViewHolder.this.getAdapterPosition());
                            // the listener is the result screen; add the emoji as a sticker to its editor
                            ImageResultActivity activity = (ImageResultActivity) listener;
                            // The tap decodes the drawable again rather than reusing the image
                            // Glide loaded into the cell.
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), emojiItem.resId);
                            PhotoEditor photoEditor = activity.photoEditor;
                            ViewType viewType = ViewType.IMAGE;
                            // The IMAGE view type selects the sticker layout whose image, border
                            // frame and close button are looked up next by id.
                            View stickerView = photoEditor.inflateView(viewType);
                            ImageView stickerImage = stickerView.findViewById(R.id.imgPhotoEditorImage);
                            FrameLayout border = stickerView.findViewById(R.id.frmBorder);
                            ImageView closeButton = stickerView.findViewById(R.id.imgPhotoEditorClose);
                            stickerImage.setImageBitmap(bitmap);
                            // Built from the editor's parent view, image view, pinch flag and
                            // editor listener, so the sticker's gestures are tied to that editor's
                            // state.
                            StickerTouchListener touchListener = new StickerTouchListener(null, photoEditor.parentView, photoEditor.imageView, photoEditor.pinchTextScalable, photoEditor.onPhotoEditorListener);
                            // The tap handler gets this sticker's own border and close button, so
                            // each sticker carries its own handler.
                            touchListener.tapHandler = new StickerTapHandler(photoEditor, border, closeButton);
                            stickerView.setOnTouchListener(touchListener);
                            // Added last, after its bitmap and touch listener are set, so the view
                            // joins the editor already configured.
                            photoEditor.addToParent(stickerView, viewType);
                        }
                        // This runs whether or not a listener is set, so every tap ends with dismiss().
                        EmojiPickerSheet.this.dismiss();
                    }
                });
            }
        }
    }


    /**
     * Declares no methods; the sheet reaches the editor through the cast in the tap handler, not
     * through this interface.
     */
    public interface EmojiSelectListener
    {}
}
