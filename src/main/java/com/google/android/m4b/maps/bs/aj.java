/*
 * Holds a message with two 32-bit integer fields, numbers 1 and 2, and both are required: the
 * check in case 0 fails unless bits 1 and 2 of e are set. Values are set through the builder a_2
 * from e(), written with output.e and sized with v.i. The switch in a(d_2, ...) parses them from
 * fixed 32-bit reads and also supplies new instances, builders and a shared parser built on first
 * request.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;

import java.io.IOException;

public final class aj extends com.google.android.m4b.maps.bw.ah<aj, aj.a_2> implements bq {
    /**
     * Shared parser, made once in case 8 under the class lock; volatile for the double-checked
     * read.
     */
    private static volatile bx<aj> j;
    private static final aj i = new aj();
    /**
     * Presence bits: 1 for f, 2 for g.
     */
    private int e;
    private int f;
    private int g;
    /**
     * Cached initialization result: 2 unknown, 1 initialized, 0 not.
     */
    private byte h = 2;

    static {
        i.x();
        com.google.android.m4b.maps.bw.ah.a(aj.class, i);
    }

    private aj() {
    }

    /**
     * Accepts any int and marks field 1 present; there is no range check.
     */
    private final void a(int value) {
        e |= 1;
        this.f = value;
    }

    public static aj.a_2 e() {
        return (aj.a_2) (com.google.android.m4b.maps.bw.ah.a_2) i.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                null, null);
    }

    /**
     * The shared default has no presence bits set, so the required-field check in case 0 rejects
     * it.
     */
    public static aj f() {
        return i;
    }

    /**
     * Returns 0 when field 1 was never set, so b() alone cannot tell an unset field from a zero.
     */
    public final int b() {
        return f;
    }

    @Override
    protected final Object c() {
        Object[] objArr = {"", "", ""};
        return com.google.android.m4b.maps.bw.ah.a(i,
                "", objArr);
    }

    public final int d() {
        return g;
    }

    private final void b(int value) {
        e |= 2;
        this.g = value;
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
        // Writes field 1 and then field 2, each only when its bit is set.
        if ((e & 1) == 1) {
            output.e(1, f);
        }
        if ((e & 2) == 2) {
            output.e(2, g);
        }
        c.a(output);
    }

    @Override
    public final int a() {
        // Size is cached in d (-1 means not computed); with both fields set it is v.i(1, f) +
        // v.i(2, g) + c.f().
        int memoizedSize = d;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size;
        if ((e & 1) == 1) {
            size = com.google.android.m4b.maps.bw.v.i(1, f);
        } else {
            size = 0;
        }
        return d = ((e & 2) == 2 ? size + com.google.android.m4b.maps.bw.v.i(2, g) : size) + c.f();
    }

    @Override
    protected final Object a(com.google.android.m4b.maps.bw.ah.d_2 method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested method kind
        int ordinal = method.ordinal();
        // The local int i, e and h shadow fields, which is why the default instance is reached as
        // aj.i and the fields as this.h and this.e.
        int i = 0;
        switch (ordinal) {
            case 0:
                {
                    // A cached answer returns at once; otherwise the result depends only on both
                    // presence bits.
                    byte h = this.h;
                    if (h == 1) {
                        return aj.i;
                    }
                    if (h == 0) {
                        return null;
                    }
                    ((Boolean) arg0).getClass();
                    int e = this.e;
                    // both fields are required
                    if ((e & 1) == 1 && (e & 2) == 2) {
                        return aj.i;
                    }
                    return null;
                }
            case 1:
                return this.h;
            case 2:
                // A non-null arg0 stores 1 and a null stores 0.
                this.h = (byte) (arg0 != null ? 1 : i);
                return null;
            case 3:
                {
                    // read tagged fields from the stream until the end tag
                    com.google.android.m4b.maps.bw.r input = (com.google.android.m4b.maps.bw.r) arg0;
                    ((com.google.android.m4b.maps.bw.y) arg1).getClass();
                    while (i == 0) {
                        try {
                            if (false) {
                                throw (com.google.android.m4b.maps.bw.ar) null;
                            }
                            int tag = input.a();
                            if (tag != 0) {
                                // Tag 13 is 1 * 8 + 5 (field 1, wire type 5) and tag 21 is 2 * 8 +
                                // 5 (field 2), both read by input.h(); a repeated field overwrites
                                // the earlier value.
                                if (tag == 13) {
                                    this.e |= 1;
                                    f = input.h();
                                    continue;
                                }
                                if (tag == 21) {
                                    this.e |= 2;
                                    g = input.h();
                                    continue;
                                }
                                // Other nonzero tags go to the inherited a(tag, input); a false
                                // return ends the loop, as tag 0 does.
                                if (a(tag, input)) {
                                    continue;
                                }
                            }
                            i = 1;
                        } catch (com.google.android.m4b.maps.bw.ar e) {
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.android.m4b.maps.bw.ar(e2.getMessage()).a(this));
                        } catch (Throwable e3) {
                            throw e3;
                        }
                    }
                    break;
                }
            case 4:
                return null;
            case 5:
                return new aj();
            case 6:
                return new aj.a_2((byte) 0);
            case 7:
                break;
            case 8:
                // Double-checked locking: only the first caller under the class lock creates the
                // d_2 parser.
                if (j == null) {
                    synchronized (aj.class) {
                        if (j == null) {
                            j = new com.google.android.m4b.maps.bw.d_2<>(aj.i);
                        }
                    }
                }
                return j;
            default:
                throw new UnsupportedOperationException();
        }
        return aj.i;
    }

    /**
     * Builder whose setters call the inherited l() before writing into the held message, then
     * return themselves for chaining.
     */
    public static final class a_2 extends com.google.android.m4b.maps.bw.ah.a_2<aj, aj.a_2> implements bq {
        private a_2() {
            super(aj.i);
        }

        public final aj.a_2 a(int value) {
            l();
            ((aj) a).a(value);
            return this;
        }

        public final aj.a_2 b(int value) {
            l();
            ((aj) a).b(value);
            return this;
        }

        a_2(byte b) {
            this();
        }
    }
}
