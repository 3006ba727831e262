/*
 * Pairs a kernel width with its weights; the height argument is discarded.
 */
package app.ads;

public class Kernel {
   public int width;
   public float[] weights;

   public Kernel(int width, int height, float[] weights) {
      this.width = width;
      this.weights = weights;
   }
}
