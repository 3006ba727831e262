package com.jalrario.makemeold.controls;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the picture fit-centre (ImageView's default scale type). While a TouchInterface is set,
 * every touch goes to it with the point mapped into picture pixels.
 */
public class ScaleImage extends ImageView {
    public TouchInterface touchInterface;

    /** Receives touches in picture pixels: action 0 down, 1 move, 2 up (or cancel). */
    public interface TouchInterface {
        void onTouchAction(int action, float x, float y, float pressure);
    }

    public ScaleImage(Context context) {
        super(context);
    }

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Null gives the touches back to the plain ImageView. */
    public void setOnTouchInterface(TouchInterface touchInterface) {
        this.touchInterface = touchInterface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInterface == null) {
            return super.onTouchEvent(event);
        }
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                action = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                action = 2;
                break;
            default:
                return true;
        }
        // The picture is drawn through the image matrix after the padding, so the inverse maps a
        // view point back to picture pixels.
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        touchInterface.onTouchAction(action, point[0], point[1], event.getPressure());
        return true;
    }
}
