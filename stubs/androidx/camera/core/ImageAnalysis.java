package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageAnalysis (camera-core is not served here): the use case that hands
 * each camera frame to its analyzer on its executor. This machine's camera sends no frames, so the
 * analyzer is kept and never called.
 */
public final class ImageAnalysis extends UseCase {

    private final int backpressureStrategy;
    private final Size targetResolution;
    private final int targetAspectRatio;
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(int backpressureStrategy, Size targetResolution, int targetAspectRatio) {
        this.backpressureStrategy = backpressureStrategy;
        this.targetResolution = targetResolution;
        this.targetAspectRatio = targetAspectRatio;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Reads one frame; the frame is closed when it is done with. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy;
        private Size targetResolution;
        private int targetAspectRatio = -1;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy, targetResolution, targetAspectRatio);
        }
    }
}
