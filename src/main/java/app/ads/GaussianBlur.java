/*
 * Builds a normalized one-dimensional Gaussian kernel from a radius and applies it along the rows
 * of packed ARGB pixels. The constructor sets radius 2, and each setRadius call replaces kernel;
 * the static convolve takes the kernel explicitly and writes its output transposed.
 */
package app.ads;

public class GaussianBlur {
    public boolean enabled = true;
    public boolean alphaEnabled = true;
    public float radius;
    public Kernel kernel;

    public GaussianBlur() {
        this.setRadius(2.0F);
    }

    // Blurs each row with the kernel and writes the result transposed (column by column).
    public static void convolve(Kernel kernel, int[] inPixels, int[] outPixels, int width, int height, boolean alpha, boolean premultiply, boolean unpremultiply, int edgeAction) {
        float[] weights = kernel.weights;
        // Taps run from -halfWidth to +halfWidth, matching the odd width 2·ceil(radius)+1 that
        // setRadius builds.
        int halfWidth = kernel.width / 2;

        for(int y = 0; y < height; ++y) {
            int rowOffset = y * width;
            int outIndex = y;

            for(int x = 0; x < width; ++x) {
                float sumA = 0.0F;
                float sumR = 0.0F;
                float sumG = 0.0F;
                float sumB = 0.0F;

                for(int offset = -halfWidth; offset <= halfWidth; ++offset) {
                    float weight = weights[halfWidth + offset];
                    // Zero weights are skipped; setRadius zeroes the outer taps for non-integer
                    // radii.
                    if (weight != 0.0F) {
                        int sampleX = x + offset;
                        // edgeAction 1 clamps to the edge pixel and 2 wraps; e.g. with width 10,
                        // sampleX -2 becomes 0 under clamping or 8 under wrapping.
                        if (sampleX < 0) {
                            if (edgeAction == 1) {
                                sampleX = 0;
                            } else if (edgeAction == 2) {
                                sampleX = (sampleX + width) % width;
                            }
                        } else if (sampleX >= width) {
                            if (edgeAction == 1) {
                                sampleX = width - 1;
                            } else if (edgeAction == 2) {
                                sampleX = (sampleX + width) % width;
                            }
                        }

                        int pixel = inPixels[sampleX + rowOffset];
                        int pixelA = pixel >> 24 & 255;
                        int pixelR = pixel >> 16 & 255;
                        int pixelG = pixel >> 8 & 255;
                        int pixelB = pixel & 255;
                        if (premultiply) {
                            // 0.003921569 is 1/255; e.g. alpha 128 scales red 200 to 100.
                            float factor = pixelA * 0.003921569F;
                            pixelR = (int)(pixelR * factor);
                            pixelG = (int)(pixelG * factor);
                            pixelB = (int)(pixelB * factor);
                        }

                        sumA += pixelA * weight;
                        sumR += pixelR * weight;
                        sumG += pixelG * weight;
                        sumB += pixelB * weight;
                    }
                }

                // Skipped when the summed alpha is 0, which would divide by zero, and at 255,
                // where the factor is 1.
                if (unpremultiply && sumA != 0.0F && sumA != 255.0F) {
                    float factor = 255.0F / sumA;
                    sumR *= factor;
                    sumG *= factor;
                    sumB *= factor;
                }

                int outA;
                if (alpha) {
                    // Adding 0.5 before the cast rounds non-negative sums.
                    outA = c.d.b.c.PixelUtils.clamp((int)(sumA + 0.5D));
                } else {
                    outA = 255;
                }

                int argb = outA << 24;
                argb |= c.d.b.c.PixelUtils.clamp((int)(sumR + 0.5D)) << 16;
                argb |= c.d.b.c.PixelUtils.clamp((int)(sumG + 0.5D)) << 8;
                outPixels[outIndex] = c.d.b.c.PixelUtils.clamp((int)(sumB + 0.5D)) | argb;
                // Stepping by height stores pixel (x, y) at x·height + y; e.g. with width 4 and
                // height 3, pixel (2, 1) lands at index 7.
                outIndex += height;
            }
        }

    }

    public void setRadius(float radius) {
        this.radius = radius;
        int halfWidth = (int)Math.ceil(radius);
        int size = halfWidth * 2 + 1;
        float[] weights = new float[size];
        // sigma is a third of the radius, so the kernel spans about three standard deviations each
        // way.
        float sigma = radius / 3.0F;
        float twoSigmaSquared = 2.0F * sigma * sigma;
        float normalizer = (float)Math.sqrt(6.2831855F * sigma);
        float radiusSquared = radius * radius;
        float total = 0.0F;
        int index = 0;

        for(int row = -halfWidth; row <= halfWidth; ++row) {
            float distance = row * row;
            // For example, radius 1.5 gives halfWidth 2 and five taps, but distance 4 exceeds
            // 2.25, so both outer taps stay 0.
            if (distance > radiusSquared) {
                weights[index] = 0.0F;
            } else {
                weights[index] = (float)Math.exp(-distance / twoSigmaSquared) / normalizer;
            }

            total += weights[index];
            ++index;
        }

        // After this the weights sum to 1, which keeps overall brightness and cancels the constant
        // normalizer.
        for(int i = 0; i < size; ++i) {
            weights[i] /= total;
        }

        this.kernel = new Kernel(size, 1, weights);
    }

    public String toString() {
        return "Blur/Gaussian Blur...";
    }
}
