package androidx.camera.core;

/**
 * Stand-in for CameraX's Preview (camera-core is not served here): the use case that shows the
 * camera's picture on the surface its provider gives. This machine's camera sends no frames, so
 * nothing is drawn.
 */
public final class Preview extends UseCase {

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /** Gives the surface the preview draws on (PreviewView's). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
