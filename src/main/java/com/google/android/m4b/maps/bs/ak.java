/*
 * Holds a message with one optional integer, field 6, which reads as 14 when absent; bit 1 of e
 * marks whether it was set or parsed. With no required fields, the switch in a(d_2, ...) reports
 * each instance as initialized. That switch also parses tag 48, builds instances and builders, and
 * creates a shared parser on first request. The builder a_2 declares no setters of its own.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;

import java.io.IOException;

public final class ak extends com.google.android.m4b.maps.bw.ah<ak, ak.a_2> implements bq {
    /**
     * Shared parser, created once in case 8; volatile for the double-checked read.
     */
    private static volatile bx<ak> h;
    private static final ak g = new ak();
    /**
     * Bit 1 marks f as present.
     */
    private int e;
    /**
     * The value b() returns while field 6 is absent; it is not written unless bit 1 is set.
     */
    private int f = 14;

    static {
        g.x();
        com.google.android.m4b.maps.bw.ah.a(ak.class, g);
    }

    private ak() {
    }

    public static ak.a_2 d() {
        return (ak.a_2) (com.google.android.m4b.maps.bw.ah.a_2) g.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                null, null);
    }

    public static ak e() {
        return g;
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
        // Written as field 6 only when present, so the initial 14 alone never reaches the output.
        if ((e & 1) == 1) {
            output.b(6, f);
        }
        c.a(output);
    }

    public final int b() {
        return f;
    }

    @Override
    protected final Object c() {
        Object[] objArr = {"", ""};
        return com.google.android.m4b.maps.bw.ah.a(g,
                "", objArr);
    }

    @Override
    public final int a() {
        int memoizedSize = d;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Size is cached in d; an absent field adds 0, which leaves just c.f().
        return d = ((e & 1) == 1 ? com.google.android.m4b.maps.bw.v.f(6, f) : 0) + c.f();
    }

    @Override
    protected final Object a(com.google.android.m4b.maps.bw.ah.d_2 method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested method kind
        int ordinal = method.ordinal();
        int i = 0;
        switch (ordinal) {
            // No required fields: case 0 always returns the default instance, case 1 always
            // reports 1, and case 2 stores nothing.
            case 0:
                return g;
            case 1:
                return (byte) 1;
            case 2:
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
                                // Tag 48 is 6 * 8 + 0, field 6 as a varint read by input.f(); a
                                // repeat overwrites the value and sets bit 1.
                                if (tag == 48) {
                                    this.e |= 1;
                                    f = input.f();
                                    continue;
                                }
                                // Other nonzero tags go to the inherited a(tag, input); a false
                                // return ends reading.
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
                return new ak();
            case 6:
                return new ak.a_2((byte) 0);
            case 7:
                break;
            case 8:
                // Double-checked locking: only the first caller under the class lock creates the
                // parser.
                if (h == null) {
                    synchronized (ak.class) {
                        if (h == null) {
                            h = new com.google.android.m4b.maps.bw.d_2<>(g);
                        }
                    }
                }
                return h;
            default:
                throw new UnsupportedOperationException();
        }
        return g;
    }

    public static final class a_2 extends com.google.android.m4b.maps.bw.ah.a_2<ak, ak.a_2> implements bq {
        private a_2() {
            super(ak.g);
        }

        a_2(byte b) {
            this();
        }
    }
}
