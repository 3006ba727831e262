package app.emoji;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.m.b.p;
import b.m.b.z;

import c.c.a.h_2;
import c.c.a.l.m;
import c.d.b.c.g.e_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalrario.makemeold.ImageResultActivity;
import com.jalrario.makemeold.R;

import d.a.a.i_2;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Bottom sheet that shows every drawable in EmojiResources.emojiIds as a 4-column grid. Tapping a
 * cell hands that emoji to listener and then calls y0().
 */
public class EmojiPickerSheet extends e_2
{
    /**
     * When set, this must be an ImageResultActivity, because a tap casts it to that type. When it
     * is null, a tap only calls y0().
     */
    public EmojiSelectListener listener;

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int i) {
            // Only state 5 calls y0(). Every other state and every slide offset is ignored.
            if (i == 5) {
                EmojiPickerSheet.this.y0();
            }
        }

        @Override
        public void onSlide(View view, float f) {
        }
    };

    @Override
    @SuppressLint("RestrictedApi")
    public void x0(Dialog dialog, int style) {
        super.x0(dialog, style);

        Context context = i();

        View view = View.inflate(context, R.layout.fragment_emojis, null);
        dialog.setContentView(view);

        // The inflated view's parent must carry CoordinatorLayout.LayoutParams, or this cast
        // throws. If the behavior is not a BottomSheetBehavior, its callbacks are left untouched.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).a;
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            BottomSheetBehavior.BottomSheetCallback callback = this.bottomSheetCallback;
            Log.w("BottomSheetBehavior",
                    "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
            // replace any registered callbacks with this sheet's own
            bottomSheetBehavior.I.clear();
            // After the clear, this sheet's callback is the only one registered, so any callbacks
            // the library added to the behavior no longer run.
            if (callback != null) {
                bottomSheetBehavior.I.add(callback);
            }
        }
        ((View) view.getParent()).setBackgroundColor(x().getColor(android.R.color.transparent));

        RecyclerView recyclerView = view.findViewById(R.id.rvEmoji);

        // host activity, or null when the sheet is not attached
        z host = this.u;
        // With four columns, the 19 emojis fill four full rows and three cells of a fifth.
        recyclerView.setLayoutManager(new GridLayoutManager(host != null ? (p) host.c : null, 4));

        recyclerView.setAdapter(new EmojiAdapter());

    }

    public class EmojiAdapter extends RecyclerView.Adapter {
        public ArrayList<EmojiItem> emojis;

        public EmojiAdapter() {
            emojis = new ArrayList<>();

            int[] emojiIds = EmojiResources.emojiIds;

            for (int i = 0; i < emojiIds.length; i++) {
                EmojiItem emojiItem = new EmojiItem(emojiIds[i]);
                emojis.add(emojiItem);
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

            h_2 requestManager = c.c.a.b_2.d(EmojiPickerSheet.this.i());
            Integer resId = this.emojis.get(position).resId;
            c.c.a.g_2 request = requestManager.i();
            request.H = resId;
            request.K = true;
            Context context = request.C;

            // resource images are keyed by the app version and the night mode
            String packageName = context.getPackageName();
            // The key is cached per package name, so the package lookup runs only on the first
            // bind for that package.
            m versionKey = c.c.a.q.b_2.a.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature",
                            c.a.b.a.a_2.p("Cannot resolve info for").append(context.getPackageName()).toString(), e);
                    packageInfo = null;
                }
                // If the package cannot be resolved, a random UUID stands in for the version. It
                // is cached like a real version, so later binds reuse it instead of generating a
                // new one.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                c.c.a.q.d_2 newKey = new c.c.a.q.d_2(version);
                // When two binds race, putIfAbsent keeps whichever key was stored first, so every
                // request for the package shares one key.
                versionKey = c.c.a.q.b_2.a.putIfAbsent(packageName, newKey);
                if (versionKey == null) {
                    versionKey = newKey;
                }
            }
            // Only the night-mode bits of uiMode are kept, so other configuration changes leave
            // the signature unchanged.
            int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
            c.c.a.q.a_2 signature = new c.c.a.q.a_2(nightMode, versionKey);
            request.a((c.c.a.p.e_2) new c.c.a.p.e_2().k(signature)).t(holder.image);
        }

        @Override
        public int getItemCount() {
            return this.emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public EmojiViewHolder(View view) {
                super(view);

                image = (ImageView) view.findViewById(R.id.txtEmoji);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmojiAdapter adapter = EmojiAdapter.this;
                        if (listener != null) {
                            EmojiItem emojiItem = adapter.emojis.get(EmojiViewHolder.this.g());
                            // the listener is the result screen; add the emoji as a sticker to its editor
                            ImageResultActivity activity = (ImageResultActivity) listener;
                            // The drawable is decoded again at full size for the editor,
                            // separately from the image loaded into the grid cell.
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), emojiItem.resId);
                            i_2 photoEditor = activity.photoEditor;
                            d.a.a.p viewType = d.a.a.p.IMAGE;
                            View stickerView = photoEditor.d(viewType);
                            ImageView stickerImage = (ImageView) stickerView.findViewById(R.id.imgPhotoEditorImage);
                            FrameLayout border = (FrameLayout) stickerView.findViewById(R.id.frmBorder);
                            ImageView closeButton = (ImageView) stickerView.findViewById(R.id.imgPhotoEditorClose);
                            stickerImage.setImageBitmap(bitmap);
                            d.a.a.f_2 touchListener = new d.a.a.f_2(null, photoEditor.c, photoEditor.d_4, photoEditor.i, photoEditor.h);
                            touchListener.l = new d.a.a.h_2(photoEditor, border, closeButton);
                            stickerView.setOnTouchListener(touchListener);
                            photoEditor.b(stickerView, viewType);
                        }
                        // This runs whether or not a listener is set, so every tap ends with y0().
                        EmojiPickerSheet.this.y0();
                    }
                });
            }
        }
    }


    public interface EmojiSelectListener
    {}
}
