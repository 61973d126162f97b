package com.google.android.m4b.maps.util;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** This class decompresses byte arrays compressed in the raw deflate format. */
public final class Decompressor {

  /** Dummy byte for use with Inflater. */
  private static final byte[] PADDING = {0};

  /**
   * Inflates a byte array compressed in the raw deflate format.
   *
   * @param bytes the bytes to inflate.
   * @param offset the offset to read from in the byte array.
   * @param length the number of compressed bytes to read
   * @return the inflated data.
   */
  public static InflatedData inflate(byte[] bytes, int offset, int length)
      throws DataFormatException {
    // The true argument selects raw deflate, with no zlib header or trailer expected.
    Inflater inflater = new Inflater(true);
    try {
      inflater.setInput(bytes, offset, length);
      // The starting capacity is four times the compressed length; it doubles each time the output
      // fills.
      int size = length * 4;
      byte[] temp = BufferPool.obtain(size);
      byte[] result = temp != null ? temp : new byte[size];
      int bytesRead = inflater.inflate(result);
      boolean keepInflating = false;
      while (true) {
        if (inflater.finished()) {
          break;
        }
        byte[] newResult = new byte[result.length * 2];
        // Only the bytesRead valid bytes are copied; the rest of the new array receives the next
        // chunk.
        System.arraycopy(result, 0, newResult, 0, bytesRead);
        int bytesNewlyRead = inflater.inflate(
            newResult, bytesRead, newResult.length - bytesRead);
        if (bytesNewlyRead == 0) {
          if (inflater.needsInput() && !keepInflating) {
            // When the Inflater is used for data in the raw deflate format
            // (i.e., sans zlib header and trailer), and it has consumed all
            // input given to it, it reports finished() as false, even though
            // it has inflated all the data.  To fix this, we need to give it
            // dummy extra input.
            inflater.setInput(PADDING);
            // Padding is given only once, so a second read that produces nothing ends the loop.
            keepInflating = true;
          } else {
            result = newResult;
            break;
          }
        }
        result = newResult;
        bytesRead += bytesNewlyRead;
      }
      // The array may be longer than bytesRead; callers must use the length.
      return new InflatedData(result, bytesRead);
    } finally {
      // Releases the inflater's native resources even when inflation throws.
      inflater.end();
    }
  }
}
