/*
 * Holds two optional nested messages, c_2 at field 1 and b_3 at field 2, each with a presence bit
 * in e, and nests the definitions of both. b_3 carries two optional strings, and c_2 carries a
 * message and a string. All three classes follow one pattern: a(v) writes present fields in order,
 * a() caches the matching byte count in d, and case 3 of a(d_2, ...) parses tags into fields. In
 * each class a static block builds the default instance that b() returns. Message fields that
 * repeat in the input are merged, and string fields are replaced.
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

public final class b_2 extends
		ah<b_2, b_2.a_2> implements bq {

	/**
	 * The presence bitfield.
	 */
	private int e;
	/**
	 * Field 1: tag 10, bit 1. It may be null while its bit is clear.
	 */
	private b_2.c_2 f;
	/**
	 * Field 2: tag 18, bit 2.
	 */
	private b_3 g;

	private b_2() {
	}

	public static b_2 b() {
		return h;
	}

	@Override
	public final void a(v output) throws IOException {
		if ((e & 1) == 1) {
			b_2.c_2 value = f;
			// A null value with its bit set is written as the default c_2 instance.
			output.a(1, value == null ? b_2.c_2.b() : value);
		}
		if ((e & 2) == 2) {
			b_3 value = g;
			output.a(2, value == null ? b_3.b() : value);
		}
		c.a(output);
	}

	@Override
	protected final Object c() {
		Object objects[] = {
				"",
				"",
				""
		};
		return ah.a(h, "", objects);
	}

	private static final b_2 h;
	private static volatile bx<b_2> i;

	@Override
	public final int a() {
		// d holds the cached size, or -1 when it has not been computed.
		int memoized = d;
		if (memoized != -1) {
			return memoized;
		}
		int size = 0;
		boolean present = (e & 1) == 1;
		if (present) {
			b_2.c_2 value = f;
			size += v.c(1, value == null ? b_2.c_2.b() : value);
		}
		present = (e & 2) == 2;
		if (present) {
			b_3 value = g;
			size += v.c(2, value == null ? b_3.b() : value);
		}
		size += c.f();
		d = size;
		return size;
	}

	@Override
	protected final Object a(ah.d_2 methodToInvoke, Object arg0, Object arg1) {
		switch (methodToInvoke.ordinal()) {
			case 0:
				return h;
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
						case 10: {
							ah.a_2 builder = null;
							// A second field-1 entry is merged: a builder copies the current f,
							// the new value is merged on top, and m() builds the result.
							if ((e & 1) == 1) {
								ah current = f;
								ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
								newbuilder.a(current);
								builder = (b_2.c_2.a_2) newbuilder;
							}
							f = codedinputstream.a(b_2.c_2.b(), extensionregistry);
							if (builder != null) {
								builder.a(f);
								f = (b_2.c_2) builder.m();
							}
							e |= 1;
							break;
						}
						// 18 is (2 << 3) | 2: field 2, length-delimited.
						case 18: {
							ah.a_2 builder = null;
							if ((e & 2) == 2) {
								ah current = g;
								ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
								newbuilder.a(current);
								builder = (b_3.a_2) newbuilder;
							}
							g = codedinputstream.a(b_3.b(), extensionregistry);
							if (builder != null) {
								builder.a(g);
								g = (b_3) builder.m();
							}
							// The bit is set only after a successful read and merge.
							e |= 2;
							break;
						}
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
				return new b_2();
			case 6:
				return new b_2.a_2((byte) 0);
			case 7:
				break;
			case 8:
				// Lazy parser object made with double-checked locking on the volatile field i.
				if (b_2.i == null) {
					synchronized (b_2.class) {
						if (b_2.i == null) {
							b_2.i = new com.google.android.m4b.maps.bw.d_2<>(h);
						}
					}
				}
				return b_2.i;
			default:
				throw new UnsupportedOperationException();
		}
		return h;
	}

	/**
	 * Builder for {@link b_2}.
	 */
	public static final class a_2 extends ah.a_2<b_2, b_2.a_2>
			implements bq {

		/**
		 * Every builder starts from the shared default instance h.
		 */
		private a_2() {
			super(b_2.h);
		}

		a_2(byte ignored) {
			this();
		}

	}

	/**
	 * Two optional strings at field numbers 1 and 2. Both start as empty strings, so reading an
	 * unset field gives "" rather than null.
	 */
	public final static class b_3 extends ah<b_3, b_3.a_2> implements bq {

		/**
		 * The int presence bitfield.
		 */
		private int e;
		/**
		 * Field 1. Presence comes from bit 1 of e, not from a comparison with the empty string.
		 */
		private String f;
		private String g;
		private b_3() {
			f = "";
			g = "";
		}

		public static b_3 b() {
			return h;
		}

		@Override
		public final void a(v output) throws IOException {
			// An empty string with its bit set is still written, because only the bit decides.
			if ((e & 1) == 1) {
				output.a(1, f);
			}
			if ((e & 2) == 2) {
				output.a(2, g);
			}
			c.a(output);
		}

		@Override
		protected final Object c() {
			Object objects[] = {
					"",
					"",
					""
			};
			return ah.a(h, "", objects);
		}

		private static final b_3 h;
		private static volatile bx<b_3> i;

		@Override
		public final int a() {
			// Returns the cached size once it has been computed; -1 means not yet.
			int memoized = d;
			if (memoized != -1) {
				return memoized;
			}
			int size = 0;
			boolean present = (e & 1) == 1;
			if (present) {
				size += v.b(1, f);
			}
			present = (e & 2) == 2;
			if (present) {
				size += v.b(2, g);
			}
			size += c.f();
			d = size;
			return size;
		}

		@Override
		protected final Object a(ah.d_2 methodToInvoke, Object arg0, Object arg1) {
			switch (methodToInvoke.ordinal()) {
				case 0:
					return h;
				case 1:
					return (byte) 1;
				case 2:
					return null;
				case 3: {
					boolean done = false;
					r codedinputstream = (r) arg0;
					y extensionregistry = (y) arg1;
					// Throws NullPointerException when no registry is passed.
					extensionregistry.getClass();
					// Reads tagged fields until the end of input or a tag that cannot be skipped.
					while (!done) {
						try {
							int tag = codedinputstream.a();
							switch (tag) {
							case 0:
								done = true;
								break;

							// 10 encodes field 1 as length-delimited. j() reads the string, and a
							// repeated tag replaces the earlier value instead of merging it as
							// message fields do.
							case 10:
								e |= 1;
								f = codedinputstream.j();
								break;

							case 18:
								e |= 2;
								g = codedinputstream.j();
								break;

							default:
								if (!a(tag, codedinputstream))
									done = true;
								break;
							}
						}
						catch (ar parseexception)
						{
							throw new RuntimeException(parseexception.a(this));
						}
						catch (IOException ioexception)
						{
							throw new RuntimeException((new ar(ioexception.getMessage())).a(this));
						}
					}
					break;
				}
				case 4:
					return null;
				case 5:
					return new b_3();
				case 6:
					return new b_3.a_2((byte) 0);
				case 7:
					break;
				case 8:
					// Double-checked lazy creation of the parser object on the volatile field i.
					if (b_3.i == null) {
						synchronized (b_3.class) {
							if (b_3.i == null) {
								b_3.i = new com.google.android.m4b.maps.bw.d_2<>(h);
							}
						}
					}
					return b_3.i;
				default:
					throw new UnsupportedOperationException();
			}
			return h;
		}

		/**
		 * Builder for {@link b_3}.
		 */
		public static final class a_2 extends ah.a_2<b_3, b_3.a_2>
				implements bq {

			private a_2() {
				super(b_3.h);
			}

			a_2(byte ignored) {
				this();
			}
			
		}

		static {
			// Builds and registers this nested class's own default instance the first time the
			// class is used.
			h = new b_3();
			h.x();
			ah.a(b_3.class, h);
		}
		
	}

	/**
	 * Pairs an optional nested message at field 1 with an optional string at field 2.
	 */
	public final static class c_2 extends ah<b_2.c_2, b_2.c_2.a_2> implements bq {

		/**
		 * The int presence bitfield.
		 */
		private int e;
		/**
		 * Field 1, bit 1. It stays null until read and is written as the type's default instance
		 * if it is null while present.
		 */
		private com.google.android.m4b.maps.ah.b_2 f;
		/**
		 * Field 2, bit 2. The constructor sets it to an empty string.
		 */
		private String g;

		private c_2() {
			g = "";
		}

		public static b_2.c_2 b() {
			return h;
		}

		@Override
		public final void a(v output) throws IOException {
			if ((e & 1) == 1) {
				com.google.android.m4b.maps.ah.b_2 value = f;
				output.a(1, value == null ? com.google.android.m4b.maps.ah.b_2.b() : value);
			}
			if ((e & 2) == 2) {
				output.a(2, g);
			}
			c.a(output);
		}

		@Override
		protected final Object c() {
			Object objects[] = {
					"",
					"",
					""
			};
			return ah.a(h, "", objects);
		}

		private static final b_2.c_2 h;
		private static volatile bx<b_2.c_2> i;

		@Override
		public final int a() {
			int memoized = d;
			if (memoized != -1) {
				return memoized;
			}
			int size = 0;
			boolean present = (e & 1) == 1;
			if (present) {
				com.google.android.m4b.maps.ah.b_2 value = f;
				// The message field is sized with v.c and the string with v.b, the same pairing as
				// the writes in a(v).
				size += v.c(1, value == null ? com.google.android.m4b.maps.ah.b_2.b() : value);
			}
			present = (e & 2) == 2;
			if (present) {
				size += v.b(2, g);
			}
			size += c.f();
			d = size;
			return size;
		}

		@Override
		protected final Object a(ah.d_2 methodToInvoke, Object arg0, Object arg1) {
			switch (methodToInvoke.ordinal()) {
				case 0:
					return h;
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
							case 10: {
								ah.a_2 builder = null;
								// When field 1 was already read, the old value seeds a builder,
								// the new value is merged into it, and m() produces the
								// replacement.
								if ((e & 1) == 1) {
									ah current = f;
									ah.a_2 newbuilder = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
									newbuilder.a(current);
									builder = (com.google.android.m4b.maps.ah.b_2.a_2) newbuilder;
								}
								f = codedinputstream.a(com.google.android.m4b.maps.ah.b_2.b(), extensionregistry);
								if (builder != null) {
									builder.a(f);
									f = (com.google.android.m4b.maps.ah.b_2) builder.m();
								}
								e |= 1;
								break;
							}
							// A repeated string field replaces the earlier value rather than
							// merging with it.
							case 18:
								e |= 2;
								g = codedinputstream.j();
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
					return new b_2.c_2();
				case 6:
					return new b_2.c_2.a_2((byte) 0);
				case 7:
					break;
				case 8:
					// Double-checked lazy creation of the parser object under the class lock.
					if (b_2.c_2.i == null) {
						synchronized (b_2.c_2.class) {
							if (b_2.c_2.i == null) {
								b_2.c_2.i = new com.google.android.m4b.maps.bw.d_2<>(h);
							}
						}
					}
					return b_2.c_2.i;
				default:
					throw new UnsupportedOperationException();
			}
			return h;
		}

		/**
		 * Builder for {@link b_2.c_2}.
		 */
		public static final class a_2 extends ah.a_2<b_2.c_2, b_2.c_2.a_2> implements
				bq {

			private a_2() {
				super(b_2.c_2.h);
			}

			a_2(byte ignored) {
				this();
			}

		}

		static {
			// The default instance for c_2 is built in its own static block.
			h = new b_2.c_2();
			h.x();
			ah.a(b_2.c_2.class, h);
		}
	}

	static {
		// Builds and registers the outer default instance; the nested classes build their defaults
		// in their own static blocks when each is first used.
		h = new b_2();
		h.x();
		ah.a(b_2.class, h);
	}
}
