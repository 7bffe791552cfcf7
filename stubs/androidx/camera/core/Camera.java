package androidx.camera.core;

/**
 * Stand-in for CameraX's Camera (camera-core is not served here): a bound camera, what it can do
 * and the controls that change it.
 */
public interface Camera {

    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
