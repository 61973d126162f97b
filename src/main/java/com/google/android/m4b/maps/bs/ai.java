/*
 * Holds a message with three optional fields: a nested k under field 1, a string under field 2 and
 * a nested a_3 under field 3. Bits 1, 2 and 4 of e record which fields are present. Instances are
 * filled through the builder a_2 obtained from f(), written by a(v) and sized by a(). They are
 * parsed by the switch in a(d_2, ...), which also answers initialization checks, creates instances
 * and builders, and hands out a shared parser made on first request. A message counts as
 * initialized only if a present field 1 passes its own check.
 */
package com.google.android.m4b.maps.bs;

import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;

import java.io.IOException;

public final class ai extends com.google.android.m4b.maps.bw.ah<ai, ai.a_2> implements bq {
    /**
     * Shared parser, created once in case 8 under the class lock; volatile so the unlocked first
     * read in the double-checked pattern sees a fully built object.
     */
    private static volatile bx<ai> k_3;
    /**
     * Default instance; the switch returns it for several requests and the builder starts from it.
     */
    private static final ai j = new ai();
    /**
     * Presence bits: 1 for f, 2 for g, 4 for h; the writer, sizer and parser test these bits
     * rather than nulls.
     */
    private int e;
    private k f;
    private com.google.android.m4b.maps.bz.a_2.a_3 h;
    /**
     * Cached initialization result: 2 means not yet known, 1 initialized, 0 not; case 0 reads it
     * and case 2 stores it.
     */
    private byte i = 2;
    private String g = "";

    static {
        // Static fields initialize in textual order, so j already exists when this block prepares
        // and registers it with ah.
        j.x();
        com.google.android.m4b.maps.bw.ah.a(ai.class, j);
    }

    private ai() {
    }

    /**
     * Reached only through the builder; getClass() throws NullPointerException on null before the
     * field or its presence bit changes.
     */
    private final void a(k value) {
        value.getClass();
        this.f = value;
        e |= 1;
    }

