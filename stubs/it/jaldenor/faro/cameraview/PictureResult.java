/* Stand-in (stubs/) for the vendored camera widget's picture (see CameraView): the encoded image. */
package it.jaldenor.faro.cameraview;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    /** Decodes the picture and hands it to the callback on the main thread (null if it can't be read). */
    public void toBitmap(BitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapReady(BitmapFactory.decodeByteArray(data, 0, data.length)));
    }
}
