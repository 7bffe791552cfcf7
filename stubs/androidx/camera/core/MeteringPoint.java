package androidx.camera.core;

/** Stand-in for CameraX's MeteringPoint (camera-core is not served here): a point of the picture, each coordinate from 0 to 1. */
public class MeteringPoint {

    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
