/* Stand-in for play-services-vision's Barcode (kept with the barcode detector stand-in; see BarcodeDetector): a code read from a frame. */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    public int format;
    public String rawValue;
    public String displayValue;

    Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
    }
}
