/*
 * Holds a query message with a name, a repeated list of GattConnection items, a limit, an enabled
 * flag, an optional IntPair details value and an offset, and moves it to and from a stream. The
 * presence of the name, limit, enabled flag, details and offset is tracked by bits 0x1 to 0x10 of
 * bitField, while each item in the list is simply written. a(v) writes the present fields as
 * fields 1 to 6 in order, and a() sums the same fields and caches the total in d. The dispatcher
 * a(ah.d_2, ...) parses input, creates instances and builders, and lazily supplies one shared
 * parser. Outside parsing, the Builder can set only the name.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.aq;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;
import java.util.List;

public final class PlaceQuery extends ah<PlaceQuery, PlaceQuery.Builder>
    implements bq {
  /**
   * Presence bits are 0x1 for the name, 0x2 for the limit, 0x4 for enabled, 0x8 for details and
   * 0x10 for the offset. The write and size code skip any field whose bit is clear.
   */
  private int bitField;
  private String name_ = "";
  private aq<GattConnection> item_ = C();
  private int limit_;
  private boolean enabled_;
  private IntPair details_;
  private int offset_;
  private static final PlaceQuery DEFAULT_INSTANCE;
  private static volatile bx<PlaceQuery> PARSER;
  /**
   * Starts at 2. Case 2 of the dispatcher stores 1 when arg0 is non-null and 0 otherwise. Case 0
   * then answers from 1 or 0 without checking details again.
   */
  private byte memoizedIsInitialized;

  private PlaceQuery() {
    memoizedIsInitialized = 2;
  }

  public String getName() {
    return name_;
  }

  private void setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // The bit is set even for an empty string, so an empty name is still written as field 1.
    bitField |= 0x1;
    name_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER,
        null, null);
  }

  public static PlaceQuery getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static bx<PlaceQuery> parser() {
    return (bx<PlaceQuery>) DEFAULT_INSTANCE.a(ah.d_2.GET_PARSER, null, null);
  }

  @Override
  protected final Object c() {
    Object[] objects = new Object[] {
      "",
      "",
      "",
      GattConnection.class,
      "",
      "",
      "",
      "",
    };
    return ah.a(DEFAULT_INSTANCE, "", objects);
  }

  public List<GattConnection> getItems()  {
    return item_;
  }

  public int getItemCount() {
    return item_.size();
  }

  public int getLimit() {
    return limit_;
  }

  public boolean isEnabled() {
    return enabled_;
  }

  public boolean hasDetails() {
    return (bitField & 0x8) == 0x8;
  }

  public IntPair getDetails() {
    // Never returns null: an unset details value reads as IntPair's default instance.
    return details_ == null ? IntPair.getDefaultInstance() : details_;
  }

  public GattConnection getItem(int index) {
    return item_.get(index);
  }

  @Override
  public void a(v output)
      throws IOException {
    if ((bitField & 0x1) == 0x1) {
      output.a(1, getName());
    }
    for (int i = 0; i < item_.size(); i++) {
      output.a(2, item_.get(i));
    }
    if ((bitField & 0x2) == 0x2) {
      output.b(3, limit_);
    }
    if ((bitField & 0x4) == 0x4) {
      output.a(4, enabled_);
    }
    if ((bitField & 0x8) == 0x8) {
      output.a(5, getDetails());
    }
    if ((bitField & 0x10) == 0x10) {
      output.b(6, offset_);
    }
    c.a(output);
  }

  @Override
  public int a() {
    // d holds the last total, and -1 means none has been stored, so the sum below runs once and is
    // then reused.
    int size = d;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 0x1) == 0x1) {
      size += v.b(1, name_);
    }
    for (int i = 0; i < item_.size(); i++) {
      size += v.c(2, item_.get(i));
    }
    if ((bitField & 0x2) == 0x2) {
      size += v.f(3, limit_);
    }
    if ((bitField & 0x4) == 0x4) {
      size += v.b(4, enabled_);
    }
    if ((bitField & 0x8) == 0x8) {
      size += v.c(5, getDetails());
    }
    if ((bitField & 0x10) == 0x10) {
      size += v.f(6, offset_);
    }
    size += c.f();
    d = size;
    return size;
  }

  // Dispatches on the ordinal of the requested operation.
  @Override
  protected Object a(ah.d_2 method,
                                      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
          return DEFAULT_INSTANCE;
        }
        if (isInitialized == 0) {
          return null;
        }

        ((Boolean) arg0).booleanValue();
        // Only a details value that is present is checked. If its y() is false, returning null
        // reports this message as not initialized.
        if ((bitField & 0x8) == 0x8 && !getDetails().y()) {
          return null;
        }
        return DEFAULT_INSTANCE;
      }
      case 1: {
        return Byte.valueOf(memoizedIsInitialized);
      }
      case 2: {
        memoizedIsInitialized = (byte) ((arg0 != null) ? 1 : 0);
        return null;
      }
      case 3: {
        r input = (r) arg0;
        y extensionRegistry = (y) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        // Reads tags until it reaches tag 0, or an unknown tag that a(tag, input) declines. Each
        // known tag sets its field and its presence bit.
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
                  name_ = s;
                break;
              case 18:
                  // When item_.a() is false, the list is first replaced through d(), called with
                  // 10 for an empty list or with double its size (for example, 16 for 8 items).
                  // The item is appended after that.
                  if (!item_.a()) {
                      aq<GattConnection> oldInstance = item_;
                      item_ = oldInstance.d(oldInstance.size() == 0 ? 10 : oldInstance.size() * 2);
                    }
                    item_.add(input.a(
                      GattConnection.getDefaultInstance(), extensionRegistry));
                break;
              case 24:
                  bitField |= 0x2;
                  limit_ = input.f();
                break;
              case 32:
                  bitField |= 0x4;
                  enabled_ = input.i();
                break;
              case 42:
                 IntPair.Builder subBuilder = null;
            // A details value that was already read is loaded into a builder, the newly read value
            // is passed to it, and m() gives the stored result. The first occurrence is stored
            // just as it was read.
            if ((bitField & 0x8) == 0x8) {
              ah.a_2 builder = (ah.a_2) details_.a(ah.d_2.NEW_BUILDER, null, null);
              builder.a(details_);
              subBuilder = (IntPair.Builder) builder;
            }
                details_ = input.a(IntPair.getDefaultInstance(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.a(details_);
              details_ = (IntPair) subBuilder.m();
            }
            bitField |= 0x8;
                break;
              case 48:
                  bitField |= 0x10;
                  offset_ = input.f();
                break;
              default: {
                if (a(tag, input))
                  break;
                done = true;
              }
            }
          } catch (ar e) {
            // Parse errors leave the loop as a RuntimeException. An IOException is first wrapped
            // in an ar that carries its message.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new ar(e.getMessage()).a(this));
          }
        }
        break;
      }
      case 4: {
        item_.b();
        return null;
      }
      case 5: {
        return new PlaceQuery();
      }
      case 6: {
        return new Builder((byte) 0);
      }
      case 7: {
        break;
      }
      case 8: {
        // Double-checked creation. Because PARSER is volatile, the unlocked check sees a fully
        // built parser, and the lock stops two threads from each creating one.
        if (PARSER == null) {
          synchronized (PlaceQuery.class) {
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
    // Cases that break, which are parsing and case 7, return the default instance.
    return DEFAULT_INSTANCE;
  }

  static {
    // Runs once at class load. getDefaultInstance, newBuilder and parser all go through this
    // instance.
    DEFAULT_INSTANCE = new PlaceQuery();
    DEFAULT_INSTANCE.x();
    ah.a(PlaceQuery.class,
        DEFAULT_INSTANCE);
  }

  public static final class Builder extends
      ah.a_2<PlaceQuery, Builder> implements bq {
    private Builder() {
      super(PlaceQuery.DEFAULT_INSTANCE);
    }

    public Builder setName(String value) {
      // l() runs before the held instance is changed. A null name throws NullPointerException from
      // PlaceQuery.setName.
      l();
      ((PlaceQuery) a).setName(value);
      return this;
    }

    /**
     * Package-private entry used by case 6 of the dispatcher, because the no-argument constructor
     * is private.
     */
    Builder(byte unused) {
      this();
    }
  }
}
