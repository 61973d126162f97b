/*
 * Holds a message with one optional nested t under field 4; bit 1 of e tracks whether it is
 * present. A builder from b() sets it, a(v) writes it and a() caches its encoded size. The switch
 * in a(d_2, ...) parses tag 34 by merging into any value already present. It reports the message
 * as initialized unless a present t fails its own y() check, and it supplies instances, builders
 * and a shared parser created on first use.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;

import java.io.IOException;

public final class al extends com.google.android.m4b.maps.bw.ah<al, al.a_2> implements bq {
    /**
     * Shared parser, made once in case 8; volatile so the double-checked read sees a fully built
     * object.
     */
    private static volatile bx<al> i;
    private static final al h = new al();
    /**
     * Bit 1 marks f as present.
     */
    private int e;
    private t f;
    /**
     * Cached initialization result: 2 unknown, 1 initialized, 0 not.
     */
    private byte g = 2;

    static {
        h.x();
        com.google.android.m4b.maps.bw.ah.a(al.class, h);
    }

    private al() {
    }

    /**
     * Reached only through the builder; getClass() throws NullPointerException on null before any
     * state changes.
     */
    private final void a(t value) {
        value.getClass();
        this.f = value;
        e |= 1;
    }

    public static al.a_2 b() {
        return (al.a_2) (com.google.android.m4b.maps.bw.ah.a_2) h.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                null, null);
    }

    /**
     * Shared default instance, with no field present.
     */
    public static al d() {
        return h;
    }

    @Override
    protected final Object c() {
        Object[] objArr = {"", ""};
        return com.google.android.m4b.maps.bw.ah.a(h,
                "", objArr);
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
        // Field 4 is written only when its bit is set; a null f is replaced by t's default
        // instance.
        if ((e & 1) == 1) {
            t f = this.f;
            output.a(4, f == null ? t.d() : f);
        }
        c.a(output);
    }

    @Override
    public final int a() {
        // d caches the size and -1 means not yet computed; with f absent the result is just c.f().
        int memoizedSize = d;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size;
        if ((e & 1) == 1) {
            t f = this.f;
            size = com.google.android.m4b.maps.bw.v.c(4, f == null ? t.d() : f);
        } else {
            size = 0;
        }
        return d = size + this.c.f();
    }

    @Override
    protected final Object a(com.google.android.m4b.maps.bw.ah.d_2 method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested method kind
        int ordinal = method.ordinal();
        int i = 0;
        switch (ordinal) {
            case 0:
                {
                    // A cached answer returns at once; otherwise only a present f can fail,
                    // through its own y().
                    byte g = this.g;
                    if (g == 1) {
                        return h;
                    }
                    if (g == 0) {
                        return null;
                    }
                    ((Boolean) arg0).getClass();
                    if ((this.e & 1) == 1) {
                        com.google.android.m4b.maps.bw.ah f = this.f;
                        if (!(f == null ? t.d() : f).y()) {
                            return null;
                        }
                    }
                    return h;
                }
            case 1:
                return this.g;
            case 2:
                // A non-null arg0 stores 1 and a null stores 0.
                this.g = (byte) (arg0 != null ? 1 : i);
                return null;
            case 3:
                {
                    // read tagged fields from the stream until the end tag
                    com.google.android.m4b.maps.bw.r input = (com.google.android.m4b.maps.bw.r) arg0;
                    com.google.android.m4b.maps.bw.y registry = (com.google.android.m4b.maps.bw.y) arg1;
                    registry.getClass();
                    while (i == 0) {
                        try {
                            if (false) {
                                throw (com.google.android.m4b.maps.bw.ar) null;
                            }
                            int tag = input.a();
                            if (tag != 0) {
                                // Tag 34 is 4 * 8 + 2, field 4 length-delimited; when f is already
                                // present, a builder seeded with it merges the new value in rather
                                // than replacing it.
                                if (tag == 34) {
                                    com.google.android.m4b.maps.bw.ah.a_2 builder;
                                    if ((this.e & 1) == 1) {
                                        com.google.android.m4b.maps.bw.ah f = this.f;
                                        com.google.android.m4b.maps.bw.ah.a_2 existing = (com.google.android.m4b.maps.bw.ah.a_2) f.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                                                null, null);
                                        existing.a(f);
                                        builder = (t.a_2) existing;
                                    } else {
                                        builder = null;
                                    }
                                    // f briefly holds only the parsed value until the merged
                                    // result replaces it.
                                    t parsed = this.f = input.a(t.d(), registry);
                                    if (builder != null) {
                                        builder.a(parsed);
                                        this.f = (t) builder.m();
                                    }
                                    this.e |= 1;
                                    continue;
                                }
                                // Other nonzero tags go to the inherited a(tag, input); a false
                                // return stops reading, as tag 0 does.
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
                return new al();
            case 6:
                return new al.a_2((byte) 0);
            case 7:
                break;
            case 8:
                // The static parser is named al.i because the local int i declared above shadows
                // it; only the first caller under the class lock creates it.
                if (al.i == null) {
                    synchronized (al.class) {
                        if (al.i == null) {
                            al.i = new com.google.android.m4b.maps.bw.d_2<>(h);
                        }
                    }
                }
                return al.i;
            default:
                throw new UnsupportedOperationException();
        }
        return h;
    }

    /**
     * Builder starting from the default instance; its setter calls the inherited l() before
     * writing into the held message, then returns itself for chaining.
     */
    public static final class a_2 extends com.google.android.m4b.maps.bw.ah.a_2<al, al.a_2> implements bq {
        private a_2() {
            super(al.h);
        }

        public final al.a_2 a(t value) {
            l();
            ((al) a).a(value);
            return this;
        }

        a_2(byte b) {
            this();
        }
    }
}
