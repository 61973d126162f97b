/* Stand-in (stubs/) for the vendored camera widget's bitmap callback (see CameraView). */
package it.jaldenor.faro.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
