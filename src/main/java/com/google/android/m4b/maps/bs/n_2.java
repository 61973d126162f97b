/*
 * Holds eight string fields, each with a presence bit in e: field n uses bit 1 << (n - 1), from 1
 * up to 128. Fields 2, 3 and 4 start with non-empty default strings and the rest start empty. The
 * getters return the stored string whether or not its bit is set. The builder declares no setters,
 * so values come only from parsing. Writing and sizing walk fields 1 to 8 in order and skip any
 * field whose bit is clear. The dispatch method reports initialized without checking any field.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;

import java.io.IOException;

public final class n_2 extends ah
    <n_2, n_2.a_2>
    implements bq {

  /**
   * Builder for {@link n_2}.
   */
  public static final class a_2
      extends ah.a_2<n_2, a_2>
      implements bq {
    private a_2() {
      super(n_2.n);
    }
  }

  private static final n_2 n;
  static {
    n = new n_2();
    n.x();
    ah.a(n_2.class, n);
  }

  private n_2() {}

  // Bits of the fields that have been set.
  private int e = 0;

  /**
   * Field 1 uses bit 1; b() returns it.
   */
  private String f = "";


  /**
   * Field 2 is returned by d(). Its default is never written unless bit 2 is set, which only
   * parsing does.
   */
  private String g = "https://www.google.com/maps/photometa/v1";

  private String h = "https://www.google.com/maps/photometa/si/v1";

  private String i = "https://www.google.com/maps/photometa/ac/v1";

  private String j = "";

  private String k = "";

  private String l = "";

  private String m = "";

  /**
   * Every call creates a new builder based on the default instance n.
   */
  public static a_2 k() {
    return (a_2) n.a(d_2.NEW_BUILDER, null, null);
  }

  public static n_2 l() {
    return n;
  }

  @Override
  public final void a(v output) throws IOException {
    // For example, e == 5 writes only fields 1 and 3, in that order, and then c.
    if ((e & 1) == 1) {
      output.a(1, f);
    }
    if ((e & 2) == 2) {
      output.a(2, g);
    }
    if ((e & 4) == 4) {
      output.a(3, h);
    }
    if ((e & 8) == 8) {
      output.a(4, i);
    }
    if ((e & 16) == 16) {
      output.a(5, j);
    }
    if ((e & 32) == 32) {
      output.a(6, k);
    }
    if ((e & 64) == 64) {
      output.a(7, l);
    }
    if ((e & 128) == 128) {
      output.a(8, m);
    }
    c.a(output);
  }

  @Override
  protected final Object c() {
    Object[] objects = new Object[] {"", "", "", "", "", "", "", "", ""};
    return ah.a(n, "", objects);
  }

  /**
   * None of these getters checks e, so an unset field returns its default instead of null.
   */
  public final String b() { return f; }

  public final String d() { return g; }

  public final String e() { return h; }

  public final String f() { return i; }

  public final String g() { return j; }

  public final String h() { return k; }

  public final String i() { return l; }

  public final String j() { return m; }

  @Override
  public final int a() {
    // The sizes of the eight strings are added under the same bit tests as in writing, and the
    // total is cached in d.
    int size = d;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((e & 1) == 1) {
      size += v.b(1, f);
    }
    if ((e & 2) == 2) {
      size += v.b(2, g);
    }
    if ((e & 4) == 4) {
      size += v.b(3, h);
    }
    if ((e & 8) == 8) {
      size += v.b(4, i);
    }
    if ((e & 16) == 16) {
      size += v.b(5, j);
    }
    if ((e & 32) == 32) {
      size += v.b(6, k);
    }
    if ((e & 64) == 64) {
      size += v.b(7, l);
    }
    if ((e & 128) == 128) {
      size += v.b(8, m);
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
          // Returns n and the constant 1 without looking at e.
          return n;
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
              // Each tag is the field number shifted left by three, plus 2. For example, 34 = (4
              // << 3) | 2 reads field 4 into i and sets bit 8. If a tag repeats, the later string
              // replaces the earlier one.
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  String s = input.j();
                  e |= 1;
                  f = s;
                  break;
                }
                case 18: {
                  String s = input.j();
                  e |= 2;
                  g = s;
                  break;
                }
                case 26: {
                  String s = input.j();
                  e |= 4;
                  h = s;
                  break;
                }
                case 34: {
                  String s = input.j();
                  e |= 8;
                  i = s;
                  break;
                }
                case 42: {
                  String s = input.j();
                  e |= 16;
                  j = s;
                  break;
                }
                case 50: {
                  String s = input.j();
                  e |= 32;
                  k = s;
                  break;
                }
                case 58: {
                  String s = input.j();
                  e |= 64;
                  l = s;
                  break;
                }
                case 66: {
                  String s = input.j();
                  e |= 128;
                  m = s;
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
              // An IOException is first wrapped in ar; both cases are thrown as RuntimeException
              // with this message attached.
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
          return new n_2();
        }
      case 6:
        {
          return new a_2();
        }
      // Falls through to the final return of n, just as parsing does.
      case 7:
        break;
      case 8:
        {
          // Lazily creates one parser per class; the second read of o under the class lock keeps
          // two threads from each storing their own.
          bx<n_2> parser = o;
          if (parser == null) {
            synchronized (n_2.class) {
              parser = o;
              if (parser == null) {
                parser =
                    new com.google.android.m4b.maps.bw.d_2<n_2>(n);
                o = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw new UnsupportedOperationException();
    }
    return n;
  }

  /**
   * volatile lets the read outside the lock see a parser that has been fully built.
   */
  private volatile static bx<n_2> o;
}
