// Stand-in for CameraX's ImageAnalysis (see ProcessCameraProvider here): the use case that hands each frame of the
// bound camera to its analyzer, on the analyzer's executor.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** A frame of the camera this is bound to; none reaches an analysis without an analyzer. */
    public void deliver(ImageProxy frame) {
        Analyzer target = analyzer;
        if (target != null) executor.execute(() -> target.analyze(frame));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
