/*
 * Holds one enum-coded integer, whose only defined value is b_2.TYPE_PNG, and one float that
 * defaults to 1, each with a presence bit in e. The builder can only set the float. a(prototype)
 * makes a new builder from the default instance and passes the prototype to it. When parsing, an
 * enum number that b_2 does not know is stored through super.a(1, value) and never reaches f.
 * Unlike k, the dispatch method reports the message as initialized without checking any field.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.al;
import com.google.android.m4b.maps.bw.am;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;

import java.io.IOException;

public final class l_2 extends ah
    <l_2, l_2.a_2>
    implements bq {

  /**
   * Builder for {@link l_2}.
   */
  public static final class a_2
      extends ah.a_2<l_2, a_2>
      implements bq {
    private a_2() {
      super(l_2.h);
    }

    /**
     * Calls l(), then sets the float on the message, which also marks presence bit 2.
     */
    public final a_2 a(float value) {
      l();
      ((l_2) a).a(value);
      return this;
    }
  }

  private static final l_2 h;
  static {
    h = new l_2();
    h.x();
    ah.a(l_2.class, h);
  }

  private l_2() {}

  /**
   * Allowed values of the first field.
   */
  public enum b_2 implements al {
    /**
     * a(int) maps only 0 to this constant and returns null for every other number.
     */
    TYPE_PNG(0);


    @Override
    public final int a() {
      return c;
    }

    public static b_2 a(int value) {
      switch (value) {
        case 0: return TYPE_PNG;
        default: return null;
      }
    }

    /**
     * Returns the shared m_2 instance; c() puts it in its object array.
     */
    public static am<b_2>
        b() {
      return b;
    }
    private static final am<b_2>
        b =
          new m_2();

    private final int c;

    private b_2(int value) {
      this.c = value;
    }
  }

  // Bits of the fields that have been set.
  private int e = 0;

  /**
   * The only assignment is during parsing, and only when b_2.a recognises the number read.
   */
  private int f = 0;

  /**
   * Because the default is 1, b() returns 1 until a value is set or parsed.
   */
  private float g = 1F;

  public final float b() { return g; }

  private void a(float value) {
    // Bit 2 goes with the float, which is written as field number 5; bits follow the order of
    // declaration, not field numbers.
    e |= 2;
    g = value;
  }

  public static l_2 d() {
    return h;
  }

  @Override
  protected final Object c() {
    Object[] objects = new Object[] {"", "", b_2.b(), ""};
    return ah.a(h, "", objects);
  }

  @Override
  public final void a(v output) throws IOException {
    // The enum goes out with output.b as field 1 and the float with output.a as field 5, and only
    // the fields whose bits are set are written.
    if ((e & 1) == 1) {
      output.b(1, f);
    }
    if ((e & 2) == 2) {
      output.a(5, g);
    }
    c.a(output);
  }

  @Override
  public final int a() {
    // The cache in d works as in k: -1 means not yet computed.
    int size = d;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((e & 1) == 1) {
      size += v.k(1, f);
    }
    if ((e & 2) == 2) {
      size += v.b(5, g);
    }
    size += c.f();
    d = size;
    return size;
  }

  /**
   * Every call starts a fresh builder from the default instance h.
   */
  public static a_2 a(l_2 prototype) {
    return (a_2) ((ah.a_2) h.a(d_2.NEW_BUILDER, null, null))
        .a(prototype);
  }

  // Dispatches on the ordinal of the requested operation.
  @Override
  protected final Object a(d_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      // Returns h and the constant 1 without looking at e.
      case 0:
        {
          return h;
        }
      case 1:
        {
          return Byte.valueOf((byte) 1);
        }
      case 2:
        {
          return null;
        }
      case 3:
        {
          r input = (r) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // Tag 8 is field 1 with low bits 0. For example, a value of 3 makes b_2.a(3)
                  // null, so 3 goes to super.a(1, 3) and f and bit 1 stay unchanged; a value of 0
                  // sets bit 1 and f = 0.
                  int value = input.m();
                  // Unknown enum values are kept as unknown fields.
                  if (b_2.a(value) == null) {
                    super.a(1, value);
                  } else {
                    e |= 1;
                    f = value;
                  }
                  break;
                }
                // 45 is field 5 shifted left by three, plus 5.
                case 45: {
                  e |= 2;
                  g = input.c();
                  break;
                }
                default: {
                  // Parsing stops when a(tag, input) does not accept a tag.
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              // A plain IOException is wrapped in ar before being thrown as RuntimeException.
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
          return new l_2();
        }
      case 6:
        {
          return new a_2();
        }
      case 7:
        break;
      case 8:
        {
          // Lazily creates one parser per class, using the same double-checked locking on volatile
          // i as k.
          bx<l_2> parser = i;
          if (parser == null) {
            synchronized (l_2.class) {
              parser = i;
              if (parser == null) {
                parser =
                    new com.google.android.m4b.maps.bw.d_2<l_2>(h);
                i = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw new UnsupportedOperationException();
    }
    return h;
  }

  private volatile static bx<l_2> i;
}
