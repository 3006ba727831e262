package c.d.b.c;

import android.graphics.Bitmap;

/**
 * The app's own pixel helpers.
 */
public class PixelUtils {

    /**
     * Clamps a channel value to 0..255.
     */
    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /**
     * Multiplies a layer drawn on white into the result (channel = result * layer / 255), so white
     * leaves a pixel unchanged; transparent layer parts count as white. The layer has the result's
     * size. Returns a new bitmap.
     */
    public static Bitmap multiply(Bitmap result, Bitmap layer) {
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] layerPixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        layer.getPixels(layerPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int over = layerPixels[i];
            int alpha = over >>> 24;
            int white = 255 * (255 - alpha);
            int red = ((over >> 16 & 255) * alpha + white) / 255;
            int green = ((over >> 8 & 255) * alpha + white) / 255;
            int blue = ((over & 255) * alpha + white) / 255;
            pixels[i] = (pixel & 0xff000000)
                    | ((pixel >> 16 & 255) * red / 255) << 16
                    | ((pixel >> 8 & 255) * green / 255) << 8
                    | (pixel & 255) * blue / 255;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
