package apdu;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The framing of the box's serial data, which the SDK tunnels to the backend frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameDecoderTest {

    @Test
    public void escapedBytesAreRestoredEvenAcrossPackets() {
        FrameDecoder decoder = new FrameDecoder();
        // each packet ends with a check byte that is not data; the escape 0xFC of the first packet
        // applies to the first byte of the second
        decoder.feed(bytes(0xFA, 0x01, 0xFC, 0x55));
        decoder.feed(bytes(0x01, 0xFC, 0x00, 0xFC, 0x02, 0x7F, 0xFB, 0x77));

        assertEquals(List.of(base64(0x01, 0xFA, 0xFC, 0xFB, 0x7F)), decoder.getEnc());
    }

    @Test
    public void emptyAndBrokenFramesAreDropped() {
        FrameDecoder decoder = new FrameDecoder();
        // an empty frame, a frame with an unknown escape, then bytes outside any frame
        decoder.feed(bytes(0xFA, 0xFB, 0xFA, 0x01, 0xFC, 0x07, 0x02, 0xFB, 0x03, 0x00));
        // a new start drops the frame begun before it
        decoder.feed(bytes(0xFA, 0x09, 0xFA, 0x04, 0xFB, 0x00));

        assertEquals(List.of(base64(0x04)), decoder.getEnc());
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static String base64(int... values) {
        return Base64.encodeToString(bytes(values), Base64.NO_WRAP);
    }
}
