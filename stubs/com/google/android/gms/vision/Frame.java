/* Stand-in for play-services-vision's Frame (kept with the barcode detector stand-in; see BarcodeDetector): one camera frame; here, the text of the code it shows, if any. */
package com.google.android.gms.vision;

public class Frame {
    final String shownCode;

    Frame(String shownCode) {
        this.shownCode = shownCode;
    }

    public String getShownCode() {
        return shownCode;
    }
}
