package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraSelector (camera-core is not served here): which camera to bind;
 * the app asks for the default one, the back camera.
 */
public final class CameraSelector {

    CameraSelector() {
    }

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
