/*
 * Holds three optional double values and converts them to and from tagged binary form. Each value
 * has a bit in e that marks it present. a(v) writes the present values by field number, a()
 * computes and caches the matching byte count, and case 3 of a(d_2, ...) reads tags back into the
 * fields and sets their bits. One shared default instance, built in the static block, is returned
 * by b() and by several dispatch cases.
 */
package com.google.android.m4b.maps.bu;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;

public final class a_2 extends ah<a_2, a_2.a_3> implements bq {

	/**
	 * The presence bitfield.
	 */
	private int e;

	/**
	 * Field 2, present when bit 1 of e is set, written with number 2 and read from tag 17.
	 */
	private double f;

	private double g;

	/**
	 * Field 1, whose presence bit is 4 rather than 1, so the bit order does not follow the field
	 * numbers.
	 */
	private double h;

	private a_2() {
	}

	public static a_2 b() {
		return i;
	}

	@Override
	public final void a(v output) throws IOException {
		if ((this.e & 4) == 4) {
			output.a(1, this.h);
		}
		if ((this.e & 1) == 1) {
			output.a(2, this.f);
		}
		if ((this.e & 2) == 2) {
			output.a(3, this.g);
		}
		c.a(output);
	}

	@Override
	protected final Object c() {
		Object objects[] = {
				"",
				"",
				"",
				""
		};
		return ah.a(i, "", objects);
	}

	private static final a_2 i;
	private static volatile bx<a_2> j;

	@Override
	public final int a() {
		// d caches the size and -1 means not yet computed, so once the sum is stored later calls
		// return it directly.
		int memoized = d;
		if (memoized != -1) {
			return memoized;
		}
		int size = 0;
		boolean present = (e & 4) == 4;
		if (present) {
			size += v.b(1, h);
		}
		present = (e & 1) == 1;
		if (present) {
			size += v.b(2, f);
		}
		present = (e & 2) == 2;
		if (present) {
			size += v.b(3, g);
		}
		size += c.f();
		d = size;
		return size;
	}

	@Override
	protected final Object a(ah.d_2 methodToInvoke, Object arg0, Object arg1) {
		switch (methodToInvoke.ordinal()) {
			case 0:
				return a_2.i;
			case 1:
				return (byte) 1;
			case 2:
				return null;
			case 3: {
				boolean done = false;
				r codedinputstream = (r) arg0;
				y extensionregistry = (y) arg1;
				// Throws NullPointerException when no registry is passed, before any input is
				// read.
				extensionregistry.getClass();
				// Reads tagged fields until the end of input or a tag that cannot be skipped.
				while (!done) {
					try {
						int tag = codedinputstream.a();
						switch (tag) {
						case 0:
							done = true;
							break;
						// 9 is (1 << 3) | 1: field 1 with the 64-bit wire type, matching
						// output.a(1, h); 17 and 25 encode fields 2 and 3 the same way.
						case 9:
							e |= 4;
							h = codedinputstream.b();
							break;
						case 17:
							e |= 1;
							f = codedinputstream.b();
							break;
						case 25:
							e |= 2;
							g = codedinputstream.b();
							break;
						default:
							if (!a(tag, codedinputstream)) {
								done = true;
							}
							break;
						}
					} catch (ar parseexception) {
						throw new RuntimeException(parseexception.a(this));
					} catch (IOException ioexception) {
						throw new RuntimeException((new ar(ioexception.getMessage())).a(this));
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
				// Double-checked lazy creation: the volatile field makes the finished object
				// visible to other threads, and the lock stops two threads from each building one.
				if (j == null) {
					synchronized (a_2.class) {
						if (j == null) {
							j = new com.google.android.m4b.maps.bw.d_2<>(a_2.i);
						}
					}
				}
				return j;
			default:
				throw new UnsupportedOperationException();
		}
		return a_2.i;
	}

	/**
	 * Builder for {@link a_2}.
	 */
	public static final class a_3 extends ah.a_2<a_2, a_3>
			implements bq {

		private a_3() {
			super(a_2.i);
		}

		a_3(byte ignored) {
			this();
		}
	}

	static {
		i = new a_2();
		i.x();
		ah.a(a_2.class, i);
	}
}
