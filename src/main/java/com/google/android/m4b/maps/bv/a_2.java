/*
 * Holds up to four optional nested messages at field numbers 1, 3, 4 and 6, and converts them to
 * and from tagged binary form. Bits 1, 2, 4 and 8 of e mark which messages are present. a(v) and
 * a() walk the fields in the same order, and both substitute the field type's b() default when a
 * present field is null. Parsing in case 3 of a(d_2, ...) sets a field and its bit for each tag,
 * merging into any value already held. The default instance from the static block backs b(), the
 * builder and the parser object.
 */
package com.google.android.m4b.maps.bv;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;

public final class a_2 extends ah<a_2, a_2.a_3>
		implements bq {

	/**
	 * The presence bitfield.
	 */
	private int e;
	/**
	 * Field 1: bit 1, tag 10.
	 */
	private com.google.android.m4b.maps.ce.b_2 f;
	/**
	 * Field 3: bit 2, tag 26. Field numbers 2 and 5 have no member here.
	 */
	private com.google.android.m4b.maps.cb.a_2.e_2 g;
	/**
	 * Field 4: bit 4, tag 34.
	 */
	private com.google.android.m4b.maps.ah.a_2 h;
	/**
	 * Field 6: bit 8, tag 50.
	 */
	private com.google.android.m4b.maps.af.a_2 i;

	private a_2() {
	}

	public static a_2 b() {
		return j;
	}

	@Override
	public final void a(v output) throws IOException {
		if ((this.e & 1) == 1) {
			com.google.android.m4b.maps.ce.b_2 value = f;
			// A set bit with a null value still writes the type's default instance, so presence is
			// kept even without a value.
			output.a(1, value == null ? com.google.android.m4b.maps.ce.b_2.b() : value);
		}
		if ((e & 2) == 2) {
			com.google.android.m4b.maps.cb.a_2.e_2 value = g;
			output.a(3, value == null ? com.google.android.m4b.maps.cb.a_2.e_2.b() : value);
		}
		if ((this.e & 4) == 4) {
			com.google.android.m4b.maps.ah.a_2 value = h;
			output.a(4, value == null ? com.google.android.m4b.maps.ah.a_2.b() : value);
		}
		if ((this.e & 8) == 8) {
			com.google.android.m4b.maps.af.a_2 value = i;
			output.a(6, value == null ? com.google.android.m4b.maps.af.a_2.b() : value);
		}
		c.a(output);
	}

	@Override
	protected final Object c() {
		Object objects[] = {
				"",
				"",
				"",
				"",
				""
		};
		return ah.a(j,
				"",
				objects);
	}

	private static final a_2 j;
	private static volatile bx<a_2> k;

	@Override
	public final int a() {
		// -1 marks a size not yet computed; once stored in d, later calls return it without
		// rescanning the fields.
		int memoized = d;
		if (memoized != -1) {
			return memoized;
		}
		int size = 0;
		boolean present = (e & 1) == 1;
		if (present) {
			com.google.android.m4b.maps.ce.b_2 value = f;
			// Uses the same null-to-default substitution as a(v), so the count matches the bytes
			// written.
			size += v.c(1, value == null ? com.google.android.m4b.maps.ce.b_2.b() : value);
		}
		present = (e & 2) == 2;
		if (present) {
			com.google.android.m4b.maps.cb.a_2.e_2 value = g;
			size += v.c(3, value == null ? com.google.android.m4b.maps.cb.a_2.e_2.b() : value);
		}
		present = (e & 4) == 4;
		if (present) {
			com.google.android.m4b.maps.ah.a_2 value = h;
			size += v.c(4, value == null ? com.google.android.m4b.maps.ah.a_2.b() : value);
		}
		present = (e & 8) == 8;
		if (present) {
			com.google.android.m4b.maps.af.a_2 value = i;
			size += v.c(6, value == null ? com.google.android.m4b.maps.af.a_2.b() : value);
		}
		size += c.f();
		d = size;
		return size;
	}

	@Override
	protected final Object a(ah.d_2 methodToInvoke, Object arg0, Object arg1) {
		switch (methodToInvoke.ordinal()) {
			case 0:
				return j;
			case 1:
				return (byte) 1;
			case 2:
				return null;
			case 3: {
				boolean done = false;
				r codedinputstream = (r) arg0;
				y extensionregistry = (y) arg1;
				extensionregistry.getClass();
				// Reads tagged fields until the end of input or a tag that cannot be skipped;
				// a repeated message field is merged into the value read before.
				while (!done) {
					try {
						int tag = codedinputstream.a();
						switch (tag) {
						case 0:
							done = true;
							break;
						// 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
						case 10: {
							ah.a_2 builder = null;
							// When field 1 was read before, a builder is seeded with the old value
							// so that the new value can be merged on top of it.
							if ((e & 1) == 1) {
								ah current = f;
								ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
								newbuilder.a(current);
								builder = (com.google.android.m4b.maps.ce.b_2.a_2) newbuilder;
							}
							f = codedinputstream.a(
									com.google.android.m4b.maps.ce.b_2.b(),
									extensionregistry);
							if (builder != null) {
								// Merges the newly read value into the builder that holds the old
								// one, then m() yields the combined message that replaces f.
								builder.a(f);
								f = (com.google.android.m4b.maps.ce.b_2) builder.m();
							}
							// The bit is set only after the read, so a read that throws leaves
							// this field's bit unchanged.
							e |= 1;
							break;
						}
						// 26 is (3 << 3) | 2; 34 and 50 encode fields 4 and 6 the same way.
						case 26: {
							ah.a_2 builder = null;
							if ((e & 2) == 2) {
								ah current = g;
								ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
								newbuilder.a(current);
								builder = (com.google.android.m4b.maps.cb.a_2.e_2.a_3) newbuilder;
							}
							g = codedinputstream.a(
									com.google.android.m4b.maps.cb.a_2.e_2.b(),
									extensionregistry);
							if (builder != null) {
								builder.a(g);
								g = (com.google.android.m4b.maps.cb.a_2.e_2) builder.m();
							}
							e |= 2;
							break;
						}
						case 34: {
							ah.a_2 builder = null;
							if ((e & 4) == 4) {
								ah current = h;
								ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
								newbuilder.a(current);
								builder = (com.google.android.m4b.maps.ah.a_2.a_3) newbuilder;
							}
							h = codedinputstream.a(com.google.android.m4b.maps.ah.a_2.b(), extensionregistry);
							if (builder != null) {
								builder.a(h);
								h = (com.google.android.m4b.maps.ah.a_2) builder.m();
							}
							e |= 4;
							break;
						}
						case 50: {
							ah.a_2 builder = null;
							if ((e & 8) == 8) {
								ah current = i;
								ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
								newbuilder.a(current);
								builder = (com.google.android.m4b.maps.af.a_2.a_3) newbuilder;
							}
							i = codedinputstream.a(
									com.google.android.m4b.maps.af.a_2.b(),
									extensionregistry);
							if (builder != null) {
								builder.a(i);
								i = (com.google.android.m4b.maps.af.a_2) builder.m();
							}
							e |= 8;
							break;
						}
						default:
							if (!a(tag, codedinputstream)) {
								done = true;
							}
							break;
						}
					} catch (ar parseexception) {
						// Both failure kinds leave as an unchecked RuntimeException that wraps an
						// ar given this message; an IOException first has its message copied into
						// a new ar.
						throw new RuntimeException(
								parseexception.a(this));
					} catch (IOException ioexception) {
						throw new RuntimeException(
								(new ar(ioexception.getMessage())).a(this));
					}
				}
				break;
			}
			case 4:
				return null;
			case 5:
				return new a_2();
			case 6:
				return new a_3((byte) 0);
			case 7:
				break;
			case 8:
				// Lazy parser object made with double-checked locking on the volatile field k.
				if (k == null) {
					synchronized (a_2.class) {
						if (k == null) {
							k = new com.google.android.m4b.maps.bw.d_2<>(j);
						}
					}
				}
				return k;
			default:
				throw new UnsupportedOperationException();
		}
		return j;
	}

	/**
	 * Builder for {@link a_2}.
	 */
	public static final class a_3 extends
			ah.a_2<a_2, a_3> implements bq {

		private a_3() {
			super(a_2.j);
		}

		a_3(byte ignored) {
			this();
		}

	}

	static {
		// The default instance is built in static init, so b(), the builder constructor and case 8
		// all share it from the first use.
		j = new a_2();
		j.x();
		ah.a(a_2.class, j);
	}
}
