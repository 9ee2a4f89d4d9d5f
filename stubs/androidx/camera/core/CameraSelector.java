// Stand-in for CameraX's CameraSelector (see ProcessCameraProvider here): the lens asked for. The stand-in's
// camera is the device's one camera, whichever lens is asked for.
package androidx.camera.core;

public final class CameraSelector {
    final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        private int lensFacing = 1;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
