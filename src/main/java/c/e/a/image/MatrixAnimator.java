/*
 * Animates a ScaleImage's matrix by adding translation and scale offsets, multiplied by the
 * animator's progress, to a fixed start matrix. Each update starts again from startMatrix, so
 * offsets never build up: start scale 1, scaleX 0.5 and progress 0.4 give scale 1.2. Skew and
 * perspective keep their start values.
 */
package c.e.a.image;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.jalrario.makemeold.controls.ScaleImage;

public class MatrixAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ScaleImage image;
    public final Matrix startMatrix;
    public final float translateX;
    public final float translateY;
    public final float scaleX;
    public final float scaleY;
    public final Matrix matrix;
    public final float[] values;

    public MatrixAnimator(ScaleImage image, Matrix startMatrix, float translateX, float translateY, float scaleX, float scaleY) {
        this.image = image;
        this.startMatrix = startMatrix;
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // This first copy of the image matrix is overwritten on every update; it only provides the
        // object reused for each frame.
        this.matrix = new Matrix(image.getImageMatrix());
        this.values = new float[9];
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float progress = (Float) animation.getAnimatedValue();
        matrix.set(startMatrix);
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X] + translateX * progress;
        values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y] + translateY * progress;
        values[Matrix.MSCALE_X] = values[Matrix.MSCALE_X] + scaleX * progress;
        values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_Y] + scaleY * progress;
        matrix.setValues(values);
        image.setImageMatrix(matrix);
    }
}
