/* Stand-in (stubs/) for the vendored camera widget's listener (see CameraView): every event is optional. */
package it.jaldenor.faro.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }

    public void onAutoFocusEnd(boolean successful, PointF point) {
    }
}
