/*
 * Holds a single text field, whose presence is tracked by bit 0x1 of bitField, and writes, sizes
 * and parses it in the same pattern as the other messages here. It keeps no initialization memo,
 * so its dispatcher answers those requests with fixed results. Outside parsing, the text is set
 * only through the Builder's setText.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;

public final class TextMessage extends ah<TextMessage, TextMessage.Builder>
    implements bq {
  private int bitField;
  /**
   * setText and the parser are the only writers, and both set bit 0x1 alongside it.
   */
  private String text_ = "";
  private static final TextMessage DEFAULT_INSTANCE;
  private static volatile bx<TextMessage> PARSER;

  private TextMessage() {}

  private void setText(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // An empty string still sets the bit, so it is still written as field 1.
    bitField |= 0x1;
    text_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER,
        null, null);
  }

  @Override
  protected final Object c() {
    Object[] objects = new Object[] {
      "",
      "",
    };
    return ah.a(DEFAULT_INSTANCE, "", objects);
  }

  @Override
  public void a(v output)
      throws IOException {
    if ((bitField & 0x1) == 0x1) {
      output.a(1, text_);
    }
    c.a(output);
  }

  @Override
  public int a() {
    int size = d;
    if (size != -1) {
      return size;
    }
    // The total is the text's size when bit 0x1 is set (otherwise 0) plus c.f(). It is stored in
    // d, so later calls return it while d is not -1.
    size = ((bitField & 0x1) == 0x1 ? v.b(1, text_) : 0) + c.f();
    d = size;
    return size;
  }

  // Dispatches on the ordinal of the requested operation.
  @Override
  protected Object a(ah.d_2 method,
                                      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        // With no memo field, case 0 always returns the default instance, case 1 reports 1 and
        // case 2 stores nothing.
        return DEFAULT_INSTANCE;
      }
      case 1: {
        return Byte.valueOf((byte) 1);
      }
      case 2: {
        return null;
      }
      case 3: {
        r input = (r) arg0;
        y extensionRegistry = (y) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        // Reads until tag 0, or an unknown tag that a(tag, input) declines. A repeated text tag
        // overwrites the earlier text.
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                  String s = input.j();
                  bitField |= 0x1;
                  text_ = s;
                break;
              default: {
                if (a(tag, input))
                  break;
                done = true;
              }
            }
          } catch (ar e) {
            // Parse errors leave the loop wrapped in a RuntimeException. An IOException becomes an
            // ar carrying its message first.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new ar(e.getMessage()).a(this));
          }
        }
        break;
      }
      case 4: {
        return null;
      }
      case 5: {
        return new TextMessage();
      }
      case 6: {
        return new Builder((byte) 0);
      }
      case 7: {
        break;
      }
      case 8: {
        // Double-checked creation under the class lock. The volatile field lets the unlocked check
        // see a fully built parser.
        if (PARSER == null) {
          synchronized (TextMessage.class) {
            if (PARSER == null) {
              PARSER = new com.google.android.m4b.maps.bw.d_2<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new TextMessage();
    DEFAULT_INSTANCE.x();
    ah.a(TextMessage.class,
        DEFAULT_INSTANCE);
  }

  public static final class Builder extends
      ah.a_2<TextMessage, Builder> implements bq {
    private Builder() {
      super(TextMessage.DEFAULT_INSTANCE);
    }

    public Builder setText(String value) {
      // l() runs before the held instance changes. Null text throws NullPointerException from
      // TextMessage.setText.
      l();
      ((TextMessage) a).setText(value);
      return this;
    }

    Builder(byte unused) {
      this();
    }
  }
}
