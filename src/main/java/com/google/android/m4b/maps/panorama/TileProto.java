/*
 * Defines two message classes that read and write tile records. Header has a required source and
 * an optional version, details and tag. ItemList holds a repeated group of Item records, each with
 * a name, count, value, payload and label. Each class sends its operations through one switch
 * keyed on the operation's ordinal. It keeps a bit mask of which fields are set, and the parser,
 * the writer and the size code all read that mask. Each class also stores its serialized size and
 * its initialization result once they are computed. Builders and a lazily built shared parser are
 * made from a static default instance that is created when the class loads.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.aq;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.d_2;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;

/**
 * Holder with no state of its own; it only groups Header and ItemList.
 */
public final class TileProto {

    /**
     * Message with field numbers 2, 4, 8 and 9; only source has to be present for the
     * initialization check to pass.
     */
    public static final class Header extends ah<Header, Header.Builder> implements bq {
        /**
         * Built lazily by the dispatch switch's case 8 and then reused; it is volatile so that the
         * double-checked creation is seen by every thread.
         */
        private static volatile bx<Header> PARSER;
        private static final Header DEFAULT_INSTANCE;

        private long version;
        private String source = "";
        /**
         * Presence bits: 1 is version, 2 is source, 4 is details and 8 is tag. The parser, the
         * setters, the writer and the size code must all use the same bit for each field.
         */
        private int bitField0;
        /**
         * Read from field 8. It stays null while bit 4 is clear, and the writer and size code fall
         * back to the default instance if it is null while bit 4 is set.
         */
        private TileDataProto.TileDataBuilder details;
        private String tag = "";
        /**
         * 2 means not yet known, 1 means initialized and 0 means not initialized; case 2 sets it
         * and cases 0 and 1 read it.
         */
        private byte memoizedIsInitialized = (byte) 2;

        /**
         * Starts from DEFAULT_INSTANCE; each setter writes to the Header held in a and returns
         * this so calls can be chained.
         */
        public static final class Builder extends ah.a_2<Header, Builder> implements bq {
            Builder(byte b) {
                this();
            }

            private Builder() {
                super(Header.DEFAULT_INSTANCE);
            }

            public final Builder setVersion(long version) {
                // l() runs before each write to the wrapped Header; keep that order in any setter
                // you add.
                l();
                ((Header) this.a).setVersion(version);
                return this;
            }

            public final Builder setSource(String str) {
                // A null str gets past l() and then fails in Header.setSource with a
                // NullPointerException from getClass().
                l();
                ((Header) this.a).setSource(str);
                return this;
            }
        }

