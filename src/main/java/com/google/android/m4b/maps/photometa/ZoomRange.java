/*
 * Holds a pair of integer zoom bounds, min and max, each tracked by a presence bit, and reads and
 * writes them as tagged binary fields 1 and 2. Values change only through the private setters
 * called by the nested Builder or through the parser, and bits are never cleared. Dispatcher case
 * 0 reports failure unless both bounds are set. The writer a(v) and the size method a() emit only
 * the bounds that are present. Nothing compares min with max, so any pair of ints, including min
 * above max, is accepted.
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

public final class ZoomRange extends ah<ZoomRange, ZoomRange.Builder> implements bq {
    private static final ZoomRange DEFAULT_INSTANCE;
    private static volatile bx<ZoomRange> PARSER;
    /**
     * Bit 1 marks min and bit 2 marks max. A stored 0 differs from an unset bound only by its bit.
     */
    private int bitField0_;
    private int min_ = 0;
    private int max_ = 0;
    /**
     * Same three states as in ClientSettings: 2 until dispatcher case 2 stores 1 or 0.
     */
    private byte memoizedIsInitialized = 2;

    /**
     * Each setter calls l() and then the private setter on the wrapped ZoomRange, returning this
     * so setMin and setMax can chain.
     */
    public static final class Builder extends a_2<ZoomRange, Builder> implements bq {
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(ZoomRange.DEFAULT_INSTANCE);
        }

        public final Builder setMin(int value) {
            l();
            ((ZoomRange) this.a).setMin(value);
            return this;
        }

        public final Builder setMax(int value) {
            l();
            ((ZoomRange) this.a).setMax(value);
            return this;
        }
    }

    private ZoomRange() {
    }

    static {
        DEFAULT_INSTANCE = new ZoomRange();
        DEFAULT_INSTANCE.x();
        ah.a(ZoomRange.class, DEFAULT_INSTANCE);
    }

    public static ZoomRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets the presence bit along with the value, so a min of 0 still counts as set.
     */
    private final void setMin(int value) {
        this.bitField0_ |= 1;
        this.min_ = value;
    }

    private final void setMax(int value) {
        this.bitField0_ |= 2;
        this.max_ = value;
    }

    @Override
    protected final Object c() {
        return ah.a(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    /**
     * Casts the default instance's dispatcher result for NEW_BUILDER to Builder.
     */
    public static Builder newBuilder() {
        return (Builder) ((a_2) DEFAULT_INSTANCE.a(d_2.NEW_BUILDER, null, null));
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                // Memo values 1 and 0 return at once. With the initial 2, the answer depends on
                // both presence bits: for example, with only min set bitField0_ is 1, so null
                // comes back.
                byte tmpMemoizedIsInitialized = this.memoizedIsInitialized;
                if (tmpMemoizedIsInitialized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (tmpMemoizedIsInitialized == 0) {
                    return null;
                }
                ((Boolean) arg0).booleanValue();
                // Both fields are required.
                return ((this.bitField0_ & 1) != 1 || (this.bitField0_ & 2) != 2) ? null : DEFAULT_INSTANCE;
            }
            case 1:
                return this.memoizedIsInitialized;
            case 2:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 3: {
                r input = (r) arg0;
                // A null extension registry is refused before any input is read.
                if ((y) arg1 == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                // Tag 8 is field 1 and tag 16 is field 2 (field number times 8, wire-type code 0).
                // Each handled tag continues the loop, while tag 0 or a false from a(tag, input)
                // falls through to done = true.
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                // A repeated bound overwrites the earlier value.
                                this.min_ = input.l();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.max_ = input.l();
                                continue;
                            }
                            if (a(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (ar e) {
                        // Errors leave as RuntimeException after going through ar.a(this), with an
                        // IOException first turned into an ar.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new ar(e2.getMessage()).a(this));
                    }
                }
                break;
            }
            case 4:
                return null;
            case 5:
                return new ZoomRange();
            case 6:
                return new Builder((byte) 0);
            case 7:
                break;
            case 8:
                // Lazily creates the shared parser. The second read under the class lock keeps two
                // threads from both installing one.
                bx<ZoomRange> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (ZoomRange.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            com.google.android.m4b.maps.bw.d_2<ZoomRange> parser = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                            tmpPARSER = parser;
                            PARSER = parser;
                        }
                    }
                }
                return tmpPARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void a(v output) throws IOException {
        // Writes each present bound under the field number the parser expects: 1 for tag 8 and 2
        // for tag 16.
        if ((this.bitField0_ & 1) == 1) {
            output.c(1, this.min_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.c(2, this.max_);
        }
        c.a(output);
    }

    @Override
    public final int a() {
        // Returns d once it is no longer -1. Otherwise it sums the present bounds, adds c.f() and
        // stores the total, and it must keep the same conditions as the writer above.
        int i = this.d;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0_ & 1) == 1) {
            i = v.g(1, this.min_) + 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            i += v.g(2, this.max_);
        }
        this.d = i + this.c.f();
        return this.d;
    }
}
