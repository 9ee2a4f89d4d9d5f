// Stand-in for CameraX's Preview (see ProcessCameraProvider here): the preview use case. The stand-in's camera
// draws nothing on its surface.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Where the preview is shown (a PreviewView's). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
