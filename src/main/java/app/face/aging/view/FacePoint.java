package app.face.aging.view;

/**
 * One face point in picture pixels.
 */
public class FacePoint {
    public float x;
    public float y;

    public FacePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
