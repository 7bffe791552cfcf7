package androidx.camera.core;

/** Stand-in for CameraX's ZoomState (camera-core is not served here): the zoom ratio and its range. */
public interface ZoomState {

    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    /** The ratio's place in its range, from 0 to 1. */
    float getLinearZoom();
}
