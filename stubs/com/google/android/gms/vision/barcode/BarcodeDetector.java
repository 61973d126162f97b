/*
 * Stand-in for play-services-vision's BarcodeDetector: reads the code a frame shows, if any. The registry
 * serves play-services-vision 19.0.0, but its detector runs in Google Play services' vision module
 * (com.google.android.gms.vision.dynamite), which Robolectric has not: there the served detector is never
 * operational and reads no code, so it and the camera source stay stand-ins.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class BarcodeDetector extends Detector<Barcode> {
    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        String code = frame.getShownCode();
        if (code != null && !code.isEmpty()) {
            found.append(0, new Barcode(formats, code));
        }
        return found;
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
