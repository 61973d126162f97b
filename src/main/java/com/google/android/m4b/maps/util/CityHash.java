package com.google.android.m4b.maps.util;

/**
 * <p>A fast, stable 64-bit hash of byte arrays.</p>
 */
public class CityHash {

  /* Constants for hash mixing. */
  private static final long K0 = 0xc3a5c85c97cb3127L;
  private static final long K1 = 0xb492b66fbe98f273L;
  private static final long K2 = 0x9ae16a3b2f90404fL;

  /**
    * Compute an 8-byte hash of a byte array.
    * @param s The input array.
    * @param offset Position of the first byte to hash.
    * @param len Length of input array to use.
    * @return Hash value.
    */
  public static long cityHash64(byte[] s, int offset, int len) {
    if (len < 0 || offset + len > s.length) {
      throw new IndexOutOfBoundsException("Indices out of order");
    }
    // Inputs of up to 64 bytes are hashed by fixed-size reads from both ends, with no loop.
    if (len <= 32) {
      if (len <= 16) {
        return hashLen0to16(s, offset, len);
      }
      return hashLen17to32(s, offset, len);
    } else if (len <= 64) {
      return hashLen33to64(s, offset, len);
    }
    // For strings over 64 bytes we loop over 64-byte chunks and keep
    // 56 bytes of state: v, w, x, y, and z.
    long[] v = new long[2];
    long[] w = new long[2];
    long x = fetch64(s, offset) + 95310865018149119L;
    // Set end so that after the loop 1 to 64 bytes are left to process.
    int end = offset + (len - 1) / 64 * 64;
    // For len 100, last64 is offset + 36, so the final block covers bytes offset + 36 to offset + 99
    // and overlaps bytes already hashed.
    int last64 = end + ((len - 1) & 63) - 63;
    long y = 2480279821605975764L;
    long z = 1390051526045402406L;
    int pos = offset;
    // A do-while is fine here because len is over 64, so end is at least 64.
    do {
      x = Long.rotateRight(x + y + v[0] + fetch64(s, pos + 8), 37) * K1;
      y = Long.rotateRight(y + v[1] + fetch64(s, pos + 48), 42) * K1;
      x ^= w[1];
      y += v[0] + fetch64(s, pos + 40);
      z = Long.rotateRight(z + w[0], 33) * K1;
      // The seeds are evaluated from v before the call overwrites v in place.
      weakHashLen32WithSeeds(s, pos, v[1] * K1, x + w[0], v);
      weakHashLen32WithSeeds(s, pos + 32, z + w[1], y + fetch64(s, pos + 16), w);
      // x and z swap roles at the end of every round.
      long tmp = z;
      z = x;
      x = tmp;
      pos += 64;
    } while (pos != end);
    // The final multiplier depends on the low byte of z, so it varies per input.
    long mul = K1 + ((z & 0xff) << 1);
    // Process the last 64 bytes of input.
    pos = last64;
    // Folds the tail length into the state so that inputs whose final blocks read the same bytes
    // still differ.
    w[0] += ((len - 1) & 63);
    v[0] += w[0];
    w[0] += v[0];
    x = Long.rotateRight(x + y + v[0] + fetch64(s, pos + 8), 37) * mul;
    y = Long.rotateRight(y + v[1] + fetch64(s, pos + 48), 42) * mul;
    x ^= w[1] * 9;
    y += v[0] * 9 + fetch64(s, pos + 40);
    z = Long.rotateRight(z + w[0], 33) * mul;
    weakHashLen32WithSeeds(s, pos, v[1] * mul, x + w[0], v);
    weakHashLen32WithSeeds(s, pos + 32, z + w[1], y + fetch64(s, pos + 16), w);
    long tmp = z;
    z = x;
    x = tmp;
    return hash16(hash16(v[0], w[0], mul) + shift_mix(y) * K0 + z,
        hash16(v[1], w[1], mul) + x, mul);
  }

  /**
    * Do a bit mixing for the 64-bit integer passed.
    * @param val The 64-bit integer to bit mix.
    * @return A 64-bit integer with mixed bits.
    */
  private static long shift_mix(long val) {
    return val ^ (val >>> 47);
  }

  /**
    * Convert four bytes into an integer in a way similar to Intel or
    * ARM byte ordering.
    * @param s Input byte array.
    * @param i The position into the byte array.
    * @return 4 bytes returned as an integer.
    */
  private static int fetch32(byte[] s, int i) {
    // Little-endian read; masking each byte with 0xff stops sign extension from overwriting the
    // higher bytes.
    return (s[i] & 0xff)
        | ((s[i + 1] & 0xff) << 8)
        | ((s[i + 2] & 0xff) << 16)
        | ((s[i + 3] & 0xff) << 24);
  }

