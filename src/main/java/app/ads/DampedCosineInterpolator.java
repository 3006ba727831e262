/*
 * Maps progress t to 1 - e^(-t/decay)·cos(frequency·t), starting at 0 and swinging around 1 with
 * shrinking overshoot, e.g. about 1.31 at t=1 for decay 1 and frequency 10.
 */
package app.ads;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    public double decay = 1.0;
    public double frequency = 10.0;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    public float getInterpolation(float input) {
        return (float)(1.0D - Math.pow(Math.E, -input / this.decay) * Math.cos(this.frequency * input));
    }
}
