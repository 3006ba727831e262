package app.face.aging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picture at its own pixel size with the four face points the user drags into place.
 * The aging task reads the points and the fields below; afterwards the view shows the result.
 */
public class FatifyView extends View {
    public static Bitmap sourceBitmap;
    public static Bitmap resultBitmap;
    public FaceLandmarks landmarks = new FaceLandmarks();
    public float leftEyeX;
    public float leftEyeY;
    public float rightEyeX;
    public float rightEyeY;
    public float eyeDistance;
    public float browY;
    public float stretchLength;
    public int leftColor;
    public int rightColor;
    public int leftAltColor;
    public int rightAltColor;
    public int leftBaseColor;
    public int rightBaseColor;
    public boolean fatified;
    private int dragged = -1;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FatifyView(Context context) {
        super(context);
        markerPaint.setColor(Color.CYAN);
    }

    /**
     * Makes the picture the result and places the points where a front-facing face centred in
     * the top square of the picture would have them: eye distance d is a quarter of the shorter
     * side, the eyes 0.4d above the centre, the mouth 0.6d and the chin 1.3d below it. This keeps
     * every sample region of the task inside the picture.
     */
    public void setImage(Bitmap bitmap) {
        resultBitmap = bitmap;
        fatified = false;
        float size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float d = size / 4.0f;
        float centerX = bitmap.getWidth() / 2.0f;
        float centerY = size / 2.0f;
        landmarks.points[0] = new FacePoint(centerX - d / 2.0f, centerY - d * 0.4f);
        landmarks.points[1] = new FacePoint(centerX + d / 2.0f, centerY - d * 0.4f);
        landmarks.points[2] = new FacePoint(centerX, centerY + d * 0.6f);
        landmarks.points[3] = new FacePoint(centerX, centerY + d * 1.3f);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (resultBitmap == null) {
            return;
        }
        canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, null);
        if (!fatified) {
            float radius = 6.0f * getResources().getDisplayMetrics().density;
            for (FacePoint point : landmarks.points) {
                canvas.drawCircle(point.x, point.y, radius, markerPaint);
            }
        }
    }

    /**
     * Down picks the nearest point within the touch radius, move drags it (kept inside the
     * picture), up releases it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float best = 40.0f * getResources().getDisplayMetrics().density;
                dragged = -1;
                for (int i = 0; i < landmarks.points.length; i++) {
                    FacePoint point = landmarks.points[i];
                    float distance = (float) Math.hypot(point.x - x, point.y - y);
                    if (distance <= best) {
                        best = distance;
                        dragged = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    landmarks.points[dragged].x = Math.max(0.0f, Math.min(x, resultBitmap.getWidth() - 1));
                    landmarks.points[dragged].y = Math.max(0.0f, Math.min(y, resultBitmap.getHeight() - 1));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Stores the average colour of about samples pixels spread evenly over the region in
     * leftColor (0), rightColor (1), leftAltColor (2) or rightAltColor (3).
     */
    public void sampleRegion(Bitmap region, int which, int samples) {
        int steps = (int) Math.ceil(Math.sqrt(samples));
        int width = region.getWidth();
        int height = region.getHeight();
        int red = 0;
        int green = 0;
        int blue = 0;
        for (int i = 0; i < steps; i++) {
            for (int j = 0; j < steps; j++) {
                int pixel = region.getPixel((2 * i + 1) * width / (2 * steps), (2 * j + 1) * height / (2 * steps));
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
            }
        }
        int count = steps * steps;
        int color = Color.rgb(red / count, green / count, blue / count);
        if (which == 0) {
            leftColor = color;
        } else if (which == 1) {
            rightColor = color;
        } else if (which == 2) {
            leftAltColor = color;
        } else {
            rightAltColor = color;
        }
    }

    /**
     * Returns a mutable ARGB_8888 copy of the overlay in which each pixel's grey level is
     * multiplied by the skin colour (the mean of leftColor and rightColor); alpha is kept.
     */
    public Bitmap prepareOverlay(Bitmap overlay) {
        Bitmap copy = overlay.copy(Bitmap.Config.ARGB_8888, true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int skinRed = (Color.red(leftColor) + Color.red(rightColor)) / 2;
        int skinGreen = (Color.green(leftColor) + Color.green(rightColor)) / 2;
        int skinBlue = (Color.blue(leftColor) + Color.blue(rightColor)) / 2;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int grey = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
            pixels[i] = Color.argb(Color.alpha(pixel), grey * skinRed / 255, grey * skinGreen / 255, grey * skinBlue / 255);
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Scales the bitmap by factor, at least one pixel each side.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
