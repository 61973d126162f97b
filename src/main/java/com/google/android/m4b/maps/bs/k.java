/*
 * Holds two 64-bit values, each with its own presence bit in e, and a builder that sets them. The
 * static default instance i is created once and registered with ah. d() returns i, and the builder
 * constructor starts from it. Writing, sizing and the initialization check all test the same bits,
 * so a value counts only once it has been set or parsed. Parsing, creating instances and builders,
 * and creating the parser all go through the dispatch method, chosen by the ordinal of d_2.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;

import java.io.IOException;

public final class k extends ah
    <k, k.a_2>
    implements bq {

  /**
   * Builder for {@link k}.
   */
  public static final class a_2
      extends ah.a_2<k, a_2>
      implements bq {
    private a_2() {
      super(k.i);
    }

    /**
     * Calls l() first, then sets the first value through the message's private setter, which also
     * sets presence bit 1; it returns this so calls can be chained.
     */
    public final a_2 a(long value) {
      l();
      ((k) a).a(value);
      return this;
    }

    /**
     * Same pattern as a(long), but it targets the second value and presence bit 2.
     */
    public final a_2 b(long value) {
      l();
      ((k) a).b(value);
      return this;
    }
  }

  private static final k i;
  static {
    // Runs once when the class loads; every later d() and every new builder refer to this same
    // object.
    i = new k();
    i.x();
    ah.a(k.class, i);
  }

  private k() {}

  // Bits of the fields that have been set.
  private int e = 0;

  private long f = 0L;

  private long g = 0L;

  /**
   * The bit is set even when the value is 0, so an explicit zero is still written and still counts
   * toward the required check.
   */
  private void a(long value) {
    e |= 1;
    f = value;
  }

  private void b(long value) {
    e |= 2;
    g = value;
  }

  public static k d() {
    return i;
  }

  @Override
  protected final Object c() {
    Object[] objects = new Object[] {"", "", ""};
    return ah.a(i, "", objects);
  }

  public static a_2 b() {
    return (a_2) i.a(d_2.NEW_BUILDER, null, null);
  }

  @Override
  public final void a(v output) throws IOException {
    // The first value is written before the second, and c comes last; a() must add up the sizes of
    // the same pieces.
    if ((e & 1) == 1) {
      output.c(1, f);
    }
    if ((e & 2) == 2) {
      output.c(2, g);
    }
    c.a(output);
  }

  @Override
  public final int a() {
    // d caches the computed size, and -1 means it has not been computed yet; with both bits set
    // the result is v.g(1, f) + v.g(2, g) + c.f().
    int size = d;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((e & 1) == 1) {
      size += v.g(1, f);
    }
    if ((e & 2) == 2) {
      size += v.g(2, g);
    }
    size += c.f();
    d = size;
    return size;
  }

  // Dispatches on the ordinal of the requested operation.
  @Override
  protected final Object a(d_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        {
          // h is 1 for initialized, 0 for not, and 2 for unchecked; only the unchecked state looks
          // at the fields, and this case never writes the result back into h.
          byte isInitialized = h;
          if (isInitialized == 1) {
            return i;
          }
          if (isInitialized == 0) {
            return null;
          }

          // Both fields are required.
          if ((e & 1) == 1) {
            if ((e & 2) == 2) {
              return i;
            }
          }
          return null;
        }
      case 1:
        {
          return Byte.valueOf(h);
        }
      case 2:
        {
          // h is set to 0 when arg0 is null and to 1 otherwise.
          h = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      case 3:
        {
          r input = (r) arg0;
          boolean done = false;
          while (!done) {
            try {
              // Tag 9 is field 1 shifted left by three with low bits 1, and 17 is field 2 encoded
              // the same way; tag 0 ends the loop. If the same tag appears twice, the later value
              // replaces the earlier one.
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 9: {
                  e |= 1;
                  f = input.g();
                  break;
                }
                case 17: {
                  e |= 2;
                  g = input.g();
                  break;
                }
                default: {
                  // A tag that a(tag, input) does not accept also stops parsing.
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              // Both kinds of failure leave as RuntimeException; a plain IOException is first
              // wrapped in ar so that this message is attached either way.
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(new ar(e.getMessage()).a(this));
            }
          }
          break;
        }
      case 4:
        {
          return null;
        }
      case 5:
        {
          return new k();
        }
      case 6:
        {
          return new a_2();
        }
      // Falls through to the final return, which gives back i, just as parsing does.
      case 7:
        break;
      case 8:
        {
          // Double-checked locking: the first read needs no lock, and the second read under the
          // class lock makes sure only one parser is ever stored in j.
          bx<k> parser = j;
          if (parser == null) {
            synchronized (k.class) {
              parser = j;
              if (parser == null) {
                parser =
                    new com.google.android.m4b.maps.bw.d_2<k>(i);
                j = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw new UnsupportedOperationException();
    }
    return i;
  }

  /**
   * volatile lets a read outside the lock see a parser that has been fully built.
   */
  private volatile static bx<k> j;

  // 1 when initialized, 0 when not, 2 when not yet checked.
  private byte h = 2;
}
