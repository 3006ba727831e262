// Stand-in for the photo editor library (the served 3.x keeps these members private and draws through GL).
package ja.burhanrashid52.photoeditor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrario.makemeold.R;

/**
 * A sticker's touch listener: one finger drags it, two fingers size it (text stickers only when
 * pinch is allowed), a tap goes to tapHandler, a long press on a text sticker goes to the editor's
 * listener.
 */
public class StickerTouchListener implements View.OnTouchListener {
    public StickerTapHandler tapHandler;
    private final boolean pinchAllowed;
    private final OnPhotoEditorListener listener;
    private int activeId;
    private float downX, downY, lastX, lastY, startSpan, startScale;
    private boolean moved, longPressed;
    private Runnable longPress;

    public StickerTouchListener(Object unused, View parent, ImageView source, boolean pinchAllowed, OnPhotoEditorListener listener) {
        this.pinchAllowed = pinchAllowed;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        final TextView text = view.findViewById(R.id.tvPhotoEditorText);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeId = event.getPointerId(0);
                downX = lastX = parentX(view, event, 0);
                downY = lastY = parentY(view, event, 0);
                moved = false;
                longPressed = false;
                startSpan = 0;
                if (text != null && listener != null) {
                    longPress = new Runnable() {
                        @Override
                        public void run() {
                            longPressed = true;
                            listener.onEditTextChangeListener(view, text.getText().toString(), text.getCurrentTextColor());
                        }
                    };
                    view.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                view.removeCallbacks(longPress);
                if (text == null || pinchAllowed) {
                    startSpan = span(view, event);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpan > 0) {
                        float scale = startScale * span(view, event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    int index = event.findPointerIndex(activeId);
                    float x = parentX(view, event, index);
                    float y = parentY(view, event, index);
                    if (!moved && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        moved = true;
                        view.removeCallbacks(longPress);
                    }
                    if (moved) {
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // the drag goes on with a finger that stays down, from where it is now
                int index = event.getActionIndex() == 0 ? 1 : 0;
                activeId = event.getPointerId(index);
                lastX = parentX(view, event, index);
                lastY = parentY(view, event, index);
                startSpan = 0;
                break;
            }
            case MotionEvent.ACTION_UP:
                view.removeCallbacks(longPress);
                if (!moved && !longPressed && tapHandler != null) {
                    tapHandler.onTap();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(longPress);
                break;
        }
        return true;
    }

    /** A pointer's x in the parent's coordinates (the view is moved and scaled, never rotated). */
    private static float parentX(View view, MotionEvent event, int index) {
        return view.getLeft() + view.getTranslationX() + view.getPivotX() + (event.getX(index) - view.getPivotX()) * view.getScaleX();
    }

    private static float parentY(View view, MotionEvent event, int index) {
        return view.getTop() + view.getTranslationY() + view.getPivotY() + (event.getY(index) - view.getPivotY()) * view.getScaleY();
    }

    /** The distance between the first two pointers in the parent's coordinates. */
    private static float span(View view, MotionEvent event) {
        return (float) Math.hypot(parentX(view, event, 0) - parentX(view, event, 1), parentY(view, event, 0) - parentY(view, event, 1));
    }
}
