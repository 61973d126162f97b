/*
 * Holds a set of integers 0 to 31 as the bits of one int. of builds a set from indices, difference
 * masks one set against another, and contains tests a single bit, while equality, hashing and
 * ordering all use the raw int.
 */
package com.google.android.m4b.maps.util;

/**
 * Immutable bit set of integers.
 */
public final class IntBitSet implements Comparable {

  public static final IntBitSet ALL = new IntBitSet(0xFFFFFFFF);
  private static final IntBitSet NONE = of();

  private final int bits;

  private IntBitSet(int bits) {
    this.bits = bits;
  }

  public static IntBitSet of(int... indices) {
    int b = 0;
    for (int index : indices) {
      // Java shifts use only the low five bits of index, so index 32 sets bit 0; of(0, 2) gives
      // bits 5.
      b |= 1 << index;
    }
    return new IntBitSet(b);
  }

  @Override
  public int compareTo(Object o) {
    return compare((IntBitSet) o);
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof IntBitSet && ((IntBitSet) obj).bits == bits);
  }

  @Override
  public int hashCode() {
    return bits;
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("{");
    boolean firstValue = true;
    for (int i = 0; i <= 31; i++) {
      if (contains(i)) {
        if (firstValue) {
          firstValue = false;
        } else {
          b.append(", ");
        }
        b.append(i);
      }
    }
    b.append("}");
    return b.toString();
  }

  public static IntBitSet difference(IntBitSet a, IntBitSet b) {
    // {0,1,2} minus {1} is 0b111 & ~0b010, which is 0b101, the set {0, 2}.
    return new IntBitSet(a.bits & ~b.bits);
  }

  public boolean contains(int index) {
    return (bits & (1 << index)) != 0;
  }

  public int compare(IntBitSet o) {
    // Signed comparison, so ALL (bits -1) orders before NONE (bits 0).
    return Integer.compare(bits, o.bits);
  }
}
