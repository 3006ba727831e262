// Stand-in for the GPU image filter library's colour blend filter (its GL renderer can't run here), on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Color;

/**
 * The "color" blend mode: the hue and saturation of the second input with the luminosity of the
 * first, so a grey picture takes the second input's colour and keeps its light and shade.
 */
public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected int blend(int base, int overlay) {
        float lum = lum(Color.red(base), Color.green(base), Color.blue(base));
        float r = Color.red(overlay);
        float g = Color.green(overlay);
        float b = Color.blue(overlay);
        float d = lum - lum(r, g, b);
        r += d;
        g += d;
        b += d;
        // Pulls the channels toward lum until all of them fit in 0..255 (the luminosity stays).
        float min = Math.min(r, Math.min(g, b));
        float max = Math.max(r, Math.max(g, b));
        float k = 1f;
        if (min < 0) {
            k = lum / (lum - min);
        }
        if (max > 255) {
            k = Math.min(k, (255 - lum) / (max - lum));
        }
        return Color.argb(Color.alpha(base), channel(lum, r, k), channel(lum, g, k), channel(lum, b, k));
    }

    private static float lum(float r, float g, float b) {
        return 0.3f * r + 0.59f * g + 0.11f * b;
    }

    private static int channel(float lum, float value, float k) {
        return Math.max(0, Math.min(255, Math.round(lum + (value - lum) * k)));
    }
}