    /**
     * Asks the default instance for a builder; only case 6 of the switch returns an a_2, so that
     * is the branch this cast relies on.
     */
    public static ai.a_2 f() {
        return (ai.a_2) (com.google.android.m4b.maps.bw.ah.a_2) j.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                null, null);
    }

    /**
     * Tests bit 1 of e, which tells an explicitly set field 1 apart from the fallback that d()
     * returns.
     */
    public final boolean b() {
        return (e & 1) == 1;
    }

    @Override
    protected final Object c() {
        Object[] objArr = {"", "", "", ""};
        return com.google.android.m4b.maps.bw.ah.a(j,
                "", objArr);
    }

    /**
     * Falls back to k's default instance, so callers get a non-null k even when field 1 was never
     * set.
     */
    public final k d() {
        k value = this.f;
        return value == null ? k.d() : value;
    }

    public final String e() {
        return g;
    }

    /**
     * The presence bit is set before the assignment, but a null never reaches it because
     * getClass() throws first.
     */
    private final void a(String value) {
        value.getClass();
        e |= 2;
        this.g = value;
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
        // Fields are written in number order 1, 2, 3, each only when its bit is set; an absent
        // nested value is replaced by its type's default instance.
        if ((e & 1) == 1) {
            k f = this.f;
            output.a(1, f == null ? k.d() : f);
        }
        if ((e & 2) == 2) {
            output.a(2, g);
        }
        if ((e & 4) == 4) {
            com.google.android.m4b.maps.bz.a_2.a_3 h = this.h;
            output.a(3, h == null ? com.google.android.m4b.maps.bz.a_2.a_3.b() : h);
        }
        // The inherited c is written after all known fields.
        c.a(output);
    }

    @Override
    public final int a() {
        // d caches the encoded size and -1 means not yet computed, so the sum below runs once and
        // later calls return the stored value.
        int memoizedSize = d;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size;
        // For example, with only field 2 set, the size is v.b(2, g) plus c.f().
        if ((e & 1) == 1) {
            k f = this.f;
            size = com.google.android.m4b.maps.bw.v.c(1, f == null ? k.d() : f);
        } else {
            size = 0;
        }
        if ((e & 2) == 2) {
            size += com.google.android.m4b.maps.bw.v.b(2, g);
        }
        if ((e & 4) == 4) {
            com.google.android.m4b.maps.bz.a_2.a_3 h = this.h;
            size += com.google.android.m4b.maps.bw.v.c(3, h == null ? com.google.android.m4b.maps.bz.a_2.a_3.b() : h);
        }
        return d = size + this.c.f();
    }

    @Override
    protected final Object a(com.google.android.m4b.maps.bw.ah.d_2 method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested method kind
        int ordinal = method.ordinal();
        // The local int i shadows the byte field i, which is why the cache is reached as this.i
        // below; it also serves as the loop's done flag in case 3.
        int i = 0;
        switch (ordinal) {
            case 0:
                {
                    // A cached answer returns at once; otherwise only a present field 1 can fail
                    // the check, through its own y().
                    byte memoized = this.i;
                    if (memoized == 1) {
                        return j;
                    }
                    if (memoized == 0) {
                        return null;
                    }
                    ((Boolean) arg0).getClass();
                    if ((this.e & 1) == 1) {
                        com.google.android.m4b.maps.bw.ah f = this.f;
                        if (!(f == null ? k.d() : f).y()) {
                            return null;
                        }
                    }
                    return j;
                }
            case 1:
                return this.i;
            case 2:
                // A non-null arg0 stores 1 and a null stores 0, since i is still 0 here.
                this.i = (byte) (arg0 != null ? 1 : i);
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
                                // Tag 10 is field 1 times eight plus wire type 2 (8 + 2), the
                                // length-delimited nested k.
                                if (tag == 10) {
                                    com.google.android.m4b.maps.bw.ah.a_2 builder;
                                    // If field 1 is already present, a builder seeded with the old
                                    // value merges the newly parsed one into it, so repeated
                                    // occurrences combine instead of the last one replacing the
                                    // first.
                                    if ((this.e & 1) == 1) {
                                        com.google.android.m4b.maps.bw.ah f = this.f;
                                        com.google.android.m4b.maps.bw.ah.a_2 existing = (com.google.android.m4b.maps.bw.ah.a_2) f.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                                                null, null);
                                        existing.a(f);
                                        builder = (k.a_2) existing;
                                    } else {
                                        builder = null;
                                    }
                                    // f briefly holds only the newly parsed value; when a builder
                                    // exists, the merged result replaces it.
                                    k parsed = this.f = input.a(k.d(), registry);
                                    if (builder != null) {
                                        builder.a(parsed);
                                        this.f = (k) builder.m();
                                    }
                                    this.e |= 1;
                                    continue;
                                }
                                // Tag 18 is 2 * 8 + 2, field 2, read as a string by input.j(); a
                                // repeat simply overwrites it.
                                if (tag == 18) {
                                    String value = input.j();
                                    this.e |= 2;
                                    g = value;
                                    continue;
                                }
                                // Tag 26 is 3 * 8 + 2, field 3, merged with any value already
                                // present in the same way as field 1.
                                if (tag == 26) {
                                    com.google.android.m4b.maps.bw.ah.a_2 builder;
                                    if ((this.e & 4) == 4) {
                                        com.google.android.m4b.maps.bw.ah h = this.h;
                                        com.google.android.m4b.maps.bw.ah.a_2 existing = (com.google.android.m4b.maps.bw.ah.a_2) h.a(com.google.android.m4b.maps.bw.ah.d_2.NEW_BUILDER,
                                                null, null);
                                        existing.a(h);
                                        builder = (com.google.android.m4b.maps.bz.a_2.a_3.a_4) existing;
                                    } else {
                                        builder = null;
                                    }
                                    com.google.android.m4b.maps.bz.a_2.a_3 parsed = this.h = input.a(com.google.android.m4b.maps.bz.a_2.a_3.b(),
                                            registry);
                                    if (builder != null) {
                                        builder.a(parsed);
                                        this.h = (com.google.android.m4b.maps.bz.a_2.a_3) builder.m();
                                    }
                                    this.e |= 4;
                                    continue;
                                }
                                // Any other nonzero tag is passed to the inherited a(tag, input);
                                // a false return stops reading, just as tag 0 does.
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
                    // After parsing, break leads to the final return of the default instance, as
                    // case 7 does.
                    break;
                }
            case 4:
                return null;
            case 5:
                return new ai();
            case 6:
                return new ai.a_2((byte) 0);
            case 7:
                break;
            case 8:
                // Only the first caller to get the class lock builds the d_2 parser bound to the
                // default instance.
                if (k_3 == null) {
                    synchronized (ai.class) {
                        if (k_3 == null) {
                            k_3 = new com.google.android.m4b.maps.bw.d_2<>(j);
                        }
                    }
                }
                return k_3;
            default:
                throw new UnsupportedOperationException();
        }
        return j;
    }

    /**
     * Builder that starts from the default instance; each setter calls the inherited l() before
     * writing into the held message a, then returns itself for chaining.
     */
    public static final class a_2 extends com.google.android.m4b.maps.bw.ah.a_2<ai, ai.a_2> implements bq {
        private a_2() {
            super(ai.j);
        }

        public final ai.a_2 a(k value) {
            l();
            ((ai) a).a(value);
            return this;
        }

        a_2(byte b) {
            this();
        }

        public final ai.a_2 a(String value) {
            l();
            ((ai) a).a(value);
            return this;
        }
    }
}
