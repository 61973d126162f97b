/*
 * Holds a reply with a Status code and an optional PlaceQuery result, whose presence is tracked by
 * bits 0x1 and 0x2 of bitField. Parsing keeps only the status numbers that Status.forNumber knows
 * and hands any others to super.a. getStatus turns anything it cannot map into GENERAL_ERROR.
 * Writing and size counting cover the same two fields in the same order, and the size is cached in
 * d. The Builder declares no setters of its own.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.al;
import com.google.android.m4b.maps.bw.am;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;

public final class QueryReply extends ah<QueryReply, QueryReply.Builder>
    implements bq {
  private int bitField;
  /**
   * 100 maps to GENERAL_ERROR, so a reply with no status read reports a general error.
   */
  private int status_ = 100;
  private PlaceQuery result_;
  private static final QueryReply DEFAULT_INSTANCE;
  private static volatile bx<QueryReply> PARSER;
  private byte memoizedIsInitialized;

  public enum Status implements al {
    SUCCESS(0),
    BACKEND_FAILURE(1),
    NOT_FOUND(2),
    GENERAL_ERROR(100);

    /**
     * Shared verifier returned by internalGetVerifier. It accepts exactly the numbers that
     * forNumber maps.
     */
    private static final am<Status> internalValueMap =
        new StatusVerifier();
    private final int value;

    Status(int value) {
      this.value = value;
    }

    public static am<Status>
        internalGetVerifier() {
      return internalValueMap;
    }

    @Override
    public final int a() {
      return value;
    }

    /**
     * Returns null for any number other than 0, 1, 2 and 100, and leaves the fallback to the
     * caller.
     */
    public static Status forNumber(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return BACKEND_FAILURE;
        case 2: return NOT_FOUND;
        case 100: return GENERAL_ERROR;
        default: return null;
      }
    }
  }

  private QueryReply() {
    memoizedIsInitialized = 2;
  }

  public static bx<QueryReply> parser() {
    return (bx<QueryReply>) DEFAULT_INSTANCE.a(ah.d_2.GET_PARSER, null, null);
  }

  @Override
  public void a(v output)
      throws IOException {
    if ((bitField & 0x1) == 0x1) {
      output.b(1, status_);
    }
    if ((bitField & 0x2) == 0x2) {
      output.a(2, getResult());
    }
    c.a(output);
  }

  public Status getStatus() {
    Status status = Status.forNumber(status_);
    // Falls back to GENERAL_ERROR whenever status_ holds a number that forNumber rejects.
    return status == null ? Status.GENERAL_ERROR : status;
  }

  @Override
  protected final Object c() {
    Object[] objects = new Object[] {
      "",
      "",
      Status.internalGetVerifier(),
      "",
    };
    return ah.a(DEFAULT_INSTANCE, "", objects);
  }

  public boolean hasResult() {
    return (bitField & 0x2) == 0x2;
  }

  public PlaceQuery getResult() {
    // Never returns null: an absent result reads as PlaceQuery's default instance.
    return result_ == null ? PlaceQuery.getDefaultInstance() : result_;
  }

  @Override
  public int a() {
    // The total cached in d is returned unless it is -1, in which case it is recomputed and
    // stored.
    int size = d;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 0x1) == 0x1) {
      size += v.k(1, status_);
    }
    if ((bitField & 0x2) == 0x2) {
      size += v.c(2, getResult());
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
        // A result that is present but whose y() is false makes this reply report as not
        // initialized.
        if ((bitField & 0x2) == 0x2 && !getResult().y()) {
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
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                  int rawValue = input.m();
              // An unknown number such as 7 goes to super.a(1, 7) instead. Bit 0x1 stays clear and
              // status_ keeps its previous value.
              if (Status.forNumber(rawValue) == null) {
                super.a(1, rawValue);
              } else {
                bitField |= 0x1;
                status_ = rawValue;
              }
                break;
              case 18:
                  PlaceQuery.Builder subBuilder = null;
              // A result read earlier is loaded into a builder and the new one is passed to it, so
              // both contribute. The first result is stored as read.
              if ((bitField & 0x2) == 0x2) {
                ah.a_2 builder = (ah.a_2) result_.a(ah.d_2.NEW_BUILDER, null, null);
                builder.a(result_);
                subBuilder = (PlaceQuery.Builder) builder;
              }
                result_ = input.a(PlaceQuery.getDefaultInstance(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.a(result_);
                result_ = (PlaceQuery) subBuilder.m();
              }
              bitField |= 0x2;
                break;
              default: {
                if (a(tag, input))
                  break;
                done = true;
              }
            }
          } catch (ar e) {
            // Both kinds of failure surface as a RuntimeException wrapping an ar.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(new ar(e.getMessage()).a(this));
          }
        }
        break;
      }
      case 4: {
        // There is no repeated field, so unlike PlaceQuery this case acts on nothing.
        return null;
      }
      case 5: {
        return new QueryReply();
      }
      case 6: {
        return new Builder((byte) 0);
      }
      case 7: {
        break;
      }
      case 8: {
        // Created once under the class lock. Because PARSER is volatile, the unlocked check sees a
        // fully built parser.
        if (PARSER == null) {
          synchronized (QueryReply.class) {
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
    DEFAULT_INSTANCE = new QueryReply();
    DEFAULT_INSTANCE.x();
    ah.a(QueryReply.class,
        DEFAULT_INSTANCE);
  }

  public static final class Builder extends
      ah.a_2<QueryReply, Builder> implements bq {
    private Builder() {
      super(QueryReply.DEFAULT_INSTANCE);
    }

    /**
     * Used by case 6 of the dispatcher.
     */
    Builder(byte unused) {
      this();
    }
  }
}