  /**
    * Convert eight bytes into a long in a way similar to Intel or ARM
    * byte ordering.
    * @param s Input byte array.
    * @param i The position into the byte array.
    * @return 8 bytes returned as a long.
    */
  private static long fetch64(byte[] s, int i) {
    // Little-endian read of eight bytes starting at i; the caller must leave room for i + 7.
    return ((s[i + 7] & 0xffL) << 56)
        | ((s[i + 6] & 0xffL) << 48)
        | ((s[i + 5] & 0xffL) << 40)
        | ((s[i + 4] & 0xffL) << 32)
        | ((s[i + 3] & 0xffL) << 24)
        | ((s[i + 2] & 0xffL) << 16)
        | ((s[i + 1] & 0xffL) << 8)
        | ((s[i + 0] & 0xffL));
  }

  /**
    * Mix two 64-bit integers into one 64-bit hash.
    * @param u Input value.
    * @param v Input value.
    * @param mul A constant for the hash mixing.
    * @return A 64-bit hash.
   */
  private static long hash16(long u, long v, long mul) {
    long a = (u ^ v) * mul;
    a ^= (a >>> 47);
    long b = (v ^ a) * mul;
    b ^= (b >>> 47);
    b *= mul;
    return b;
  }

  /*
    * Hash 0 to 16 bytes.
    * @param len Between 0 and 16.
 */
  private static long hashLen0to16(byte [] s, int pos, int len) {
    if (len >= 8) {
      // The multiplier includes the length, so inputs of different lengths that read the same
      // bytes still differ.
      long mul = K2 + len * 2;
      long a = fetch64(s, pos) + K2;
      // For len below 16, this read overlaps the first one, so every byte is covered by the two
      // reads.
      long b = fetch64(s, pos + len - 8);
      long c = Long.rotateRight(b, 37) * mul + a;
      long d = (Long.rotateRight(a, 25) + b) * mul;
      return hash16(c, d, mul);
    }
    if (len >= 4) {
      long mul = K2 + len * 2;
      // fetch32 returns a signed int, so the mask keeps it as an unsigned 32-bit value.
      long a = fetch32(s, pos) & 0xffffffffL;
      return hash16(len + (a << 3), fetch32(s, pos + len - 4) & 0xffffffffL,
                    mul);
    }
    if (len > 0) {
      int a = s[pos] & 0xff;
      // Samples the first, middle and last bytes, e.g. indices 0, 1 and 2 for len 3.
      int b = s[pos + (len >> 1)] & 0xff;
      int c = s[pos + len - 1] & 0xff;
      int y = a + (b << 8);
      int z = len + (c << 2);
      return shift_mix(y * K2 ^ z * K0) * K2;
    }
    // Empty input always hashes to K2.
    return K2;
  }

  /*
    * Hash 17 to 32 bytes.
    */
  private static long hashLen17to32(byte [] s, int pos, int len) {
    long mul = K2 + len * 2;
    long a = fetch64(s, pos) * K1;
    long b = fetch64(s, pos + 8);
    long c = fetch64(s, pos + len - 8) * mul;
    long d = fetch64(s, pos + len - 16) * K2;
    return hash16(Long.rotateRight(a + b, 43) +
                  Long.rotateRight(c, 30) + d,
                  a + Long.rotateRight(b + K2, 18) + c, mul);
  }

  /*
    * Compute a 16-byte hash of 32 input bytes and the seeds a and b,
    * written into out.
    */
  private static void weakHashLen32WithSeeds(
      byte [] s, int pos, long a, long b, long[] out) {
    long w = fetch64(s, pos);
    long x = fetch64(s, pos + 8);
    long y = fetch64(s, pos + 16);
    long z = fetch64(s, pos + 24);

    a += w;
    b = Long.rotateRight(b + a + z, 21);
    long c = a;
    a += x;
    a += y;
    b += Long.rotateRight(a, 44);
    // The result goes into the caller's array, not a new one.
    out[0] = a + z;
    out[1] = b + c;
  }

  /**
    * Return an 8-byte hash for 33 to 64 bytes.
    * @param s The input array.
    * @return Hash value.
    */
  private static long hashLen33to64(byte [] s, int pos, int len) {
    long mul = K2 + len * 2;
    long a = fetch64(s, pos) * K2;
    long b = fetch64(s, pos + 8);
    long c = fetch64(s, pos + len - 8) * mul;
    long d = fetch64(s, pos + len - 16) * K2;
    long y = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d;
    long z = hash16(y, a + Long.rotateRight(b + K2, 18) + c, mul);
    long e = fetch64(s, pos + 16) * mul;
    long f = fetch64(s, pos + 24);
    long g = (y + fetch64(s, pos + len - 32)) * mul;
    long h = (z + fetch64(s, pos + len - 24)) * mul;
    return hash16(Long.rotateRight(e + f, 43) + Long.rotateRight(g, 30) + h,
                  e + Long.rotateRight(f + a, 18) + g, mul);
  }
}
