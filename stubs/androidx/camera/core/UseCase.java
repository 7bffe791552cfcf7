package androidx.camera.core;

/**
 * Stand-in for CameraX's UseCase (androidx.camera:camera-core is not served here): what a camera
 * is bound to do, here a preview or an image analysis.
 */
public abstract class UseCase {
}
