package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle is not served
 * here). The camera is a device this machine lacks: binding gives a camera with a fixed lens (zoom
 * 1) and no flash unit that sends no frames, so a preview stays dark and an analyzer is never
 * called; a code comes in only as a decoded picture.
 */
public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return new FixedCamera();
    }

    public void unbindAll() {
        bound.clear();
    }

    /** A back camera with a fixed lens and no flash unit. */
    private static final class FixedCamera implements Camera, CameraInfo, CameraControl, ZoomState {

        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(this);
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(0);

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torch;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            // without a flash unit the torch stays off
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(null);
        }

        @Override
        public float getZoomRatio() {
            return 1;
        }

        @Override
        public float getMaxZoomRatio() {
            return 1;
        }

        @Override
        public float getMinZoomRatio() {
            return 1;
        }

        @Override
        public float getLinearZoom() {
            return 0;
        }
    }
}
