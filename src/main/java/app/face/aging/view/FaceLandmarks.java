package app.face.aging.view;

/**
 * The four face points: 0 and 1 the eyes, 2 the mouth, 3 the chin.
 */
public class FaceLandmarks {
    public final FacePoint[] points = new FacePoint[4];

    public FacePoint getPoint(int index) {
        return points[index];
    }
}
