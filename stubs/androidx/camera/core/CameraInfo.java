package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * Stand-in for CameraX's CameraInfo (camera-core is not served here): the camera's zoom and torch
 * state and whether it has a flash unit.
 */
public interface CameraInfo {

    LiveData<ZoomState> getZoomState();

    /** 0 off, 1 on. */
    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
