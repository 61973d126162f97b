/*
 * Stand-in for play-services-vision's CameraSource (kept with the barcode detector stand-in; see BarcodeDetector): a plain camera. What it films is set with
 * showCode (nothing by default); while started, it hands its detector a frame of it at start and whenever
 * what it films changes.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {
    private static CameraSource running;
    private static String shownCode;

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Puts a code in front of the camera (null: nothing). */
    public static void showCode(String code) {
        shownCode = code;
        if (running != null) {
            running.film();
        }
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        running = this;
        film();
        return this;
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    private void film() {
        detector.receiveFrame(new Frame(shownCode));
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
