/*
 * Reassembles frames from a byte stream fed in chunks. The feed method collects the bytes between
 * a start marker and an end marker into buffer and undoes escape sequences. On each complete
 * non-empty frame it logs the frame and appends its Base64 text to enc. Because buffer and escaped
 * persist across calls, a frame or an escape may span chunks. The reset method clears that state
 * and all collected output.
 */
package apdu;

import android.util.Base64;

import app.support.Logger2;
import app.support.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

public final class FrameDecoder {

    private static final String TAG = "d";

    /**
     * Null means no frame is open, and bytes arriving then are skipped.
     */
    private List<Byte> buffer;

    /**
     * Set when an escape marker was the last scanned byte of a chunk, so that the next data byte
     * is decoded as the escape code.
     */
    private boolean escaped;

    private List enc;

    private List hexSegments;

    public FrameDecoder() {
        buffer = null;
        escaped = false;
        enc = new ArrayList();
        hexSegments = new ArrayList();
    }

    // Maps an escape code back to the reserved byte it stands for
    private void decodeEscape(byte b) {
        if (b == 1) {
            buffer.add((byte) -6);
        } else if (b == 2) {
            buffer.add((byte) -5);
        } else if (b == 0) {
            buffer.add((byte) -4);
        } else {
            // An unknown escape code discards the whole open frame.
            buffer = null;
        }
    }

    private void recordSegment(byte[] segment) {
        String segmentHex = CryptoUtils.toHexString(segment);
        String segmentText = CryptoUtils.toPlainString(segment);
        Logger2.log(TAG, "tempBuffer by STRING ");
        Logger2.debug(TAG,segmentText);
        Logger2.log(TAG, "tempBuffer by STRING 0x ");
        Logger2.debug(TAG,segmentHex);
        // Hex copies are kept in hexSegments, which reset empties.
        hexSegments.add(segmentHex);

    }

    // -6 starts a frame, -5 ends it, -4 escapes the following byte; the last input byte is ignored
    public void feed(byte[] src) {
        if (src.length == 0) return;

        // Drops the final byte, so the input {-6, 7, -5, 9} is scanned as {-6, 7, -5} and yields
        // the frame {7}.
        byte[] trimmed = new byte[src.length - 1];
        System.arraycopy(src, 0, trimmed, 0, src.length - 1);
        src = trimmed;

        for(int i = 0; i < src.length; i++) {
            // A frame that grows past 4096 bytes is dropped, and the rest of this chunk is
            // ignored.
            if (buffer != null && buffer.size() > 4096) {
                buffer = null;
                return;
            }
            byte b = src[i];
            if (b == -6) {
                // A start marker inside an open frame throws away the partial bytes and starts
                // over.
                if (buffer != null){
                    buffer.clear();
                } else {
                    buffer = new ArrayList<>();
                }

            } else {
                if (buffer == null) continue;
                if (b == -5) {
                    // A start marker followed directly by an end marker closes the frame without
                    // adding output.
                    if (buffer.isEmpty()) {
                        buffer = null;
                    } else {
                        byte[] segment = new byte[buffer.size()];
                        int index = 0;
                        while (index < buffer.size()) {
                            segment[index] = buffer.get(index);
                            index++;
                        }
                        recordSegment(segment);
                        // NO_WRAP: the string has no line breaks.
                        String segmentBase64 = android.util.Base64.encodeToString(segment, Base64.NO_WRAP);
                        Logger2.debug(TAG,"tempBuffer by BASE64 LONG "+segmentBase64);
                        enc.add(segmentBase64);
                        buffer = null;
                    }
                } else if (b == -4) {
                    // For {-6, 65, -4, 1, -5, x} the escape pair becomes -6, giving the frame {65,
                    // -6}.
                    if (i < src.length - 1) {
                        decodeEscape(src[++i]);
                    } else {
                        escaped = true;
                    }
                } else if (escaped) {
                    decodeEscape(b);
                    escaped = false;
                } else {
                    buffer.add(b);
                }
            }
        }
    }

    /**
     * Returns the live list, so later feed calls add to it and reset empties it.
     */
    public List getEnc() {
        return enc;
    }

    public void reset() {
        enc.clear();
        buffer = null;
        escaped = false;
        hexSegments.clear();
    }
}
