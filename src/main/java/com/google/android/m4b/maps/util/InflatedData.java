package com.google.android.m4b.maps.util;

/** A container for inflated bytes and the number of valid bytes in them. */
public final class InflatedData {

  /**
   * Only the first length bytes hold data; the rest of the array is spare capacity.
   */
  private final byte[] bytes;

  private final int length;

  public InflatedData(byte[] bytes, int length) {
    this.bytes = bytes;
    this.length = length;
  }

  public byte[] getBytes() {
    return bytes;
  }
  
  public int getLength() {
    return length;
  }
}
