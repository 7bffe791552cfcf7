package androidx.camera.core;

/**
 * Stand-in for CameraX's MeteringPointFactory (camera-core is not served here): turns a touch on a
 * view of the given size into a point of the picture.
 */
public class MeteringPointFactory {

    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width > 0 ? x / width : 0, height > 0 ? y / height : 0);
    }
}
