/*
 * Holds a configuration message made of a ConfigType, a timestamp and six optional nested settings
 * messages, and converts it to and from a tagged binary stream. One bit per field in bitField0_
 * records presence. The has* methods, the parser in the dispatcher a(d_2, …), the writer a(v) and
 * the size method a() all test those bits. Getters hand back each nested type's default instance
 * for an unset field. Apart from parsing, fields change only through the private setters, which
 * the nested Builder calls after l(). The dispatcher also answers the initialization check,
 * creates instances and builders, and lazily builds one shared parser.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.al;
import com.google.android.m4b.maps.bw.am;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;
import java.io.InputStream;

public final class ClientSettings extends ah<ClientSettings, ClientSettings.Builder> implements ClientSettingsOrBuilder {
    /**
     * Created once in the static block. newBuilder, parseFrom, every Builder and several
     * dispatcher results all refer to this one object.
     */
    private static final ClientSettings DEFAULT_INSTANCE;
    /**
     * Built lazily by dispatcher case 8. It is volatile so a thread that reads a non-null value
     * also sees a fully built parser.
     */
    private static volatile bx<ClientSettings> PARSER;
    /**
     * Presence bits: 1 type, 2 timestamp, 4 viewport, 8 tiles, 16 prefetcher, 32 paintParameters,
     * 64 imagery, 128 zoom. This class only ever sets bits and never clears them.
     */
    private int bitField0_;
    /**
     * Holds the raw ConfigType wire number and stays 0 until set. getType maps it back to the
     * enum.
     */
    private int type_ = 0;
    private long timestamp_ = 0;
    private ViewportSettings viewport_;
    private ZoomLevel tiles_;
    private PrefetcherSettings prefetcher_;
    private PaintParameters paintParameters_;
    private ImagerySettings imagery_;
    private PhotoServiceUrls zoom_;
    /**
     * 2 means not yet determined. Dispatcher case 2 stores 1 or 0, and case 0 returns at once for
     * either of those values.
     */
    private byte memoizedIsInitialized = 2;

    /**
     * The wire numbers are sparse (0, 5, 6, 8, 12, 37, 45), so lookups go through the explicit
     * switch in forNumber rather than ordinal positions.
     */
    public enum ConfigType implements al {
        UNKNOWN_TYPE(0),
        TILE_ZOOM_PROGRESSION(5),
        PREFETCHER_SETTINGS(6),
        VECTOR_MAPS(8),
        API(12),
        PAINT_PARAMETERS(37),
        IMAGERY_VIEWER(45);
        
        /**
         * A single shared converter, returned by internalGetValueMap and placed in the array built
         * by c().
         */
        private static final am<ConfigType> internalValueMap = new ConfigTypeConverter();
        private final int value;

        public static am<ConfigType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns the wire number that setType stores in type_, for example 37 for
         * PAINT_PARAMETERS.
         */
        @Override
        public final int a() {
            return this.value;
        }

        /**
         * Returns null instead of throwing for a number outside the list, such as 7 or 13. getType
         * and the parser both test for that null.
         */
        public static ConfigType forNumber(int n) {
            switch (n) {
                case 0:
                    return UNKNOWN_TYPE;
                case 5:
                    return TILE_ZOOM_PROGRESSION;
                case 6:
                    return PREFETCHER_SETTINGS;
                case 8:
                    return VECTOR_MAPS;
                case 12:
                    return API;
                case 37:
                    return PAINT_PARAMETERS;
                case 45:
                    return IMAGERY_VIEWER;
                default:
                    return null;
            }
        }

        private ConfigType(int n) {
            this.value = n;
        }
    }

    static {
        // The default instance is created with no setter called on it, and every Builder later
        // starts from it.
        DEFAULT_INSTANCE = new ClientSettings();
        DEFAULT_INSTANCE.x();
        ah.a(ClientSettings.class, DEFAULT_INSTANCE);
    }

    public static ClientSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object c() {
        // The ConfigType value map is the only non-string entry in the array passed along with
        // DEFAULT_INSTANCE.
        return ah.a(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigType.internalGetValueMap(), "", "", "", "", "", "", ""});
    }

    /**
     * Casts whatever the default instance's dispatcher returns for NEW_BUILDER to Builder.
     */
    public static Builder newBuilder() {
        return (Builder) ((a_2) DEFAULT_INSTANCE.a(d_2.NEW_BUILDER, null, null));
    }

    @Override
    public final boolean hasType() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Falls back to UNKNOWN_TYPE when type_ holds a number forNumber does not know, so the result
     * is never null. An unset field also reads as UNKNOWN_TYPE, so only hasType tells the two
     * apart.
     */
    @Override
    public final ConfigType getType() {
        ConfigType result = ConfigType.forNumber(this.type_);
        return result == null ? ConfigType.UNKNOWN_TYPE : result;
    }

    /**
     * Rejects null before touching bitField0_, so a failed call leaves both the presence bit and
     * type_ unchanged.
     */
    private final void setType(ConfigType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.type_ = value.a();
    }

    @Override
    public final boolean hasTimestamp() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp_;
    }

    private final void setTimestamp(long value) {
        this.bitField0_ |= 2;
        this.timestamp_ = value;
    }

    public final boolean hasViewport() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Substitutes the nested default instance for a null field, so callers never receive null. The
     * other nested getters below follow the same rule, and only the has* methods reveal whether a
     * value was actually set.
     */
    public final ViewportSettings getViewport() {
        return this.viewport_ == null ? ViewportSettings.getDefaultInstance() : this.viewport_;
    }

    public final boolean hasTiles() {
        return (this.bitField0_ & 8) == 8;
    }

    public final ZoomLevel getTiles() {
        return this.tiles_ == null ? ZoomLevel.getDefaultInstance() : this.tiles_;
    }

    /**
     * Stores the result of builder.n() rather than the builder itself and then sets bit 8. The
     * parser's merge and the writer both key off that bit.
     */
    private final void setTiles(ZoomLevel.ZoomLevelBuilder builder) {
        this.tiles_ = (ZoomLevel) builder.n();
        this.bitField0_ |= 8;
    }

    public final boolean hasPrefetcher() {
        return (this.bitField0_ & 16) == 16;
    }

    public final PrefetcherSettings getPrefetcher() {
        return this.prefetcher_ == null ? PrefetcherSettings.getDefaultInstance() : this.prefetcher_;
    }

    private final void setPrefetcher(PrefetcherSettings.Builder builder) {
        this.prefetcher_ = (PrefetcherSettings) builder.n();
        this.bitField0_ |= 16;
    }

    public final boolean hasPaintParameters() {
        return (this.bitField0_ & 32) == 32;
    }

    public final PaintParameters getPaintParameters() {
        return this.paintParameters_ == null ? PaintParameters.getDefaultInstance() : this.paintParameters_;
    }

    private final void setPaintParameters(PaintParameters.Builder builder) {
        this.paintParameters_ = (PaintParameters) builder.n();
        this.bitField0_ |= 32;
    }

    public final boolean hasImagery() {
        return (this.bitField0_ & 64) == 64;
    }

    public final ImagerySettings getImagery() {
        return this.imagery_ == null ? ImagerySettings.getDefaultInstance() : this.imagery_;
    }

    private final void setImagery(ImagerySettings.Builder builder) {
        this.imagery_ = (ImagerySettings) builder.n();
        this.bitField0_ |= 64;
    }

    public final boolean hasZoom() {
        return (this.bitField0_ & 128) == 128;
    }

    public final PhotoServiceUrls getZoom() {
        return this.zoom_ == null ? PhotoServiceUrls.getDefaultInstance() : this.zoom_;
    }

    private final void setZoom(PhotoServiceUrls.Builder builder) {
        this.zoom_ = (PhotoServiceUrls) builder.n();
        this.bitField0_ |= 128;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(d_2 method, Object arg0, Object arg1) {
        // Case 4 returns null. Case 7, like a finished parse in case 3, breaks out to the final
        // return of DEFAULT_INSTANCE. Ordinals above 8 throw.
        switch (method.ordinal()) {
            case 0: {
                // Only the initial memo value 2 reaches the nested checks below, and this case
                // never writes the memo itself.
                byte tmpMemoizedIsInitialized = this.memoizedIsInitialized;
                if (tmpMemoizedIsInitialized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (tmpMemoizedIsInitialized == 0) {
                    return null;
                }
                ((Boolean) arg0).booleanValue();
                // Only viewport and imagery are checked, and only when their presence bits are
                // set. A set field whose y() returns false makes the result null, while an unset
                // viewport is skipped even though getViewport would supply a default.
                if ((this.bitField0_ & 4) == 4 && !getViewport().y()) {
                    return null;
                }
                if ((this.bitField0_ & 64) == 64 && !getImagery().y()) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            case 1:
                return this.memoizedIsInitialized;
            case 2:
                // Records 1 for a non-null arg0 and 0 for null. Case 0 then returns the matching
                // answer without rechecking the fields.
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 3: {
                r input = (r) arg0;
                y extensionRegistry = (y) arg1;
                // A null extension registry is refused before any input is read, so nothing is
                // parsed.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                // Each tag equals the field number times 8 plus a wire-type code. For example, 58
                // = 7 × 8 + 2 for viewport and 17 = 2 × 8 + 1 for the timestamp, matching the
                // field numbers the writer uses. Tag 0 ends the loop, and so does a false result
                // from a(tag, input) for any tag not listed.
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int rawValue = input.m();
                            // An unrecognized number, say 7, is passed to super.a with field
                            // number 1 while type_ and bit 1 stay as they were. A valid type
                            // parsed earlier therefore survives.
                            if (ConfigType.forNumber(rawValue) == null) {
                                super.a(1, rawValue);
                            } else {
                                this.bitField0_ |= 1;
                                this.type_ = rawValue;
                            }
                        } else if (tag == 17) {
                            // A repeated timestamp simply overwrites the earlier value.
                            this.bitField0_ |= 2;
                            this.timestamp_ = input.g();
                        } else if (tag == 58) {
                            // A message that is already set gets merged with the parsed one.
                            a_2 subBuilder = null;
                            if ((this.bitField0_ & 4) == 4) {
                                a_2 builder = (a_2) this.viewport_.a(d_2.NEW_BUILDER, null, null);
                                builder.a(this.viewport_);
                                subBuilder = (ViewportSettings.Builder) builder;
                            }
                            // The builder is seeded with the earlier viewport before viewport_ is
                            // overwritten by the parsed one. Without that order the old value
                            // would be lost before it could be merged.
                            this.viewport_ = (ViewportSettings) input.a(ViewportSettings.getDefaultInstance(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.a(this.viewport_);
                                this.viewport_ = (ViewportSettings) subBuilder.m();
                            }
                            this.bitField0_ |= 4;
                        } else if (tag == 66) {
                            a_2 subBuilder = null;
                            // Tags 66, 82, 114, 314 and 378 repeat the viewport merge pattern for
                            // fields 8, 10, 14, 39 and 47. For example, 314 = 39 × 8 + 2.
                            if ((this.bitField0_ & 8) == 8) {
                                a_2 builder = (a_2) this.tiles_.a(d_2.NEW_BUILDER, null, null);
                                builder.a(this.tiles_);
                                subBuilder = (ZoomLevel.ZoomLevelBuilder) builder;
                            }
                            this.tiles_ = (ZoomLevel) input.a(ZoomLevel.getDefaultInstance(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.a(this.tiles_);
                                this.tiles_ = (ZoomLevel) subBuilder.m();
                            }
                            this.bitField0_ |= 8;
                        } else if (tag == 82) {
                            a_2 subBuilder = null;
                            if ((this.bitField0_ & 16) == 16) {
                                a_2 builder = (a_2) this.prefetcher_.a(d_2.NEW_BUILDER, null, null);
                                builder.a(this.prefetcher_);
                                subBuilder = (PrefetcherSettings.Builder) builder;
                            }
                            this.prefetcher_ = (PrefetcherSettings) input.a(PrefetcherSettings.getDefaultInstance(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.a(this.prefetcher_);
                                this.prefetcher_ = (PrefetcherSettings) subBuilder.m();
                            }
                            this.bitField0_ |= 16;
                        } else if (tag == 114) {
                            a_2 subBuilder = null;
                            if ((this.bitField0_ & 32) == 32) {
                                a_2 builder = (a_2) this.paintParameters_.a(d_2.NEW_BUILDER, null, null);
                                builder.a(this.paintParameters_);
                                subBuilder = (PaintParameters.Builder) builder;
                            }
                            this.paintParameters_ = (PaintParameters) input.a(PaintParameters.getDefaultInstance(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.a(this.paintParameters_);
                                this.paintParameters_ = (PaintParameters) subBuilder.m();
                            }
                            this.bitField0_ |= 32;
                        } else if (tag == 314) {
                            a_2 subBuilder = null;
                            if ((this.bitField0_ & 64) == 64) {
                                a_2 builder = (a_2) this.imagery_.a(d_2.NEW_BUILDER, null, null);
                                builder.a(this.imagery_);
                                subBuilder = (ImagerySettings.Builder) builder;
                            }
                            this.imagery_ = (ImagerySettings) input.a(ImagerySettings.getDefaultInstance(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.a(this.imagery_);
                                this.imagery_ = (ImagerySettings) subBuilder.m();
                            }
                            this.bitField0_ |= 64;
                        } else if (tag == 378) {
                            a_2 subBuilder = null;
                            if ((this.bitField0_ & 128) == 128) {
                                a_2 builder = (a_2) this.zoom_.a(d_2.NEW_BUILDER, null, null);
                                builder.a(this.zoom_);
                                subBuilder = (PhotoServiceUrls.Builder) builder;
                            }
                            this.zoom_ = (PhotoServiceUrls) input.a(PhotoServiceUrls.getDefaultInstance(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.a(this.zoom_);
                                this.zoom_ = (PhotoServiceUrls) subBuilder.m();
                            }
                            this.bitField0_ |= 128;
                        } else if (!a(tag, input)) {
                            done = true;
                        }
                    } catch (ar e) {
                        // Parse failures leave as unchecked RuntimeExceptions. An IOException is
                        // first turned into an ar built from its message, and both paths go
                        // through ar.a(this) before wrapping.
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
                return new ClientSettings();
            case 6:
                return new Builder((byte) 0);
            case 7:
                break;
            case 8:
                // Double-checked locking: the unlocked volatile read skips the lock once PARSER
                // exists. The second read inside the lock stops two racing threads from each
                // installing a parser.
                bx<ClientSettings> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (ClientSettings.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            com.google.android.m4b.maps.bw.d_2<ClientSettings> parser = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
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
        // Writes only fields whose presence bits are set, in ascending field number: 1, 2, 7, 8,
        // 10, 14, 39 and 47, the same numbers the parser derives from its tags.
        if ((this.bitField0_ & 1) == 1) {
            output.b(1, this.type_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.c(2, this.timestamp_);
        }
        if ((this.bitField0_ & 4) == 4) {
            ViewportSettings viewport = this.viewport_;
            // The null fallback mirrors the getters, so a set bit with a null reference still
            // writes the nested default instance.
            output.a(7, viewport == null ? ViewportSettings.getDefaultInstance() : viewport);
        }
        if ((this.bitField0_ & 8) == 8) {
            ZoomLevel zoomLevel = this.tiles_;
            output.a(8, zoomLevel == null ? ZoomLevel.getDefaultInstance() : zoomLevel);
        }
        if ((this.bitField0_ & 16) == 16) {
            PrefetcherSettings prefetcher = this.prefetcher_;
            output.a(10, prefetcher == null ? PrefetcherSettings.getDefaultInstance() : prefetcher);
        }
        if ((this.bitField0_ & 32) == 32) {
            PaintParameters paintParameters = this.paintParameters_;
            output.a(14, paintParameters == null ? PaintParameters.getDefaultInstance() : paintParameters);
        }
        if ((this.bitField0_ & 64) == 64) {
            ImagerySettings imagery = this.imagery_;
            output.a(39, imagery == null ? ImagerySettings.getDefaultInstance() : imagery);
        }
        if ((this.bitField0_ & 128) == 128) {
            PhotoServiceUrls photoServiceUrls = this.zoom_;
            output.a(47, photoServiceUrls == null ? PhotoServiceUrls.getDefaultInstance() : photoServiceUrls);
        }
        c.a(output);
    }

    @Override
    public final int a() {
        // Returns d as soon as it is no longer -1. Otherwise it sums each set field, adds c.f()
        // and stores the total in d. The bits and field numbers here match the writer above, and
        // changing one without the other would make this total disagree with what is written.
        int i = this.d;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = v.k(1, this.type_) + 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            size += v.g(2, this.timestamp_);
        }
        if ((this.bitField0_ & 4) == 4) {
            ViewportSettings viewport = this.viewport_;
            size += v.c(7, viewport == null ? ViewportSettings.getDefaultInstance() : viewport);
        }
        if ((this.bitField0_ & 8) == 8) {
            ZoomLevel zoomLevel = this.tiles_;
            size += v.c(8, zoomLevel == null ? ZoomLevel.getDefaultInstance() : zoomLevel);
        }
        if ((this.bitField0_ & 16) == 16) {
            PrefetcherSettings prefetcher = this.prefetcher_;
            size += v.c(10, prefetcher == null ? PrefetcherSettings.getDefaultInstance() : prefetcher);
        }
        if ((this.bitField0_ & 32) == 32) {
            PaintParameters paintParameters = this.paintParameters_;
            size += v.c(14, paintParameters == null ? PaintParameters.getDefaultInstance() : paintParameters);
        }
        if ((this.bitField0_ & 64) == 64) {
            ImagerySettings imagery = this.imagery_;
            size += v.c(39, imagery == null ? ImagerySettings.getDefaultInstance() : imagery);
        }
        if ((this.bitField0_ & 128) == 128) {
            PhotoServiceUrls photoServiceUrls = this.zoom_;
            size += v.c(47, photoServiceUrls == null ? PhotoServiceUrls.getDefaultInstance() : photoServiceUrls);
        }
        this.d = size + this.c.f();
        return this.d;
    }

    /**
     * Declared to throw ar, and hands the stream to ah.a with DEFAULT_INSTANCE.
     */
    public static ClientSettings parseFrom(InputStream input) throws ar {
        return (ClientSettings) ah.a(DEFAULT_INSTANCE, input);
    }

    /**
     * Wraps a ClientSettings held in a. Every setter calls l() before the matching private setter
     * and returns this so calls can chain, while getters read straight from the wrapped message.
     */
    public static final class Builder extends a_2<ClientSettings, Builder> implements ClientSettingsOrBuilder {
        /**
         * The byte argument is ignored. Dispatcher case 6 creates builders through this
         * constructor.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(ClientSettings.DEFAULT_INSTANCE);
        }

        @Override
        public final boolean hasType() {
            return ((ClientSettings) this.a).hasType();
        }

        @Override
        public final ConfigType getType() {
            return ((ClientSettings) this.a).getType();
        }

        /**
         * A null value still runs l() first, after which the wrapped setType throws
         * NullPointerException.
         */
        public final Builder setType(ConfigType value) {
            l();
            ((ClientSettings) this.a).setType(value);
            return this;
        }

        @Override
        public final boolean hasTimestamp() {
            return ((ClientSettings) this.a).hasTimestamp();
        }

        @Override
        public final long getTimestamp() {
            return ((ClientSettings) this.a).getTimestamp();
        }

        public final Builder setTimestamp(long value) {
            l();
            ((ClientSettings) this.a).setTimestamp(value);
            return this;
        }

        /**
         * Takes a builder rather than a finished message. The wrapped setter stores builder.n()
         * and sets bit 8.
         */
        public final Builder setTiles(ZoomLevel.ZoomLevelBuilder builder) {
            l();
            ((ClientSettings) this.a).setTiles(builder);
            return this;
        }

        public final Builder setPrefetcher(PrefetcherSettings.Builder builder) {
            l();
            ((ClientSettings) this.a).setPrefetcher(builder);
            return this;
        }

        public final Builder setPaintParameters(PaintParameters.Builder builder) {
            l();
            ((ClientSettings) this.a).setPaintParameters(builder);
            return this;
        }

        /**
         * Imagery is one of the two nested fields whose y() result dispatcher case 0 checks once
         * bit 64 is set.
         */
        public final Builder setImagery(ImagerySettings.Builder builder) {
            l();
            ((ClientSettings) this.a).setImagery(builder);
            return this;
        }

        public final Builder setZoom(PhotoServiceUrls.Builder builder) {
            l();
            ((ClientSettings) this.a).setZoom(builder);
            return this;
        }
    }

    /**
     * Private, so instances come only from the static block, dispatcher case 5 and the parse
     * paths.
     */
    private ClientSettings() {
    }
}