        // Dispatches on the ordinal of the requested operation.
        protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
            boolean initialized = false;
            // The cases depend on the declaration order of ah.d_2's constants; reordering them
            // would send operations to the wrong case.
            switch (method.ordinal()) {
                case 0:
                    // Initialization check: the source field is required.
                    byte b = this.memoizedIsInitialized;
                    // A cached 1 returns a non-null object, which callers read as initialized; a
                    // cached 0 returns null without checking the fields again.
                    if (b == (byte) 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == (byte) 0) {
                        return null;
                    }
                    ((Boolean) arg0).booleanValue();
                    // Only bit 2 is tested. For example, a bitField0 of 13 (version, details and
                    // tag, no source) gives null, while a bitField0 of 2 alone gives
                    // DEFAULT_INSTANCE.
                    return (this.bitField0 & 2) != 2 ? null : DEFAULT_INSTANCE;
                case 1:
                    return this.memoizedIsInitialized;
                case 2:
                    if (arg0 != null) {
                        initialized = true;
                    }
                    // Any non-null arg0 stores 1 and a null arg0 stores 0, so later case 0 calls
                    // return at once.
                    this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                    return null;
                case 3:
                    // Reads fields from the input stream until the end tag.
                    r input = (r) arg0;
                    y extensionRegistry = (y) arg1;
                    // getClass() throws a NullPointerException before anything is read when the
                    // registry is null.
                    extensionRegistry.getClass();
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type. So 17 is field
                            // 2 with wire type 1, 34 is field 4, 66 is field 8 and 74 is field 9,
                            // the same numbers the writer uses.
                            int fieldTag = input.a();
                            switch (fieldTag) {
                                // A zero tag ends the message.
                                case 0:
                                    done = true;
                                    break;
                                case 17:
                                    this.bitField0 |= 1;
                                    this.version = input.g();
                                    break;
                                case 34:
                                    String sourceText = input.j();
                                    // The presence bit is set only after j() has returned the
                                    // text.
                                    this.bitField0 |= 2;
                                    this.source = sourceText;
                                    break;
                                case 66:
                                    // Merges a repeated occurrence into the details already read.
                                    ah.a_2 builder;
                                    // Bit 4 means details were already read earlier in this
                                    // stream; only in that case is a builder seeded from them.
                                    if ((this.bitField0 & 4) == 4) {
                                        ah current = this.details;
                                        // The copy of the old details has to be made here, before
                                        // the assignment below overwrites this.details; otherwise
                                        // the earlier occurrence would be lost.
                                        ah.a_2 merged = (ah.a_2) current.a(ah.d_2.NEW_BUILDER, null, null);
                                        merged.a(current);
                                        builder = (TileDataProto.TileDataBuilder.Builder) merged;
                                    } else {
                                        builder = null;
                                    }
                                    TileDataProto.TileDataBuilder parsed = this.details = input.a(TileDataProto.TileDataBuilder.getDefaultInstance(), extensionRegistry);
                                    // For a repeated field 8, the newly parsed message is applied
                                    // to the copy of the old one, and the builder's m() result
                                    // becomes details; a first occurrence is kept as parsed.
                                    if (builder != null) {
                                        builder.a(parsed);
                                        this.details = (TileDataProto.TileDataBuilder) builder.m();
                                    }
                                    this.bitField0 |= 4;
                                    break;
                                case 74:
                                    String tagText = input.j();
                                    this.bitField0 |= 8;
                                    this.tag = tagText;
                                    break;
                                default:
                                    // Any other tag goes to the inherited a(fieldTag, input); a
                                    // false result ends the loop just as tag 0 does.
                                    if (a(fieldTag, input)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (ar e) {
                            // ar errors pass through e.a(this) and are rethrown wrapped in a
                            // RuntimeException, so a parse failure leaves this switch unchecked.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException ioe) {
                            // A plain I/O failure is first turned into an ar with the same message
                            // and is then wrapped the same way.
                            throw new RuntimeException(new ar(ioe.getMessage()).a(this));
                        } catch (Throwable t) {
                            // Anything else, including RuntimeException and Error, propagates
                            // unchanged.
                            throw t;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case 4:
                    // Header has nothing to do for this operation, while ItemList calls b() on its
                    // list here.
                    return null;
                case 5:
                    return new Header();
                case 6:
                    return new Builder();
                case 7:
                    return DEFAULT_INSTANCE;
                case 8:
                    // Double-checked creation: the second null test, made under the class lock,
                    // means at most one d_2 is built when threads race.
                    if (PARSER == null) {
                        synchronized (Header.class) {
                            if (PARSER == null) {
                                PARSER = new d_2<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any ordinal above 8 is unsupported.
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Depends on the dispatch switch returning a Builder for NEW_BUILDER; if it does not, the
         * cast throws a ClassCastException.
         */
        public static Builder newBuilder() {
            return (Builder) (ah.a_2) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
        }

        private final void setVersion(long version) {
            this.bitField0 |= 1;
            this.version = version;
        }

        private final void setSource(String str) {
            // getClass() throws a NullPointerException on a null str before the presence bit or
            // the field is changed.
            str.getClass();
            this.bitField0 |= 2;
            this.source = str;
        }

        static {
            Header header = new Header();
            // DEFAULT_INSTANCE is assigned before registration and before any Builder or parser
            // can exist, because both are built from it.
            DEFAULT_INSTANCE = header;
            header.x();
            ah.a(Header.class, header);
        }

        private Header() {
        }

        /**
         * Writes each present field in field-number order 2, 4, 8, 9 and then hands output to c;
         * absent fields are left out entirely instead of being written with their initial values.
         */
        public final void a(v output) throws IOException {
            if ((this.bitField0 & 1) == 1) {
                output.c(2, this.version);
            }
            if ((this.bitField0 & 2) == 2) {
                output.a(4, this.source);
            }
            if ((this.bitField0 & 4) == 4) {
                TileDataProto.TileDataBuilder tileDataBuilder = this.details;
                // If bit 4 is set while details is null, the default instance is written instead
                // of failing.
                if (tileDataBuilder == null) {
                    tileDataBuilder = TileDataProto.TileDataBuilder.getDefaultInstance();
                }
                output.a(8, tileDataBuilder);
            }
            if ((this.bitField0 & 8) == 8) {
                output.a(9, this.tag);
            }
            this.c.a(output);
        }

        /**
         * Computes the size once and stores it in d, where -1 means not yet computed. Each branch
         * matches a branch in the writer, so a new field must be added to both.
         */
        public final int a() {
            int size;
            int total;
            int memoized = this.d;
            if (memoized != -1) {
                return memoized;
            }
            if ((this.bitField0 & 1) == 1) {
                // For example, with bitField0 equal to 2 only the source term is added, giving
                // v.b(4, source) plus c.f().
                size = v.g(2, this.version) + 0;
            } else {
                size = 0;
            }
            if ((this.bitField0 & 2) == 2) {
                size += v.b(4, this.source);
            }
            if ((this.bitField0 & 4) == 4) {
                TileDataProto.TileDataBuilder tileDataBuilder = this.details;
                if (tileDataBuilder == null) {
                    tileDataBuilder = TileDataProto.TileDataBuilder.getDefaultInstance();
                }
                size += v.c(8, tileDataBuilder);
            }
            if ((this.bitField0 & 8) == 8) {
                total = size + v.b(9, this.tag);
            } else {
                total = size;
            }
            int result = total + this.c.f();
            // Stored so that later calls return at once from the check above.
            this.d = result;
            return result;
        }

        protected final Object c() {
            Object[] os = {"", "", "", "", ""};
            return ah.a(DEFAULT_INSTANCE,
                    "",
                    os);
        }
    }

    /**
     * Message with one repeated field 1 of Item entries encoded as groups; it has no presence
     * bits, because an empty list simply writes nothing.
     */
    public static final class ItemList extends ah<ItemList, ItemList.Builder> implements bq {
        private static volatile bx<ItemList> PARSER;
        private static final ItemList DEFAULT_INSTANCE;
        /**
         * Starts as the list returned by ah.C(); parsing may replace it with a larger list from
         * d(capacity) before adding entries.
         */
        private aq<Item> items = ah.C();
        private byte memoizedIsInitialized = (byte) 2;

        /**
         * Record with name (2), count (3), value (4), payload (6) and label (7); every field
         * except payload must be present for the initialization check to pass.
         */
        public static final class Item extends ah<Item, Item.Builder> implements bq {
            private static volatile bx<Item> PARSER;
            private static final Item DEFAULT_INSTANCE;
            /**
             * Presence bits: 1 is name, 2 is count, 4 is value, 8 is payload and 16 is label.
             */
            private int bitField0;
            private int count;
            private String label = "";
            /**
             * Starts as i_2.a and is replaced by the result of k() when field 6 is read.
             */
            private com.google.android.m4b.maps.bw.i_2 payload = com.google.android.m4b.maps.bw.i_2.a;

            private long value;
            private byte memoizedIsInitialized = (byte) 2;
            private String name = "";

            public static final class Builder extends ah.a_2<Item, Builder> implements bq {
                Builder(byte b) {
                    this();
                }

                private Builder() {
                    super(Item.DEFAULT_INSTANCE);
                }
            }

            // Dispatches on the ordinal of the requested operation.
            protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
                boolean initialized = false;
                switch (method.ordinal()) {
                    case 0:
                        // Initialization check: name, count, value and label are required.
                        byte b = this.memoizedIsInitialized;
                        if (b == (byte) 1) {
                            return DEFAULT_INSTANCE;
                        }
                        if (b == (byte) 0) {
                            return null;
                        }
                        ((Boolean) arg0).booleanValue();
                        // Bit 8 (payload) is not tested. For example, a bitField0 of 23 (1+2+4+16)
                        // passes, while 15 (1+2+4+8) fails because label is missing.
                        if ((this.bitField0 & 1) != 1 || (this.bitField0 & 2) != 2 || (this.bitField0 & 4) != 4 || (this.bitField0 & 16) != 16) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    case 1:
                        return this.memoizedIsInitialized;
                    case 2:
                        if (arg0 != null) {
                            initialized = true;
                        }
                        this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                        return null;
                    case 3:
                        // Reads fields from the input stream until the end tag.
                        boolean done = false;
                        r input = (r) arg0;
                        ((y) arg1).getClass();
                        while (!done) {
                            try {
                                // The tags decode as field number times 8 plus wire type: 18 is
                                // field 2, 24 is field 3 (wire type 0), 33 is field 4 (wire type
                                // 1), 50 is field 6 and 58 is field 7.
                                int fieldTag = input.a();
                                switch (fieldTag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 18:
                                        String nameText = input.j();
                                        this.bitField0 |= 1;
                                        this.name = nameText;
                                        break;
                                    case 24:
                                        this.bitField0 |= 2;
                                        this.count = input.f();
                                        break;
                                    case 33:
                                        this.bitField0 |= 4;
                                        this.value = input.g();
                                        break;
                                    case 50:
                                        this.bitField0 |= 8;
                                        this.payload = input.k();
                                        break;
                                    case 58:
                                        String labelText = input.j();
                                        this.bitField0 |= 16;
                                        this.label = labelText;
                                        break;
                                    default:
                                        // An unhandled tag goes to a(fieldTag, input); false stops
                                        // the loop, and true moves on to the next tag.
                                        if (!a(fieldTag, input)) {
                                            done = true;
                                            break;
                                        } else {
                                            continue;
                                        }
                                }
                            } catch (ar e) {
                                throw new RuntimeException(e.a(this));
                            } catch (IOException ioe) {
                                throw new RuntimeException(new ar(ioe.getMessage()).a(this));
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        return DEFAULT_INSTANCE;
                    case 4:
                        return null;
                    case 5:
                        return new Item();
                    case 6:
                        return new Builder();
                    case 7:
                        return DEFAULT_INSTANCE;
                    case 8:
                        if (PARSER == null) {
                            synchronized (Item.class) {
                                if (PARSER == null) {
                                    PARSER = new d_2<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                Item item = new Item();
                // Assigned before registration because the Builder constructor and the parser both
                // read it.
                DEFAULT_INSTANCE = item;
                item.x();
                ah.a(Item.class, item);
            }

            private Item() {
            }

            /**
             * ItemList's parser uses it as the prototype for each group it reads.
             */
            public static Item getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static bx<Item> parser() {
                return (bx) DEFAULT_INSTANCE.a(ah.d_2.GET_PARSER, null, null);
            }

            /**
             * Writes the present fields in field order 2, 3, 4, 6, 7 and then hands output to c;
             * the size method adds one matching term for each.
             */
            public final void a(v output) throws IOException {
                if ((this.bitField0 & 1) == 1) {
                    output.a(2, this.name);
                }
                if ((this.bitField0 & 2) == 2) {
                    output.b(3, this.count);
                }
                if ((this.bitField0 & 4) == 4) {
                    output.c(4, this.value);
                }
                if ((this.bitField0 & 8) == 8) {
                    output.a(6, this.payload);
                }
                if ((this.bitField0 & 16) == 16) {
                    output.a(7, this.label);
                }
                this.c.a(output);
            }

            protected final Object c() {
                Object[] os = {"", "", "", "", "", ""};
                return ah.a(DEFAULT_INSTANCE,
                        "",
                        os);
            }

            /**
             * The getters return each field even when its presence bit is clear, so an unset name
             * reads as its initial value; only label has a has-method to tell the two cases apart.
             */
            public final String getName() {
                return this.name;
            }

            public final int getCount() {
                return this.count;
            }

            public final long getValue() {
                return this.value;
            }

            public final com.google.android.m4b.maps.bw.i_2 getPayload() {
                return this.payload;
            }

            public final boolean hasLabel() {
                return (this.bitField0 & 16) == 16;
            }

            public final String getLabel() {
                return this.label;
            }

            /**
             * Adds one term for each present field plus c.f() and stores the total in d. The label
             * term is kept separately and stays 0 while bit 16 is clear.
             */
            public final int a() {
                int size;
                int memoized = this.d;
                if (memoized != -1) {
                    return memoized;
                }
                int labelSize = 0;
                if ((this.bitField0 & 1) == 1) {
                    size = v.b(2, this.name) + 0;
                } else {
                    size = 0;
                }
                if ((this.bitField0 & 2) == 2) {
                    size += v.f(3, this.count);
                }
                if ((this.bitField0 & 4) == 4) {
                    size += v.g(4, this.value);
                }
                if ((this.bitField0 & 8) == 8) {
                    size += v.c(6, this.payload);
                }
                if ((this.bitField0 & 16) == 16) {
                    labelSize = v.b(7, this.label);
                }
                int result = size + labelSize + this.c.f();
                this.d = result;
                return result;
            }
        }

        // Dispatches on the ordinal of the requested operation.
        protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
            boolean initialized = false;
            switch (method.ordinal()) {
                case 0:
                    // Initialization check: every item must be initialized.
                    byte b = this.memoizedIsInitialized;
                    if (b == (byte) 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == (byte) 0) {
                        return null;
                    }
                    ((Boolean) arg0).booleanValue();
                    // Stops at the first item whose y() is false and returns null; an empty list
                    // passes and returns DEFAULT_INSTANCE.
                    for (int i = 0; i < this.items.size(); i++) {
                        if (!this.items.get(i).y()) {
                            return null;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case 1:
                    return this.memoizedIsInitialized;
                case 2:
                    if (arg0 != null) {
                        initialized = true;
                    }
                    this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                    return null;
                case 3:
                    // Reads items (encoded as groups) until the end tag.
                    boolean done = false;
                    r input = (r) arg0;
                    ((y) arg1).getClass();
                    while (!done) {
                        try {
                            int fieldTag = input.a();
                            switch (fieldTag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 11 is field 1 with wire type 3 (start group); field number 1
                                // and Item's default instance are passed to input.a to read one
                                // entry.
                                case 11:
                                    // When items.a() is false, the list is first replaced by
                                    // items.d(capacity): an empty list gets a capacity of 10, and
                                    // a list of 7 gets 14.
                                    if (!this.items.a()) {
                                        aq<Item> list = this.items;
                                        int size = list.size();
                                        int capacity;
                                        if (size == 0) {
                                            capacity = 10;
                                        } else {
                                            capacity = size * 2;
                                        }
                                        this.items = list.d(capacity);
                                    }
                                    // Entries are appended in the order they are read, so the list
                                    // keeps their stream order.
                                    this.items.add(input.a(1, Item.getDefaultInstance(), (y) arg1));
                                    break;
                                default:
                                    if (!a(fieldTag, input)) {
                                        done = true;
                                        break;
                                    } else {
                                        continue;
                                    }
                            }
                        } catch (ar e) {
                            throw new RuntimeException(e.a(this));
                        } catch (IOException ioe) {
                            throw new RuntimeException(new ar(ioe.getMessage()).a(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case 4:
                    // Calls b() on the items list; Header and Item do nothing for this operation.
                    this.items.b();
                    return null;
                case 5:
                    return new ItemList();
                case 6:
                    return new Builder();
                case 7:
                    return DEFAULT_INSTANCE;
                case 8:
                    if (PARSER == null) {
                        synchronized (ItemList.class) {
                            if (PARSER == null) {
                                PARSER = new d_2<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            ItemList itemList = new ItemList();
            DEFAULT_INSTANCE = itemList;
            itemList.x();
            ah.a(ItemList.class, itemList);
        }

        private ItemList() {
        }

        public static bx<ItemList> parser() {
            return (bx) DEFAULT_INSTANCE.a(ah.d_2.GET_PARSER, null, null);
        }

        /**
         * Writes each item as group field 1 in list order and then hands output to c; an empty
         * list writes only c.
         */
        public final void a(v output) throws IOException {
            for (int i = 0; i < this.items.size(); i++) {
                output.e(1, this.items.get(i));
            }
            this.c.a(output);
        }

        /**
         * Adds v.f(1, item) for every item plus c.f() and stores the total in d; -1 means not yet
         * computed.
         */
        public final int a() {
            int memoized = this.d;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            for (int i = 0; i < this.items.size(); i++) {
                size += v.f(1, this.items.get(i));
            }
            int result = size + this.c.f();
            this.d = result;
            return result;
        }

        protected final Object c() {
            Object[] os = {"", Item.class};
            return ah.a(DEFAULT_INSTANCE, "", os);
        }

        /**
         * There is no range check here; the index goes straight to the list's get.
         */
        public final Item getItem(int i) {
            return this.items.get(i);
        }

        public final int getItemCount() {
            return this.items.size();
        }

        public static final class Builder extends ah.a_2<ItemList, Builder> implements bq {
            Builder(byte b) {
                this();
            }

            private Builder() {
                super(ItemList.DEFAULT_INSTANCE);
            }
        }
    }
}
