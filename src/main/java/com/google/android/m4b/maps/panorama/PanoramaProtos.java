/*
 * Defines the message types for panorama views, photos and panorama metadata. Each type keeps its
 * fields in private members plus one int bit mask that records which fields have been set. Every
 * message class routes work through one dispatch method keyed on the ordinal of an ah.d_2 value:
 * it returns the shared default instance, reports or caches whether required fields are present,
 * parses fields from an r input by matching tags, creates new instances and builders, and lazily
 * builds one parser per class. The writer a(v) and the size method a() test the same bits, so a
 * field reaches the output only after a setter or the parser has set its bit. Outer messages nest
 * inner ones, such as View2 holding Options, Tile and Thumbnail, Photo holding Metadata, and
 * Metadata holding Info, Levels and others, and their completeness checks call y() on the nested
 * values that are present.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.al;
import com.google.android.m4b.maps.bw.am;
import com.google.android.m4b.maps.bw.an;
import com.google.android.m4b.maps.bw.ao;
import com.google.android.m4b.maps.bw.aq;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;
import com.google.android.m4b.maps.bw.i_2;
import com.google.android.m4b.maps.bw.r;
import com.google.android.m4b.maps.bw.v;
import com.google.android.m4b.maps.bw.y;

import java.io.IOException;

/**
 * Holds no state of its own; it groups the three top-level message types View2, Photo and
 * Metadata, and Photo refers to Metadata through its field 3.
 */
public final class PanoramaProtos {

  /**
   * A panorama view with a name, a pose, an index, a search filter, nested Options, Empty, Tile
   * and Thumbnail messages, three booleans, a revision, a legacy level and a repeated list of
   * ProjectionType numbers. Presence is tracked in one bit mask running from 0x1 to 0x1000, and
   * the repeated list has no bit.
   */
  public static final class View2 extends ah<View2, View2.Builder> implements bq {
    /**
     * Wire numbers 0 and 1 only; View2 stores the number rather than the constant, and
     * getSearchFilter converts it back on every read.
     */
    public enum SearchFilter implements al {
      UNKNOWN_SEARCH_FILTER(0),
      OUTDOOR(1);

      /**
       * One map instance shared by all callers; internalGetValueMap hands it out, and View2's c()
       * places it in the array it passes to ah.a.
       */
      private static final am<SearchFilter> internalValueMap = new SearchFilterValueMap();
      private final int value;

      SearchFilter(int value) {
        this.value = value;
      }

      public static am<SearchFilter> internalGetValueMap() {
        return internalValueMap;
      }

      @Override
      public final int a() {
        return value;
      }

      /**
       * Inverse of a(): 0 and 1 come back as constants, and any other number, for example 2 or -1,
       * comes back as null, so every caller has to test for null before using the result.
       */
      public static SearchFilter forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN_SEARCH_FILTER;
          case 1: return OUTDOOR;
          default: return null;
        }
      }
    }

    /**
     * Cube face numbers run from 1 to 6, so 0 is not a valid face. That is why TileFace starts its
     * cubeFace field at 1 (FRONT) instead of relying on Java's default of 0.
     */
    public enum CubeFace implements al {
      FRONT(1),
      LEFT(2),
      BACK(3),
      RIGHT(4),
      UP(5),
      DOWN(6);

      private static final am<CubeFace> internalValueMap = new CubeFaceValueMap();
      private final int value;

      CubeFace(int value) {
        this.value = value;
      }

      public static am<CubeFace> internalGetValueMap() {
        return internalValueMap;
      }

      /**
       * Returns the declared wire number, which here is one above the ordinal: LEFT has ordinal 1
       * and returns 2, so code must never swap a() for ordinal().
       */
      @Override
      public final int a() {
        return value;
      }

      /**
       * Numbers outside 1..6, including the Java default 0, give null; TileFace's parser uses that
       * to keep unknown faces out of its cubeFace field.
       */
      public static CubeFace forNumber(int value) {
        switch (value) {
          case 1:  return FRONT;
          case 2:  return LEFT;
          case 3:  return BACK;
          case 4:  return RIGHT;
          case 5:  return UP;
          case 6:  return DOWN;
          default: return null;
        }
      }
    }

    /**
     * Only numbers 3 and 4 are defined, so 0, 1 and 2 are not projection types. View2 keeps these
     * numbers, not the constants, in its tiles_ list.
     */
    public enum ProjectionType implements al {
      SPHERICAL(3),
      CUBIC(4);

      private static final am<ProjectionType> internalValueMap = new ProjectionTypeValueMap();
      private final int value;

      ProjectionType(int value) {
        this.value = value;
      }

      public static am<ProjectionType> internalGetValueMap() {
        return internalValueMap;
      }

      @Override
      public final int a() {
        return value;
      }

      /**
       * Any number other than 3 or 4 gives null; View2's parser then hands that number to super.a
       * with field 59 instead of adding it to tiles_.
       */
      public static ProjectionType forNumber(int value) {
        switch (value) {
          case 3: return SPHERICAL;
          case 4: return CUBIC;
          default: return null;
        }
      }
    }

    /**
     * Three optional booleans on fields 18, 56 and 57 with presence bits 0x1, 0x2 and 0x4. There
     * are no required fields, so the dispatch always reports an Options as complete and no
     * completeness cache is kept.
     */
    public static final class Options extends ah<Options, Options.Builder> implements bq {
      /**
       * Built on first request in the dispatch's ordinal 8 branch; volatile so that a thread which
       * sees it non-null also sees the fully built parser.
       */
      private static volatile bx<Options> PARSER;
      /**
       * Shared instance with no bits set; View2.getOptions returns it while its own options field
       * is null, and every Builder starts from it.
       */
      private static final Options DEFAULT_INSTANCE = new Options();
      /**
       * Bit 0x1 marks enabled, 0x2 interactive and 0x4 autoRotate. The getters return the field
       * value whether or not the bit is set, so a false result can mean either unset or set to
       * false; use the has methods to tell them apart.
       */
      private int bitField;
      private boolean enabled;
      private boolean interactive;
      private boolean autoRotate;

      static {
        // The static block comes after DEFAULT_INSTANCE in the source, and Java runs static
        // initializers in text order, so the instance already exists when x() and ah.a receive it;
        // moving the block above the field would hand them null.
        DEFAULT_INSTANCE.x();
        ah.a(Options.class, DEFAULT_INSTANCE);
      }

      private Options() {}

      /**
       * Sets bit 0x2 together with the value so that a(v) and a() start emitting field 56; the
       * method is private and only the builder's setInteractive reaches it.
       */
      private final void setInteractive(boolean value) {
        bitField |= 0x00000002;
        this.interactive = value;
      }

      /**
       * Asks the default instance's dispatch for NEW_BUILDER and casts the result through ah.a_2
       * to this class's Builder; the cast relies on the dispatch returning a Builder for that
       * request.
       */
      public static Builder newBuilder() {
        return (Builder) (ah.a_2) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
      }

      public static Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Options has no setter for enabled, so this only becomes true when field 18 was parsed.
       */
      public final boolean hasEnabled() {
        return ((bitField & 0x00000001) == 0x00000001);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final boolean getEnabled() {
        return enabled;
      }

      public final boolean hasInteractive() {
        return ((bitField & 0x00000002) == 0x00000002);
      }

      public final boolean getInteractive() {
        return interactive;
      }

      public final boolean hasAutoRotate() {
        return ((bitField & 0x00000004) == 0x00000004);
      }

      public final boolean getAutoRotate() {
        return autoRotate;
      }

      private final void setAutoRotate(boolean value) {
        bitField |= 0x00000004;
        this.autoRotate = value;
      }

      /**
       * Writes the set fields in field-number order 18, 56, 57, each guarded by its own bit, and
       * finally hands output to c.a. A field whose bit is clear produces nothing, whatever its
       * stored value.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.a(18, enabled);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.a(56, interactive);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.a(57, autoRotate);
        }
        c.a(output);
      }

      /**
       * Sums one term per field that a(v) writes plus c.f(), and keeps the total in d; a stored
       * value other than -1 is returned at once without recounting. The cache is filled on the
       * first call and read afterwards, so the fields must already hold their final values when
       * this first runs.
       */
      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .b(18, enabled);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .b(56, interactive);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .b(57, autoRotate);
        }
        size += c.f();
        d = size;
        return size;
      }

      /**
       * Ordinal 0 returns the default because Options has no required fields, 1 reports a fixed 1,
       * 2 ignores the value it is given, 3 parses into this instance, 4 returns null, 5 and 6
       * create a new Options and Builder, 7 falls through to return the default, and 8 returns the
       * shared parser. Any other ordinal throws UnsupportedOperationException.
       */
      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0:
            return DEFAULT_INSTANCE;
          case 1:
            return (byte) 1;
          case 2:
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            // A null extension registry is rejected before any input is read, so no field of this
            // instance changes in that case.
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            // Reads one tag per pass; every recognised field ends its case with continue, while
            // tag 0, or a tag that a(tag, input) declines, breaks out of the switch and sets done.
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 144 is 18 << 3 with wire type 0, that is field 18 as written by a(v). A later
                  // occurrence of the same field simply overwrites the earlier value.
                  case 144: {
                    bitField |= 0x00000001;
                    enabled = input.i();
                    continue;
                  }
                  // 448 is 56 << 3: field 56, the interactive flag.
                  case 448: {
                    bitField |= 0x00000002;
                    interactive = input.i();
                    continue;
                  }
                  // 456 is 57 << 3: field 57, the autoRotate flag.
                  case 456: {
                    bitField |= 0x00000004;
                    autoRotate = input.i();
                    continue;
                  }
                  // Tags this message does not know are passed to a(tag, input); a true result
                  // keeps the loop going, a false result ends parsing just as tag 0 does.
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Options();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            // Double-checked creation: the unlocked test keeps later calls free of locking, and
            // the second test inside the lock stops two threads arriving together from building
            // two parsers.
            if (PARSER == null) {
              synchronized (Options.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      /**
       * Starts from DEFAULT_INSTANCE. Each setter calls l() and then forwards to the private
       * setter on the instance held in a, cast to Options, and returns this so calls can be
       * chained.
       */
      public static final class Builder extends
          ah.a_2<Options, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        /**
         * The builder has setters for interactive and autoRotate only; there is no way to set
         * enabled through it, so a built Options carries enabled only if it came from parsing.
         */
        public final Builder setInteractive(boolean value) {
          l();
          ((Options) a).setInteractive(value);
          return this;
        }

        public final Builder setAutoRotate(boolean value) {
          l();
          ((Options) a).setAutoRotate(value);
          return this;
        }
      }
    }


    /**
     * Width on field 54, height on field 55 and a Quality on field 62. Width and height are
     * required, so an instance that lacks either bit 0x1 or bit 0x2 is reported as incomplete by
     * the dispatch.
     */
    public static final class Thumbnail extends ah<Thumbnail, Thumbnail.Builder> implements bq {
      /**
       * Numbers 0 to 2; the parser tests forNumber before storing, so an out-of-range number never
       * lands in the quality field.
       */
      public enum Quality implements al {
        DEFAULT_THUMBNAIL(0),
        HQ_THUMBNAIL(1),
        HQ_THUMBNAIL_REPROJECTED(2);

        private static final am<Quality> internalValueMap = new ThumbnailQualityValueMap();
        private final int value;

        Quality(int value) {
          this.value = value;
        }

        public static am<Quality> internalGetValueMap() {
          return internalValueMap;
        }

        @Override
        public final int a() {
          return value;
        }

        public static Quality forNumber(int value) {
          switch (value) {
            case 0: return DEFAULT_THUMBNAIL;
            case 1: return HQ_THUMBNAIL;
            case 2: return HQ_THUMBNAIL_REPROJECTED;
            default: return null;
          }
        }
      }

      private static volatile bx<Thumbnail> PARSER;
      private static final Thumbnail DEFAULT_INSTANCE = new Thumbnail();
      private int bitField;
      private int width;
      private int height;
      private int quality;
      /**
       * Cached completeness: 2 means not yet known, 1 complete and 0 incomplete. The dispatch's
       * ordinal 2 branch sets it to 1 when given a non-null argument and to 0 for null, and
       * ordinal 0 answers straight from it once it is no longer 2.
       */
      private byte memoizedIsInitialized = 2;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Thumbnail.class, DEFAULT_INSTANCE);
      }

      private Thumbnail() {}

      public static Thumbnail getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Fields go out in order 54, 55, 62; quality is written as its stored number, never as the
       * enum constant.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.b(54, width);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(55, height);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.b(62, quality);
        }
        c.a(output);
      }

      public final int getWidth() {
        return width;
      }

      /**
       * The array passed to ah.a ends with Quality's value map, so the map for field 62 travels
       * with the other entries; adding a field means extending this array in step.
       */
      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", Quality.internalGetValueMap()};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final int getHeight() {
        return height;
      }

      public final boolean hasQuality() {
        return ((bitField & 0x00000004) == 0x00000004);
      }

      /**
       * Converts the stored number back with forNumber. An unset field holds 0, which is
       * DEFAULT_THUMBNAIL, so an unset quality and an explicit DEFAULT_THUMBNAIL read the same;
       * only hasQuality tells them apart.
       */
      public final Quality getQuality() {
        Quality result = Quality.forNumber(quality);
        return result == null ? Quality.DEFAULT_THUMBNAIL : result;
      }

      /**
       * Width and height are sized with v.f and quality with v.k, so the enum number goes through
       * a different routine from the plain ints; the sum, plus c.f(), is kept in d.
       */
      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .f(54, width);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(55, height);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .k(62, quality);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // A cached 1 or 0 answers at once. Otherwise both width (0x1) and height (0x2) must be
          // set, and the default instance is returned as a non-null marker of completeness. For
          // example bitField 0x3 is complete, while 0x5, width and quality, gives null because
          // height is missing.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002) {
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 432 is 54 << 3: field 54, width, read as a varint.
                  case 432: {
                    bitField |= 0x00000001;
                    width = input.f();
                    continue;
                  }
                  // 440 is 55 << 3: field 55, height.
                  case 440: {
                    bitField |= 0x00000002;
                    height = input.f();
                    continue;
                  }
                  // 496 is 62 << 3. The number is checked before it is stored: 7, for instance,
                  // fails forNumber, goes to super.a with field 62, and leaves both quality and
                  // bit 0x4 as they were.
                  case 496: {
                    int rawValue = input.m();
                    if (Quality.forNumber(rawValue) == null) {
                      super.a(62, rawValue);
                      continue;
                    }
                    bitField |= 0x00000004;
                    quality = rawValue;
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Thumbnail();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Thumbnail.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      /**
       * This builder has no setters, so outside parsing a Thumbnail keeps its default values.
       */
      public static final class Builder extends
          ah.a_2<Thumbnail, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * A tile made of nested tileData on field 34, width on 35, height on 36 and a repeated list of
     * TileFace messages on field 37. The tileData, width and height are required, and every face
     * in the list must itself be complete.
     */
    public static final class Tile extends ah<Tile, Tile.Builder> implements bq {
      /**
       * One face of a tile with required width (field 39) and height (field 40) and an optional
       * CubeFace (field 60), marked by bits 0x1, 0x2 and 0x4.
       */
      public static final class TileFace extends ah<TileFace, TileFace.Builder> implements bq {
        private static volatile bx<TileFace> PARSER;
        private static final TileFace DEFAULT_INSTANCE = new TileFace();
        private int bitField;
        private int width;
        private int height;
        /**
         * Same three states as Thumbnail's cache: 2 unknown, 1 complete, 0 incomplete.
         */
        private byte memoizedIsInitialized = 2;
        /**
         * Starts at 1 so that the unset value and getCubeFace's fallback both mean FRONT; 0 would
         * not be a valid face number.
         */
        private int cubeFace = 1;

        static {
          DEFAULT_INSTANCE.x();
          ah.a(TileFace.class, DEFAULT_INSTANCE);
        }

        private TileFace() {}

        /**
         * Private; reached only through Builder.setWidth, which calls l() first. The bit and the
         * value change together, so has and get stay consistent.
         */
        private final void setWidth(int value) {
          bitField |= 0x00000001;
          this.width = value;
        }

        public static Builder newBuilder() {
          return (Builder) (ah.a_2) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
        }

        public static TileFace getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        public final int getWidth() {
          return width;
        }

        @Override
        protected final Object c() {
          // The array given to ah.a ends with CubeFace's value map, the map for the enum-typed
          // field 60.
          Object[] objects = {"", "", "", "", CubeFace.internalGetValueMap()};
          return ah.a(DEFAULT_INSTANCE, "", objects);
        }

        public final int getHeight() {
          return height;
        }

        public final boolean hasCubeFace() {
          return ((bitField & 0x00000004) == 0x00000004);
        }

        /**
         * Maps the stored number back to a constant. Only numbers 1 to 6 are ever stored, by
         * setCubeFace, by the parser after its check, or by the initial 1, so the FRONT fallback
         * is reached only in theory.
         */
        public final CubeFace getCubeFace() {
          CubeFace result = CubeFace.forNumber(cubeFace);
          return result == null ? CubeFace.FRONT : result;
        }

        private final void setHeight(int value) {
          bitField |= 0x00000002;
          this.height = value;
        }

        /**
         * value.getClass() throws NullPointerException for a null face before any state changes,
         * so bit 0x4 stays clear in that case. The constant's wire number is stored, not its
         * ordinal: RIGHT stores 4.
         */
        private final void setCubeFace(CubeFace value) {
          value.getClass();
          bitField |= 0x00000004;
          this.cubeFace = value.a();
        }

        /**
         * Writes fields 39, 40 and 60 in that order, each only when its bit is set, then
         * c.a(output).
         */
        @Override
        public final void a(v output)
                            throws IOException {
          if ((bitField & 0x00000001) == 0x00000001) {
            output.b(39, width);
          }
          if ((bitField & 0x00000002) == 0x00000002) {
            output.b(40, height);
          }
          if ((bitField & 0x00000004) == 0x00000004) {
            output.b(60, cubeFace);
          }
          c.a(output);
        }

        /**
         * Same pattern as Thumbnail: two v.f terms for the ints, one v.k term for the face number,
         * plus c.f(), cached in d.
         */
        @Override
        public final int a() {
          int size = d;
          if (size != -1) return size;

          size = 0;
          if (((bitField & 0x00000001) == 0x00000001)) {
            size += v
              .f(39, width);
          }
          if (((bitField & 0x00000002) == 0x00000002)) {
            size += v
              .f(40, height);
          }
          if (((bitField & 0x00000004) == 0x00000004)) {
            size += v
              .k(60, cubeFace);
          }
          size += c.f();
          d = size;
          return size;
        }

        @Override
        protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
          switch (method.ordinal()) {
            // Answers from the cache when it holds 1 or 0, otherwise requires bits 0x1 and 0x2. A
            // face with only width set, bitField 0x1, gives null; the cube face is optional and is
            // not checked.
            case 0: {
              byte isInitialized = memoizedIsInitialized;
              if (isInitialized == 1) return DEFAULT_INSTANCE;
              if (isInitialized == 0) return null;

              ((Boolean) arg0).booleanValue();
              if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002) {
                return DEFAULT_INSTANCE;
              }
              return null;
            }
            case 1:
              return memoizedIsInitialized;
            case 2:
              memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
              return null;
            case 3: {
              r input = (r) arg0;
              y extensionRegistry = (y) arg1;
              if (extensionRegistry == null) {
                throw new NullPointerException();
              }
              boolean done = false;
              while (!done) {
                try {
                  int tag = input.a();
                  switch (tag) {
                    case 0:
                      break;
                    // 312 is 39 << 3: field 39, width.
                    case 312: {
                      bitField |= 0x00000001;
                      width = input.f();
                      continue;
                    }
                    // 320 is 40 << 3: field 40, height.
                    case 320: {
                      bitField |= 0x00000002;
                      height = input.f();
                      continue;
                    }
                    // 480 is 60 << 3: field 60. Numbers outside 1..6, such as 0 or 9, are handed
                    // to super.a with field 60 and neither cubeFace nor bit 0x4 changes.
                    case 480: {
                      int rawValue = input.m();
                      if (CubeFace.forNumber(rawValue) == null) {
                        super.a(60, rawValue);
                        continue;
                      }
                      bitField |= 0x00000004;
                      cubeFace = rawValue;
                      continue;
                    }
                    default:
                      if (!a(tag, input)) {
                        break;
                      }
                      continue;
                  }
                  done = true;
                } catch (ar e) {
                  throw new RuntimeException(e.a(this));
                } catch (IOException e) {
                  throw new RuntimeException(
                      new ar(
                          e.getMessage()).a(this));
                }
              }
              break;
            }
            case 4:
              return null;
            case 5:
              return new TileFace();
            case 6:
              return new Builder();
            case 7:
              break;
            case 8:
              if (PARSER == null) {
                synchronized (TileFace.class) {
                  if (PARSER == null) {
                    PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                  }
                }
              }
              return PARSER;
            default:
              throw new UnsupportedOperationException();
          }
          return DEFAULT_INSTANCE;
        }

        /**
         * Unlike Thumbnail's builder, this one can set all three fields. setCubeFace passes a null
         * face on to the private setter, which throws after l() has already been called.
         */
        public static final class Builder extends
            ah.a_2<TileFace, Builder> implements bq {
          private Builder() {
            super(DEFAULT_INSTANCE);
          }

          public final Builder setWidth(int value) {
            l();
            ((TileFace) a).setWidth(value);
            return this;
          }

          public final Builder setHeight(int value) {
            l();
            ((TileFace) a).setHeight(value);
            return this;
          }

          public final Builder setCubeFace(CubeFace value) {
            l();
            ((TileFace) a).setCubeFace(value);
            return this;
          }
        }
      }


      private static volatile bx<Tile> PARSER;
      private static final Tile DEFAULT_INSTANCE = new Tile();
      private int bitField;
      /**
       * Null until set or parsed; getTileData substitutes TileData.TileDataBuilder's default
       * instance, so getters and the writer never see null.
       */
      private TileData.TileDataBuilder tileData;
      private int width;
      private int height;
      private byte memoizedIsInitialized = 2;
      /**
       * Starts as the list that ah.C() supplies. Before each addition, addFaces and the parser
       * test a() on the current list and, when it is false, swap in the list returned by d(...).
       */
      private aq<TileFace> faces_ = ah.C();

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Tile.class, DEFAULT_INSTANCE);
      }

      private Tile() {}

      /**
       * Rejects null through getClass() before touching any state, then stores the value and sets
       * bit 0x1.
       */
      private final void setTileData(TileData.TileDataBuilder value) {
        value.getClass();
        tileData = value;
        bitField |= 0x00000001;
      }

      /**
       * In Tile, width uses bit 0x2 and height bit 0x4 because bit 0x1 belongs to tileData; these
       * masks must stay in step across the setters, a(v), a() and the dispatch.
       */
      private final void setHeight(int value) {
        bitField |= 0x00000004;
        this.height = value;
      }

      public static Builder newBuilder() {
        return (Builder) (ah.a_2) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
      }

      public static Tile getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Falls back to the default TileDataBuilder when nothing is stored, so callers get a usable
       * value but must use the bit, not a null test, to learn whether tileData was set.
       */
      public final TileData.TileDataBuilder getTileData() {
        return tileData == null ? TileData.TileDataBuilder.getDefaultInstance() : tileData;
      }

      public final int getWidth() {
        return width;
      }

      public final int getHeight() {
        return height;
      }

      public final int getFacesCount() {
        return faces_.size();
      }

      private final void setWidth(int value) {
        bitField |= 0x00000002;
        this.width = value;
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", "", TileFace.class};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      /**
       * Reads straight from faces_ at the given index; valid indexes run from 0 to getFacesCount()
       * - 1.
       */
      public final TileFace getFaces(int index) {
        return faces_.get(index);
      }

      /**
       * Rejects null first. When a() on the current list is false, the list is replaced by d(...)
       * with a requested size of 10 for an empty list or twice the current size otherwise, so 3
       * faces request 6, and the new face is then appended at the end.
       */
      private final void addFaces(TileFace value) {
        value.getClass();
        if (!faces_.a()) {
          aq<TileFace> faces = faces_;
          int size = faces.size();
          faces_ = faces.d(size == 0 ? 10 : size * 2);
        }
        faces_.add(value);
      }

      /**
       * tileData goes out with output.a on field 34, width and height on fields 35 and 36, then
       * one output.e call per face on field 37 in list order, and c.a last.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.a(34, getTileData());
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(35, width);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.b(36, height);
        }
        for (int i = 0; i < faces_.size(); i++) {
          output.e(37, faces_.get(i));
        }
        c.a(output);
      }

      /**
       * Every face adds its own v.f(37, face) term, so the size grows with the list; the total,
       * including c.f(), is cached in d.
       */
      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .c(34, getTileData());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(35, width);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .f(36, height);
        }
        for (int i = 0; i < faces_.size(); i++) {
          size += v
            .f(37, faces_.get(i));
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // Requires bits 0x1, 0x2 and 0x4 together and then y() on every face. One incomplete
          // face, say the second of three, makes the whole tile incomplete, while an empty face
          // list passes this step.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002
                && (bitField & 0x00000004) == 0x00000004) {
              for (int i = 0; i < faces_.size(); i++) {
                if (!faces_.get(i).y()) {
                  return null;
                }
              }
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 274 is 34 << 3 | 2: field 34 as a length-delimited message. When the field
                  // repeats, the current tileData seeds a builder, the newly read value is passed
                  // to builder.a, and the result of m() is stored; on the first occurrence the
                  // parsed value is stored as it is.
                  case 274: {
                    TileData.TileDataBuilder.Builder subBuilder = null;
                    if (((bitField & 0x00000001) == 0x00000001)) {
                      ah.a_2 builder = (ah.a_2) tileData.a(ah.d_2.NEW_BUILDER, null, null);
                      builder.a(tileData);
                      subBuilder = (TileData.TileDataBuilder.Builder) builder;
                    }
                    TileData.TileDataBuilder parsed = tileData = input.a(
                        TileData.TileDataBuilder.getDefaultInstance(), extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.a(parsed);
                      tileData = (TileData.TileDataBuilder) subBuilder.m();
                    }
                    bitField |= 0x00000001;
                    continue;
                  }
                  // 280 is 35 << 3: field 35, width.
                  case 280: {
                    bitField |= 0x00000002;
                    width = input.f();
                    continue;
                  }
                  // 288 is 36 << 3: field 36, height.
                  case 288: {
                    bitField |= 0x00000004;
                    height = input.f();
                    continue;
                  }
                  // 299 is 37 << 3 | 3, field 37 with wire type 3. The list is made ready with the
                  // same 10-or-double rule as addFaces, and the field number 37 is passed with
                  // TileFace's default instance to the read.
                  case 299: {
                    if (!faces_.a()) {
                      aq<TileFace> faces = faces_;
                      int size = faces.size();
                      faces_ = faces.d(size == 0 ? 10 : size * 2);
                    }
                    faces_.add(input.a(37, TileFace.getDefaultInstance(), extensionRegistry));
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          // Of Tile's fields only faces_ is a list, so this branch calls b() on it and returns
          // null.
          case 4:
            faces_.b();
            return null;
          case 5:
            return new Tile();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Tile.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      /**
       * Offers setters for tileData, width and height and an appender for faces; nothing here
       * clears or replaces faces already added.
       */
      public static final class Builder extends
          ah.a_2<Tile, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public final Builder setTileData(TileData.TileDataBuilder value) {
          l();
          ((Tile) a).setTileData(value);
          return this;
        }

        public final Builder setHeight(int value) {
          l();
          ((Tile) a).setHeight(value);
          return this;
        }

        public final Builder setWidth(int value) {
          l();
          ((Tile) a).setWidth(value);
          return this;
        }

        public final Builder addFaces(TileFace value) {
          l();
          ((Tile) a).addFaces(value);
          return this;
        }
      }
    }


    /**
     * Has no fields at all; parsing skips every nonzero tag through a(tag, input), and the
     * dispatch always reports it as complete.
     */
    public static final class Empty extends ah<Empty, Empty.Builder> implements bq {
      private static volatile bx<Empty> PARSER;
      private static final Empty DEFAULT_INSTANCE = new Empty();

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Empty.class, DEFAULT_INSTANCE);
      }

      private Empty() {}

      public static Empty getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public final void a(v output)
                          throws IOException {
        c.a(output);
      }

      @Override
      protected final Object c() {
        // Passes null instead of an array, since there are no fields to describe.
        return ah.a(DEFAULT_INSTANCE, "", null);
      }

      /**
       * Only c.f() contributes, yet the result is still cached in d like every other message.
       */
      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0:
            return DEFAULT_INSTANCE;
          case 1:
            return (byte) 1;
          case 2:
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                // With no tag of its own, the switch reduces to one test: stop on tag 0 or when
                // a(tag, input) returns false, otherwise read the next tag.
                if (tag != 0 && a(tag, input)) {
                  continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Empty();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Empty.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Empty, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    private static volatile bx<View2> PARSER;
    /**
     * Used only by getTiles to turn a stored Integer from tiles_ into a ProjectionType.
     */
    private static final ao<Integer, ProjectionType> TILE_CONVERTER = new ProjectionTypeConverter();
    private static final View2 DEFAULT_INSTANCE = new View2();
    /**
     * Bits by field: 0x1 name, 0x2 pose, 0x4 index, 0x8 searchFilter, 0x10 legacyLevel_, 0x20
     * options, 0x40 empty, 0x80 tile, 0x100 thumbnail, 0x200 deprecatedFlag, 0x400 showControls,
     * 0x800 showTitle, 0x1000 revision. This bit order differs from the field-number order used
     * when writing.
     */
    private int bitField;
    private GeoPoint.Pose pose;
    private int index;
    private int searchFilter;
    private Options options;
    private Empty empty;
    private Tile tile;
    private Thumbnail thumbnail;
    private boolean deprecatedFlag;
    private boolean showControls;
    private boolean showTitle;
    private int revision;
    private byte memoizedIsInitialized = 2;
    /**
     * Starts as a non-null string, so getName never returns null even when bit 0x1 is clear.
     */
    private String name_ = "";
    /**
     * Defaults to -1, which getLegacyLevel returns until field 52 has been parsed.
     */
    private int legacyLevel_ = -1;
    /**
     * Holds ProjectionType wire numbers, not constants; ah.A() supplies the starting list, which
     * is replaced by tiles.a(...) before additions whenever a() on it is false.
     */
    private an tiles_ = ah.A();

    static {
      DEFAULT_INSTANCE.x();
      ah.a(View2.class, DEFAULT_INSTANCE);
    }

    private View2() {}

    public static Builder newBuilder() {
      return (Builder) (ah.a_2) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
    }

    /**
     * Writes set fields in ascending field number: 1, 2, 17, 33, 49, 50, 51, 52, 53, 58, the tiles
     * on 59, then 61, 63 and 64. Because the bits are not in field order, each test uses the bit
     * of the field written at that point. Options, Tile, Thumbnail and Empty go out through
     * output.e, name and pose through output.a.
     */
    @Override
    public final void a(v output)
                        throws IOException {
      if ((bitField & 0x00000001) == 0x00000001) {
        output.a(1, getName());
      }
      if ((bitField & 0x00000002) == 0x00000002) {
        output.a(2, getPose());
      }
      if ((bitField & 0x00000020) == 0x00000020) {
        output.e(17, getOptions());
      }
      if ((bitField & 0x00000080) == 0x00000080) {
        output.e(33, getTileMessage());
      }
      if ((bitField & 0x00000200) == 0x00000200) {
        output.a(49, deprecatedFlag);
      }
      if ((bitField & 0x00000400) == 0x00000400) {
        output.a(50, showControls);
      }
      if ((bitField & 0x00000800) == 0x00000800) {
        output.a(51, showTitle);
      }
      if ((bitField & 0x00000010) == 0x00000010) {
        output.b(52, legacyLevel_);
      }
      if ((bitField & 0x00000100) == 0x00000100) {
        output.e(53, getThumbnail());
      }
      if ((bitField & 0x00001000) == 0x00001000) {
        output.b(58, revision);
      }
      // Each tile number is written as its own field 59 entry, one call per list element in list
      // order, rather than as one packed run.
      for (int i = 0; i < tiles_.size(); i++) {
        output.b(59, tiles_.b(i));
      }
      if ((bitField & 0x00000040) == 0x00000040) {
        output.e(61, getEmpty());
      }
      if ((bitField & 0x00000004) == 0x00000004) {
        output.b(63, index);
      }
      if ((bitField & 0x00000008) == 0x00000008) {
        output.b(64, searchFilter);
      }
      c.a(output);
    }

    /**
     * Mirrors a(v) term by term, in the same order and under the same bits, and caches the total
     * in d.
     */
    @Override
    public final int a() {
      int size = d;
      if (size != -1) return size;

      size = 0;
      if (((bitField & 0x00000001) == 0x00000001)) {
        size += v
          .b(1, getName());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        size += v
          .c(2, getPose());
      }
      if (((bitField & 0x00000020) == 0x00000020)) {
        size += v
          .f(17, getOptions());
      }
      if (((bitField & 0x00000080) == 0x00000080)) {
        size += v
          .f(33, getTileMessage());
      }
      if (((bitField & 0x00000200) == 0x00000200)) {
        size += v
          .b(49, deprecatedFlag);
      }
      if (((bitField & 0x00000400) == 0x00000400)) {
        size += v
          .b(50, showControls);
      }
      if (((bitField & 0x00000800) == 0x00000800)) {
        size += v
          .b(51, showTitle);
      }
      if (((bitField & 0x00000010) == 0x00000010)) {
        size += v
          .f(52, legacyLevel_);
      }
      if (((bitField & 0x00000100) == 0x00000100)) {
        size += v
          .f(53, getThumbnail());
      }
      if (((bitField & 0x00001000) == 0x00001000)) {
        size += v
          .f(58, revision);
      }
      {
        // The tiles are counted in two parts: dataSize sums v.j over the stored numbers, and 2 per
        // element is added for the field 59 tag, because 472 (59 << 3) does not fit in seven bits
        // and takes two varint bytes. Three tiles therefore add dataSize plus 6.
        int dataSize = 0;
        for (int i = 0; i < tiles_.size(); i++) {
          dataSize += v
            .j(tiles_.b(i));
        }
        size += dataSize;
        size += 2 * tiles_.size();
      }
      if (((bitField & 0x00000040) == 0x00000040)) {
        size += v
          .f(61, getEmpty());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        size += v
          .f(63, index);
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        size += v
          .k(64, searchFilter);
      }
      size += c.f();
      d = size;
      return size;
    }

    @Override
    protected final Object c() {
      // Lists ProjectionType's map and then SearchFilter's map among the other entries; they
      // belong to View2's two enum-typed fields, tiles on 59 and searchFilter on 64.
      Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "", ProjectionType.internalGetValueMap(),
          "", "", "", SearchFilter.internalGetValueMap()};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        // View2 has no required fields of its own. It is incomplete only when a pose, tile or
        // thumbnail that is present reports y() false; absent nested fields are skipped, so a
        // View2 with no bits set is complete.
        case 0: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          if (((bitField & 0x00000002) == 0x00000002)) {
            if (!getPose().y()) {
              return null;
            }
          }
          if (((bitField & 0x00000080) == 0x00000080)) {
            if (!getTileMessage().y()) {
              return null;
            }
          }
          if (((bitField & 0x00000100) == 0x00000100)) {
            if (!getThumbnail().y()) {
              return null;
            }
          }
          return DEFAULT_INSTANCE;
        }
        case 1:
          return memoizedIsInitialized;
        case 2:
          memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
          return null;
        case 3: {
          r input = (r) arg0;
          y extensionRegistry = (y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  break;
                // 10 is 1 << 3 | 2: field 1, the name string. The string is read before the bit is
                // set, so a failed read leaves both name_ and bit 0x1 unchanged.
                case 10: {
                  String s = input.j();
                  bitField |= 0x00000001;
                  name_ = s;
                  continue;
                }
                // 18 is 2 << 3 | 2: field 2, the pose. A repeated pose is combined with the stored
                // one through a builder, the same way Tile handles tileData.
                case 18: {
                  GeoPoint.Pose.Builder subBuilder = null;
                  if (((bitField & 0x00000002) == 0x00000002)) {
                    ah.a_2 builder = (ah.a_2) pose.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(pose);
                    subBuilder = (GeoPoint.Pose.Builder) builder;
                  }
                  GeoPoint.Pose parsed = pose = input.a(
                      GeoPoint.Pose.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    pose = (GeoPoint.Pose) subBuilder.m();
                  }
                  bitField |= 0x00000002;
                  continue;
                }
                // 139 is 17 << 3 | 3: field 17, the options message, read with field number 17
                // passed along. A second occurrence is combined with the first through a builder
                // seeded from the stored options.
                case 139: {
                  Options.Builder subBuilder = null;
                  if (((bitField & 0x00000020) == 0x00000020)) {
                    ah.a_2 builder = (ah.a_2) options.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(options);
                    subBuilder = (Options.Builder) builder;
                  }
                  Options parsed = options = input.a(17, Options.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    options = (Options) subBuilder.m();
                  }
                  bitField |= 0x00000020;
                  continue;
                }
                // 267 is 33 << 3 | 3: field 33, the tile message, read and combined the same way.
                case 267: {
                  Tile.Builder subBuilder = null;
                  if (((bitField & 0x00000080) == 0x00000080)) {
                    ah.a_2 builder = (ah.a_2) tile.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(tile);
                    subBuilder = (Tile.Builder) builder;
                  }
                  Tile parsed = tile = input.a(33, Tile.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    tile = (Tile) subBuilder.m();
                  }
                  bitField |= 0x00000080;
                  continue;
                }
                // 392 is 49 << 3: field 49, the deprecated flag.
                case 392: {
                  bitField |= 0x00000200;
                  deprecatedFlag = input.i();
                  continue;
                }
                // 400 is 50 << 3: field 50, showControls.
                case 400: {
                  bitField |= 0x00000400;
                  showControls = input.i();
                  continue;
                }
                // 408 is 51 << 3: field 51, showTitle.
                case 408: {
                  bitField |= 0x00000800;
                  showTitle = input.i();
                  continue;
                }
                // 416 is 52 << 3: field 52, replacing the -1 default of legacyLevel_.
                case 416: {
                  bitField |= 0x00000010;
                  legacyLevel_ = input.f();
                  continue;
                }
                // 427 is 53 << 3 | 3: field 53, the thumbnail.
                case 427: {
                  Thumbnail.Builder subBuilder = null;
                  if (((bitField & 0x00000100) == 0x00000100)) {
                    ah.a_2 builder = (ah.a_2) thumbnail.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(thumbnail);
                    subBuilder = (Thumbnail.Builder) builder;
                  }
                  Thumbnail parsed = thumbnail = input.a(53, Thumbnail.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    thumbnail = (Thumbnail) subBuilder.m();
                  }
                  bitField |= 0x00000100;
                  continue;
                }
                // 464 is 58 << 3: field 58, the revision.
                case 464: {
                  bitField |= 0x00001000;
                  revision = input.f();
                  continue;
                }
                // 472 is 59 << 3: a single, unpacked tile number. The list is made ready before
                // the number is checked, so an unknown number such as 5 may still cause the list
                // swap but is then handed to super.a with field 59 and not added.
                case 472: {
                  if (!tiles_.a()) {
                    an tiles = tiles_;
                    int size = tiles.size();
                    tiles_ = tiles.a(size == 0 ? 10 : size * 2);
                  }
                  int rawValue = input.m();
                  if (ProjectionType.forNumber(rawValue) == null) {
                    super.a(59, rawValue);
                    continue;
                  }
                  tiles_.c(rawValue);
                  continue;
                }
                // 474 is 59 << 3 | 2: several tile numbers in one length-delimited run. The result
                // of input.b(input.p()) is kept as oldLimit, numbers are read while input.r() is
                // positive, and each is either added or handed to super.a, so one unknown number
                // does not stop the rest of the run.
                case 474: {
                  if (!tiles_.a()) {
                    an tiles = tiles_;
                    int size = tiles.size();
                    tiles_ = tiles.a(size == 0 ? 10 : size * 2);
                  }
                  int oldLimit = input.b(input.p());
                  while (input.r() > 0) {
                    int rawValue = input.m();
                    if (ProjectionType.forNumber(rawValue) == null) {
                      super.a(59, rawValue);
                      // This continue moves on to the next number of the run inside the while
                      // loop, not to the next tag.
                      continue;
                    }
                    tiles_.c(rawValue);
                  }
                  // Hands oldLimit back to input.c once the run is consumed and before the next
                  // tag is read; leaving this out would keep the run's value in place for the rest
                  // of the message.
                  input.c(oldLimit);
                  continue;
                }
                // 491 is 61 << 3 | 3: field 61, the Empty message.
                case 491: {
                  Empty.Builder subBuilder = null;
                  if (((bitField & 0x00000040) == 0x00000040)) {
                    ah.a_2 builder = (ah.a_2) empty.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(empty);
                    subBuilder = (Empty.Builder) builder;
                  }
                  Empty parsed = empty = input.a(61, Empty.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    empty = (Empty) subBuilder.m();
                  }
                  bitField |= 0x00000040;
                  continue;
                }
                // 504 is 63 << 3: field 63, the index.
                case 504: {
                  bitField |= 0x00000004;
                  index = input.f();
                  continue;
                }
                // 512 is 64 << 3: field 64, the search filter, kept only when forNumber knows the
                // number; otherwise it goes to super.a and bit 0x8 stays clear.
                case 512: {
                  int rawValue = input.m();
                  if (SearchFilter.forNumber(rawValue) == null) {
                    super.a(64, rawValue);
                    continue;
                  }
                  bitField |= 0x00000008;
                  searchFilter = rawValue;
                  continue;
                }
                default:
                  if (!a(tag, input)) {
                    break;
                  }
                  continue;
              }
              done = true;
            } catch (ar e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4:
          // tiles_ is View2's only list, so this branch calls b() on it and returns null.
          tiles_.b();
          return null;
        case 5:
          return new View2();
        case 6:
          return new Builder();
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (View2.class) {
              if (PARSER == null) {
                PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Sets name, revision, pose, index, search filter, options, tile and showTitle and appends
     * tiles; there are no setters for empty, thumbnail, the legacy level or the other flags.
     * hasOptions only reads the held message and does not call l().
     */
    public static final class Builder extends
        ah.a_2<View2, Builder> implements bq {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * A null name reaches the private setter, where getClass() throws after l() has already run.
       */
      public final Builder setName(String value) {
        l();
        ((View2) a).setName(value);
        return this;
      }

      public final Builder setRevision(int value) {
        l();
        ((View2) a).setRevision(value);
        return this;
      }

      public final Builder setPose(GeoPoint.Pose value) {
        l();
        ((View2) a).setPose(value);
        return this;
      }

      public final Builder setIndex(int value) {
        l();
        ((View2) a).setIndex(value);
        return this;
      }

      public final Builder setSearchFilter(SearchFilter value) {
        l();
        ((View2) a).setSearchFilter(value);
        return this;
      }

      public final boolean hasOptions() {
        return ((View2) a).hasOptions();
      }

      public final Builder setOptions(Options value) {
        l();
        ((View2) a).setOptions(value);
        return this;
      }

      public final Builder setTile(Tile value) {
        l();
        ((View2) a).setTile(value);
        return this;
      }

      public final Builder setShowTitle(boolean value) {
        l();
        ((View2) a).setShowTitle(value);
        return this;
      }

      /**
       * Appends the constant's wire number, so CUBIC adds 4 to tiles_.
       */
      public final Builder addTiles(ProjectionType value) {
        l();
        ((View2) a).addTiles(value);
        return this;
      }
    }

    public final boolean hasName() {
      return ((bitField & 0x00000001) == 0x00000001);
    }
    public final String getName() {
      return name_;
    }

    /**
     * getClass() rejects null before bit 0x1 is set, so a failed call leaves the previous name in
     * place.
     */
    private final void setName(String value) {
      value.getClass();
      bitField |= 0x00000001;
      this.name_ = value;
    }

    public final boolean hasPose() {
      return ((bitField & 0x00000002) == 0x00000002);
    }
    /**
     * Never returns null: an unset pose reads as GeoPoint.Pose's default instance, so hasPose is
     * the only way to tell absent from default.
     */
    public final GeoPoint.Pose getPose() {
      return pose == null ? GeoPoint.Pose.getDefaultInstance() : pose;
    }

    private final void setPose(GeoPoint.Pose value) {
      value.getClass();
      pose = value;
      bitField |= 0x00000002;
    }

    public final boolean hasIndex() {
      return ((bitField & 0x00000004) == 0x00000004);
    }
    public final int getIndex() {
      return index;
    }

    /**
     * No range check; a negative index is stored and written like any other value.
     */
    private final void setIndex(int value) {
      bitField |= 0x00000004;
      this.index = value;
    }

    public final boolean hasSearchFilter() {
      return ((bitField & 0x00000008) == 0x00000008);
    }
    /**
     * An unset field holds 0, which is UNKNOWN_SEARCH_FILTER, the same constant the fallback
     * returns, so unset and unknown read alike.
     */
    public final SearchFilter getSearchFilter() {
      SearchFilter result = SearchFilter.forNumber(searchFilter);
      return result == null ? SearchFilter.UNKNOWN_SEARCH_FILTER : result;
    }

    /**
     * Stores the wire number, so OUTDOOR stores 1 and sets bit 0x8; a null value throws at
     * getClass() before either changes.
     */
    private final void setSearchFilter(SearchFilter value) {
      value.getClass();
      bitField |= 0x00000008;
      this.searchFilter = value.a();
    }

    @Deprecated
    public final boolean hasLegacyLevel() {
      return ((bitField & 0x00000010) == 0x00000010);
    }
    /**
     * Returns -1 until field 52 has been parsed; View2 has no setter for it.
     */
    @Deprecated
    public final int getLegacyLevel() {
      return legacyLevel_;
    }

    public final boolean hasOptions() {
      return ((bitField & 0x00000020) == 0x00000020);
    }
    public final Options getOptions() {
      return options == null ? Options.getDefaultInstance() : options;
    }

    private final void setOptions(Options value) {
      value.getClass();
      options = value;
      bitField |= 0x00000020;
    }

    public final boolean hasEmpty() {
      return ((bitField & 0x00000040) == 0x00000040);
    }
    /**
     * View2 has no setter for empty, so bit 0x40 is only set by parsing field 61, and until then
     * the Empty default is returned.
     */
    public final Empty getEmpty() {
      return empty == null ? Empty.getDefaultInstance() : empty;
    }

    public final boolean hasTileMessage() {
      return ((bitField & 0x00000080) == 0x00000080);
    }
    /**
     * Returns the single Tile message behind bit 0x80, which is separate from the tiles_ list of
     * projection numbers read by getTiles.
     */
    public final Tile getTileMessage() {
      return tile == null ? Tile.getDefaultInstance() : tile;
    }

    private final void setTile(Tile value) {
      value.getClass();
      tile = value;
      bitField |= 0x00000080;
    }

    public final boolean hasThumbnail() {
      return ((bitField & 0x00000100) == 0x00000100);
    }
    /**
     * Thumbnails also arrive only through parsing field 53; until then Thumbnail's default
     * instance comes back, which itself would fail the width and height check.
     */
    public final Thumbnail getThumbnail() {
      return thumbnail == null ? Thumbnail.getDefaultInstance() : thumbnail;
    }

    @Deprecated
    public final boolean hasDeprecatedFlag() {
      return ((bitField & 0x00000200) == 0x00000200);
    }
    /**
     * Filled only by parsing field 49; there is no setter.
     */
    @Deprecated
    public final boolean getDeprecatedFlag() {
      return deprecatedFlag;
    }

    public final boolean hasShowControls() {
      return ((bitField & 0x00000400) == 0x00000400);
    }
    public final boolean getShowControls() {
      return showControls;
    }

    public final boolean hasShowTitle() {
      return ((bitField & 0x00000800) == 0x00000800);
    }
    public final boolean getShowTitle() {
      return showTitle;
    }

    private final void setShowTitle(boolean value) {
      bitField |= 0x00000800;
      this.showTitle = value;
    }

    public final boolean hasRevision() {
      return ((bitField & 0x00001000) == 0x00001000);
    }
    public final int getRevision() {
      return revision;
    }

    private final void setRevision(int value) {
      bitField |= 0x00001000;
      this.revision = value;
    }

    public final int getTilesCount() {
      return tiles_.size();
    }
    /**
     * Reads the stored number at index with tiles_.b(index) and converts it through
     * TILE_CONVERTER.
     */
    public final ProjectionType getTiles(int index) {
      return TILE_CONVERTER.a(tiles_.b(index));
    }

    /**
     * Same growth rule as Tile.addFaces, 10 when empty and double otherwise, so 5 stored tiles
     * request 10 before the new number is added.
     */
    private final void addTiles(ProjectionType value) {
      value.getClass();
      if (!tiles_.a()) {
        an tiles = tiles_;
        int size = tiles.size();
        tiles_ = tiles.a(size == 0 ? 10 : size * 2);
      }
      tiles_.c(value.a());
    }
  }


  /**
   * A photo with a name (field 2), a nested Metadata (3), a Sequence (17), a Data (27), a caption
   * string (33), a visible flag (34), Coordinates (35) and Dimensions (68). No field is required
   * directly, but each nested message that is present must be complete.
   */
  public static final class Photo extends ah<Photo, Photo.Builder> implements bq {
    /**
     * Same numbering as View2.CubeFace, 1 to 6, declared separately for the face field of Photo's
     * sequence links.
     */
    public enum Face implements al {
      FRONT(1),
      LEFT(2),
      BACK(3),
      RIGHT(4),
      UP(5),
      DOWN(6);

      private static final am<Face> internalValueMap = new PhotoFaceValueMap();
      private final int value;

      Face(int value) {
        this.value = value;
      }

      public static am<Face> internalGetValueMap() {
        return internalValueMap;
      }

      @Override
      public final int a() {
        return value;
      }

      public static Face forNumber(int value) {
        switch (value) {
          case 1:  return FRONT;
          case 2:  return LEFT;
          case 3:  return BACK;
          case 4:  return RIGHT;
          case 5:  return UP;
          case 6:  return DOWN;
          default: return null;
        }
      }
    }

    /**
     * Position (field 19), total (20) and step (21), all three required, plus a repeated list of
     * Link messages on field 22, each of which must also be complete.
     */
    public static final class Sequence extends ah<Sequence, Sequence.Builder> implements bq {
      /**
       * A link with required start and end indexes (fields 23 and 24) and raw bytes (25), plus an
       * optional Face (26). Bit 0x4 marks the face and 0x8 the raw bytes, although the bytes have
       * the lower field number.
       */
      public static final class Link extends ah<Link, Link.Builder> implements bq {
        private static volatile bx<Link> PARSER;
        private static final Link DEFAULT_INSTANCE = new Link();
        private int bitField;
        private int startIndex;
        private int endIndex;
        private byte memoizedIsInitialized = 2;
        /**
         * Starts at 1, so an unset face reads as FRONT, matching getFace's fallback.
         */
        private int face = 1;
        /**
         * Starts as i_2.a, the value getRawData returns while bit 0x8 is clear.
         */
        private i_2 rawData = i_2.a;

        static {
          DEFAULT_INSTANCE.x();
          ah.a(Link.class, DEFAULT_INSTANCE);
        }

        private Link() {}

        public static Link getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        /**
         * Writes 23, 24, 25, 26 in field order, so the raw bytes (bit 0x8) are tested and written
         * before the face (bit 0x4).
         */
        @Override
        public final void a(v output)
                            throws IOException {
          if ((bitField & 0x00000001) == 0x00000001) {
            output.b(23, startIndex);
          }
          if ((bitField & 0x00000002) == 0x00000002) {
            output.b(24, endIndex);
          }
          if ((bitField & 0x00000008) == 0x00000008) {
            output.a(25, rawData);
          }
          if ((bitField & 0x00000004) == 0x00000004) {
            output.b(26, face);
          }
          c.a(output);
        }

        public final int getStartIndex() {
          return startIndex;
        }

        @Override
        protected final Object c() {
          Object[] objects = {"", "", "", "", "", Face.internalGetValueMap()};
          return ah.a(DEFAULT_INSTANCE, "", objects);
        }

        public final int getEndIndex() {
          return endIndex;
        }

        public final boolean hasFace() {
          return ((bitField & 0x00000004) == 0x00000004);
        }
        /**
         * Yields FRONT both for an unset face, since the field starts at 1, and for any number
         * forNumber does not know.
         */
        public final Face getFace() {
          Face result = Face.forNumber(face);
          return result == null ? Face.FRONT : result;
        }

        public final i_2 getRawData() {
          return rawData;
        }

        /**
         * The raw bytes are counted with v.c, as every bytes field in this file is, and the face
         * with v.k; the sum plus c.f() is cached in d.
         */
        @Override
        public final int a() {
          int size = d;
          if (size != -1) return size;

          size = 0;
          if (((bitField & 0x00000001) == 0x00000001)) {
            size += v
              .f(23, startIndex);
          }
          if (((bitField & 0x00000002) == 0x00000002)) {
            size += v
              .f(24, endIndex);
          }
          if (((bitField & 0x00000008) == 0x00000008)) {
            size += v
              .c(25, rawData);
          }
          if (((bitField & 0x00000004) == 0x00000004)) {
            size += v
              .k(26, face);
          }
          size += c.f();
          d = size;
          return size;
        }

        @Override
        protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
          switch (method.ordinal()) {
            // Requires bits 0x1, 0x2 and 0x8, that is start, end and raw bytes. A link with start,
            // end and face but no bytes, bitField 0x7, is incomplete.
            case 0: {
              byte isInitialized = memoizedIsInitialized;
              if (isInitialized == 1) return DEFAULT_INSTANCE;
              if (isInitialized == 0) return null;

              ((Boolean) arg0).booleanValue();
              if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002
                  && (bitField & 0x00000008) == 0x00000008) {
                return DEFAULT_INSTANCE;
              }
              return null;
            }
            case 1:
              return memoizedIsInitialized;
            case 2:
              memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
              return null;
            case 3: {
              r input = (r) arg0;
              y extensionRegistry = (y) arg1;
              if (extensionRegistry == null) {
                throw new NullPointerException();
              }
              boolean done = false;
              while (!done) {
                try {
                  int tag = input.a();
                  switch (tag) {
                    case 0:
                      break;
                    // 184 is 23 << 3: field 23, the start index.
                    case 184: {
                      bitField |= 0x00000001;
                      startIndex = input.f();
                      continue;
                    }
                    // 192 is 24 << 3: field 24, the end index.
                    case 192: {
                      bitField |= 0x00000002;
                      endIndex = input.f();
                      continue;
                    }
                    // 202 is 25 << 3 | 2: field 25, the raw bytes read with input.k().
                    case 202: {
                      bitField |= 0x00000008;
                      rawData = input.k();
                      continue;
                    }
                    // 208 is 26 << 3: field 26, kept only for face numbers 1 to 6.
                    case 208: {
                      int rawValue = input.m();
                      if (Face.forNumber(rawValue) == null) {
                        super.a(26, rawValue);
                        continue;
                      }
                      bitField |= 0x00000004;
                      face = rawValue;
                      continue;
                    }
                    default:
                      if (!a(tag, input)) {
                        break;
                      }
                      continue;
                  }
                  done = true;
                } catch (ar e) {
                  throw new RuntimeException(e.a(this));
                } catch (IOException e) {
                  throw new RuntimeException(
                      new ar(
                          e.getMessage()).a(this));
                }
              }
              break;
            }
            case 4:
              return null;
            case 5:
              return new Link();
            case 6:
              return new Builder();
            case 7:
              break;
            case 8:
              if (PARSER == null) {
                synchronized (Link.class) {
                  if (PARSER == null) {
                    PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                  }
                }
              }
              return PARSER;
            default:
              throw new UnsupportedOperationException();
          }
          return DEFAULT_INSTANCE;
        }

        /**
         * No setters: a Link only gets values by parsing.
         */
        public static final class Builder extends
            ah.a_2<Link, Builder> implements bq {
          private Builder() {
            super(DEFAULT_INSTANCE);
          }
        }
      }


      private static volatile bx<Sequence> PARSER;
      private static final Sequence DEFAULT_INSTANCE = new Sequence();
      private int bitField;
      private int position;
      private int total;
      private int step;
      private byte memoizedIsInitialized = 2;
      private aq<Link> link_ = ah.C();

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Sequence.class, DEFAULT_INSTANCE);
      }

      private Sequence() {}

      public static Sequence getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public final Link getLink(int index) {
        return link_.get(index);
      }

      public final int getPosition() {
        return position;
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", "", Link.class};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final int getTotal() {
        return total;
      }

      public final int getStep() {
        return step;
      }

      public final int getLinkCount() {
        return link_.size();
      }

      /**
       * Writes 19, 20, 21 and then each link as field 22 through output.e, in list order.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.b(19, position);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(20, total);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.b(21, step);
        }
        for (int i = 0; i < link_.size(); i++) {
          output.e(22, link_.get(i));
        }
        c.a(output);
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .f(19, position);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(20, total);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .f(21, step);
        }
        // One v.f(22, link) term per link, added after the three counters and before c.f().
        for (int i = 0; i < link_.size(); i++) {
          size += v
            .f(22, link_.get(i));
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // All three counters must be set, and then every link must pass y(); a Sequence whose
          // links lack their raw bytes is incomplete even with position, total and step present.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002
                && (bitField & 0x00000004) == 0x00000004) {
              for (int i = 0; i < link_.size(); i++) {
                if (!link_.get(i).y()) {
                  return null;
                }
              }
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 152 is 19 << 3: field 19, the position.
                  case 152: {
                    bitField |= 0x00000001;
                    position = input.f();
                    continue;
                  }
                  // 160 is 20 << 3: field 20, the total.
                  case 160: {
                    bitField |= 0x00000002;
                    total = input.f();
                    continue;
                  }
                  // 168 is 21 << 3: field 21, the step.
                  case 168: {
                    bitField |= 0x00000004;
                    step = input.f();
                    continue;
                  }
                  // 179 is 22 << 3 | 3: one more link, appended after the list is made ready with
                  // the 10-or-double rule.
                  case 179: {
                    if (!link_.a()) {
                      aq<Link> links = link_;
                      int size = links.size();
                      link_ = links.d(size == 0 ? 10 : size * 2);
                    }
                    link_.add(input.a(22, Link.getDefaultInstance(), extensionRegistry));
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            // link_ is Sequence's only list, so this branch calls b() on it and returns null.
            link_.b();
            return null;
          case 5:
            return new Sequence();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Sequence.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Sequence, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * Width (field 69), height (70) and raw bytes (71), all three required.
     */
    public static final class Dimensions extends ah<Dimensions, Dimensions.Builder> implements bq {
      private static volatile bx<Dimensions> PARSER;
      private static final Dimensions DEFAULT_INSTANCE = new Dimensions();
      private int bitField;
      private int width;
      private int height;
      private byte memoizedIsInitialized = 2;
      private i_2 rawData_ = i_2.a;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Dimensions.class, DEFAULT_INSTANCE);
      }

      private Dimensions() {}

      public static Dimensions getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.b(69, width);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(70, height);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.a(71, rawData_);
        }
        c.a(output);
      }

      public final int getWidth() {
        return width;
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final int getHeight() {
        return height;
      }

      public final i_2 getRawData() {
        return rawData_;
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .f(69, width);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(70, height);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .c(71, rawData_);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // All of bits 0x1, 0x2 and 0x4 must be set; unlike Link, Dimensions has no optional
          // field, so any missing one makes it incomplete.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002
                && (bitField & 0x00000004) == 0x00000004) {
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 552 is 69 << 3: field 69, width.
                  case 552: {
                    bitField |= 0x00000001;
                    width = input.f();
                    continue;
                  }
                  // 560 is 70 << 3: field 70, height.
                  case 560: {
                    bitField |= 0x00000002;
                    height = input.f();
                    continue;
                  }
                  // 570 is 71 << 3 | 2: field 71, the raw bytes.
                  case 570: {
                    bitField |= 0x00000004;
                    rawData_ = input.k();
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Dimensions();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Dimensions.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Dimensions, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * Latitude (field 36), longitude (37) and raw bytes (38), all three required. The ints are
     * stored exactly as read, with no scaling or range check.
     */
    public static final class Coordinates extends ah<Coordinates, Coordinates.Builder> implements bq {
      private static volatile bx<Coordinates> PARSER;
      private static final Coordinates DEFAULT_INSTANCE = new Coordinates();
      private int bitField;
      private int latitude;
      private int longitude;
      private byte memoizedIsInitialized = 2;
      private i_2 rawData_ = i_2.a;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Coordinates.class, DEFAULT_INSTANCE);
      }

      private Coordinates() {}

      public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.b(36, latitude);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(37, longitude);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.a(38, rawData_);
        }
        c.a(output);
      }

      public final int getLatitude() {
        return latitude;
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final int getLongitude() {
        return longitude;
      }

      public final i_2 getRawData() {
        return rawData_;
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .f(36, latitude);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(37, longitude);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .c(38, rawData_);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // Requires all three bits 0x1, 0x2 and 0x4; a Photo that holds Coordinates without raw
          // bytes is therefore incomplete too.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002
                && (bitField & 0x00000004) == 0x00000004) {
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 288 is 36 << 3: field 36, latitude. The same tag means height in Tile and maxX
                  // in Bounds; a tag only has meaning inside its own message.
                  case 288: {
                    bitField |= 0x00000001;
                    latitude = input.f();
                    continue;
                  }
                  // 296 is 37 << 3: field 37, longitude.
                  case 296: {
                    bitField |= 0x00000002;
                    longitude = input.f();
                    continue;
                  }
                  // 306 is 38 << 3 | 2: field 38, the raw bytes.
                  case 306: {
                    bitField |= 0x00000004;
                    rawData_ = input.k();
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Coordinates();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Coordinates.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Coordinates, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * One required bytes field on 28. An instance without it is incomplete, which in turn makes a
     * Photo holding it incomplete.
     */
    public static final class Data extends ah<Data, Data.Builder> implements bq {
      private static volatile bx<Data> PARSER;
      private static final Data DEFAULT_INSTANCE = new Data();
      private int bitField;
      private byte memoizedIsInitialized = 2;
      private i_2 bytes_ = i_2.a;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Data.class, DEFAULT_INSTANCE);
      }

      private Data() {}

      public static Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.a(28, bytes_);
        }
        c.a(output);
      }

      public final i_2 getBytes() {
        return bytes_;
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .c(28, bytes_);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // Only bit 0x1 is required; it is set solely by parsing tag 226, since Data has no
          // setter.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000001) == 0x00000001) {
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 226 is 28 << 3 | 2: field 28, the bytes.
                  case 226: {
                    bitField |= 0x00000001;
                    bytes_ = input.k();
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Data();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Data.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Data, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    private static volatile bx<Photo> PARSER;
    private static final Photo DEFAULT_INSTANCE = new Photo();
    private int bitField;
    /**
     * Photo nests Metadata on field 3 and writes it with output.a, while sequence, data, location
     * and dimensions go out through output.e.
     */
    private Metadata metadata;
    private Data data;
    private Sequence sequence;
    private Coordinates location;
    private Dimensions dimensions;
    private boolean visible;
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private String caption = "";

    static {
      DEFAULT_INSTANCE.x();
      ah.a(Photo.class, DEFAULT_INSTANCE);
    }

    private Photo() {}

    /**
     * Returns what the dispatch gives for GET_PARSER, cast to bx<Photo>; the parser is created
     * lazily and shared across calls.
     */
    public static bx<Photo> parser() {
      return (bx) DEFAULT_INSTANCE.a(ah.d_2.GET_PARSER, null, null);
    }

    /**
     * Written in field order 2, 3, 17, 27, 33, 34, 35, 68, so data (bit 0x4) comes after sequence
     * (bit 0x8) and location (0x10) after visible (0x80).
     */
    @Override
    public final void a(v output)
                        throws IOException {
      if ((bitField & 0x00000001) == 0x00000001) {
        output.a(2, getName());
      }
      if ((bitField & 0x00000002) == 0x00000002) {
        output.a(3, getMetadata());
      }
      if ((bitField & 0x00000008) == 0x00000008) {
        output.e(17, getSequence());
      }
      if ((bitField & 0x00000004) == 0x00000004) {
        output.e(27, getData());
      }
      if ((bitField & 0x00000040) == 0x00000040) {
        output.a(33, getCaption());
      }
      if ((bitField & 0x00000080) == 0x00000080) {
        output.a(34, visible);
      }
      if ((bitField & 0x00000010) == 0x00000010) {
        output.e(35, getLocation());
      }
      if ((bitField & 0x00000020) == 0x00000020) {
        output.e(68, getDimensions());
      }
      c.a(output);
    }

    @Override
    protected final Object c() {
      Object[] objects = {"", "", "", "", "", "", "", "", ""};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    public final int a() {
      int size = d;
      if (size != -1) return size;

      size = 0;
      if (((bitField & 0x00000001) == 0x00000001)) {
        size += v
          .b(2, getName());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        size += v
          .c(3, getMetadata());
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        size += v
          .f(17, getSequence());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        size += v
          .f(27, getData());
      }
      if (((bitField & 0x00000040) == 0x00000040)) {
        size += v
          .b(33, getCaption());
      }
      if (((bitField & 0x00000080) == 0x00000080)) {
        size += v
          .b(34, visible);
      }
      if (((bitField & 0x00000010) == 0x00000010)) {
        size += v
          .f(35, getLocation());
      }
      if (((bitField & 0x00000020) == 0x00000020)) {
        size += v
          .f(68, getDimensions());
      }
      size += c.f();
      d = size;
      return size;
    }

    @Override
    protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        // Checks only nested messages that are present, in the order metadata, data, sequence,
        // location, dimensions, and stops at the first incomplete one. A Photo whose data lacks
        // its bytes reports incomplete even if every other part is complete.
        case 0: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          if (((bitField & 0x00000002) == 0x00000002)) {
            if (!getMetadata().y()) {
              return null;
            }
          }
          if (((bitField & 0x00000004) == 0x00000004)) {
            if (!getData().y()) {
              return null;
            }
          }
          if (((bitField & 0x00000008) == 0x00000008)) {
            if (!getSequence().y()) {
              return null;
            }
          }
          if (((bitField & 0x00000010) == 0x00000010)) {
            if (!getLocation().y()) {
              return null;
            }
          }
          if (((bitField & 0x00000020) == 0x00000020)) {
            if (!getDimensions().y()) {
              return null;
            }
          }
          return DEFAULT_INSTANCE;
        }
        case 1:
          return memoizedIsInitialized;
        case 2:
          memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
          return null;
        case 3: {
          r input = (r) arg0;
          y extensionRegistry = (y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  break;
                // 18 is 2 << 3 | 2: field 2, the name. The same tag carries the pose in View2;
                // each message reads its own tags.
                case 18: {
                  String s = input.j();
                  bitField |= 0x00000001;
                  name_ = s;
                  continue;
                }
                // 26 is 3 << 3 | 2: field 3, the metadata, combined with an earlier metadata
                // through a builder when it repeats.
                case 26: {
                  Metadata.Builder subBuilder = null;
                  if (((bitField & 0x00000002) == 0x00000002)) {
                    ah.a_2 builder = (ah.a_2) metadata.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(metadata);
                    subBuilder = (Metadata.Builder) builder;
                  }
                  Metadata parsed = metadata = input.a(
                      Metadata.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    metadata = (Metadata) subBuilder.m();
                  }
                  bitField |= 0x00000002;
                  continue;
                }
                // 139 is 17 << 3 | 3: field 17, the sequence.
                case 139: {
                  Sequence.Builder subBuilder = null;
                  if (((bitField & 0x00000008) == 0x00000008)) {
                    ah.a_2 builder = (ah.a_2) sequence.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(sequence);
                    subBuilder = (Sequence.Builder) builder;
                  }
                  Sequence parsed = sequence = input.a(17, Sequence.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    sequence = (Sequence) subBuilder.m();
                  }
                  bitField |= 0x00000008;
                  continue;
                }
                // 219 is 27 << 3 | 3: field 27, the data.
                case 219: {
                  Data.Builder subBuilder = null;
                  if (((bitField & 0x00000004) == 0x00000004)) {
                    ah.a_2 builder = (ah.a_2) data.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(data);
                    subBuilder = (Data.Builder) builder;
                  }
                  Data parsed = data = input.a(27, Data.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    data = (Data) subBuilder.m();
                  }
                  bitField |= 0x00000004;
                  continue;
                }
                // 266 is 33 << 3 | 2: field 33, the caption string, read before its bit is set.
                case 266: {
                  String s = input.j();
                  bitField |= 0x00000040;
                  caption = s;
                  continue;
                }
                // 272 is 34 << 3: field 34, the visible flag.
                case 272: {
                  bitField |= 0x00000080;
                  visible = input.i();
                  continue;
                }
                // 283 is 35 << 3 | 3: field 35, the location coordinates.
                case 283: {
                  Coordinates.Builder subBuilder = null;
                  if (((bitField & 0x00000010) == 0x00000010)) {
                    ah.a_2 builder = (ah.a_2) location.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(location);
                    subBuilder = (Coordinates.Builder) builder;
                  }
                  Coordinates parsed = location = input.a(35, Coordinates.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    location = (Coordinates) subBuilder.m();
                  }
                  bitField |= 0x00000010;
                  continue;
                }
                // 547 is 68 << 3 | 3: field 68, the dimensions.
                case 547: {
                  Dimensions.Builder subBuilder = null;
                  if (((bitField & 0x00000020) == 0x00000020)) {
                    ah.a_2 builder = (ah.a_2) dimensions.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(dimensions);
                    subBuilder = (Dimensions.Builder) builder;
                  }
                  Dimensions parsed = dimensions = input.a(68, Dimensions.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    dimensions = (Dimensions) subBuilder.m();
                  }
                  bitField |= 0x00000020;
                  continue;
                }
                default:
                  if (!a(tag, input)) {
                    break;
                  }
                  continue;
              }
              done = true;
            } catch (ar e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4:
          return null;
        case 5:
          return new Photo();
        case 6:
          return new Builder();
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (Photo.class) {
              if (PARSER == null) {
                PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * No setters: every Photo field is filled by parsing.
     */
    public static final class Builder extends
        ah.a_2<Photo, Builder> implements bq {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    public final boolean hasName() {
      return ((bitField & 0x00000001) == 0x00000001);
    }
    public final String getName() {
      return name_;
    }

    public final boolean hasMetadata() {
      return ((bitField & 0x00000002) == 0x00000002);
    }
    public final Metadata getMetadata() {
      // Falls back to Metadata's default, which would itself fail its check for lacking info,
      // bounds and levels; Photo only runs that check when bit 0x2 is set.
      return metadata == null ? Metadata.getDefaultInstance() : metadata;
    }

    public final boolean hasData() {
      return ((bitField & 0x00000004) == 0x00000004);
    }
    public final Data getData() {
      return data == null ? Data.getDefaultInstance() : data;
    }

    public final boolean hasSequence() {
      return ((bitField & 0x00000008) == 0x00000008);
    }
    public final Sequence getSequence() {
      return sequence == null ? Sequence.getDefaultInstance() : sequence;
    }

    public final boolean hasLocation() {
      return ((bitField & 0x00000010) == 0x00000010);
    }
    public final Coordinates getLocation() {
      return location == null ? Coordinates.getDefaultInstance() : location;
    }

    public final boolean hasDimensions() {
      return ((bitField & 0x00000020) == 0x00000020);
    }
    public final Dimensions getDimensions() {
      return dimensions == null ? Dimensions.getDefaultInstance() : dimensions;
    }

    @Deprecated
    public final boolean hasCaption() {
      return ((bitField & 0x00000040) == 0x00000040);
    }
    /**
     * Still parsed from field 33 and written back by a(v), even though marked deprecated.
     */
    @Deprecated
    public final String getCaption() {
      return caption;
    }

    public final boolean hasVisible() {
      return ((bitField & 0x00000080) == 0x00000080);
    }
    public final boolean getVisible() {
      return visible;
    }
  }


  /**
   * Panorama metadata holding an Info (field 1), Bounds (33), Levels (49), a Credit kept in the
   * location field (58) and a repeated list of Location2 messages named photo_ (63). Info, Bounds
   * and Levels must all be present, and Info and Levels must be complete.
   */
  public static final class Metadata extends ah<Metadata, Metadata.Builder> implements bq {
    /**
     * Numbers 1 and 2; Info reads its projectionType_ field through this enum.
     */
    public enum Source2 implements al {
      GOOGLE(1),
      IMMERSIVE(2);

      private static final am<Source2> internalValueMap = new SourceValueMap();
      private final int value;

      Source2(int value) {
        this.value = value;
      }

      public static am<Source2> internalGetValueMap() {
        return internalValueMap;
      }

      @Override
      public final int a() {
        return value;
      }

      public static Source2 forNumber(int value) {
        switch (value) {
          case 1: return GOOGLE;
          case 2: return IMMERSIVE;
          default: return null;
        }
      }
    }

    /**
     * Same numbers as View2.ProjectionType, 3 and 4, declared separately and used by Bounds for
     * its projection field.
     */
    public enum Projection2 implements al {
      SPHERICAL(3),
      CUBIC(4);

      private static final am<Projection2> internalValueMap = new ProjectionValueMap();
      private final int value;

      Projection2(int value) {
        this.value = value;
      }

      public static am<Projection2> internalGetValueMap() {
        return internalValueMap;
      }

      @Override
      public final int a() {
        return value;
      }

      public static Projection2 forNumber(int value) {
        switch (value) {
          case 3: return SPHERICAL;
          case 4: return CUBIC;
          default: return null;
        }
      }
    }

    /**
     * Numbers 0 and 1. Because 0 is defined, the Java default 0 of an unset placeType reads as
     * OUTDOOR without needing the fallback.
     */
    public enum PlaceType implements al {
      OUTDOOR(0),
      INDOOR(1);

      private static final am<PlaceType> internalValueMap = new PlaceTypeValueMap();
      private final int value;

      PlaceType(int value) {
        this.value = value;
      }

      public static am<PlaceType> internalGetValueMap() {
        return internalValueMap;
      }

      @Override
      public final int a() {
        return value;
      }

      public static PlaceType forNumber(int value) {
        switch (value) {
          case 0: return OUTDOOR;
          case 1: return INDOOR;
          default: return null;
        }
      }
    }

    /**
     * Optional maxWidth_ (field 50) and maxHeight_ (51) and a repeated Level list (52); only the
     * levels' own completeness matters.
     */
    public static final class Levels extends ah<Levels, Levels.Builder> implements bq {
      /**
       * One level with width (53), file name (54), tile size (55), url (56), MIME type (57) and
       * PlaceType (62); only the file name is required.
       */
      public static final class Level extends ah<Level, Level.Builder> implements bq {
        private static volatile bx<Level> PARSER;
        private static final Level DEFAULT_INSTANCE = new Level();
        private int bitField;
        private int width;
        private int placeType;
        private byte memoizedIsInitialized = 2;
        private String fileName_ = "";
        /**
         * Returned by getTileSize while bit 0x4 is clear; parsing field 55 replaces it.
         */
        private int tileSize_ = -2130839438;
        private String url_ = "";
        private String mimeType_ = "";

        static {
          DEFAULT_INSTANCE.x();
          ah.a(Level.class, DEFAULT_INSTANCE);
        }

        private Level() {}

        public static Level getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        /**
         * Field order 53 to 57 and then 62 matches the bit order 0x1 to 0x20 in this message, so
         * writes and bit tests line up one to one.
         */
        @Override
        public final void a(v output)
                            throws IOException {
          if ((bitField & 0x00000001) == 0x00000001) {
            output.b(53, width);
          }
          if ((bitField & 0x00000002) == 0x00000002) {
            output.a(54, getFileName());
          }
          if ((bitField & 0x00000004) == 0x00000004) {
            output.b(55, tileSize_);
          }
          if ((bitField & 0x00000008) == 0x00000008) {
            output.a(56, getUrl());
          }
          if ((bitField & 0x00000010) == 0x00000010) {
            output.a(57, getMimeType());
          }
          if ((bitField & 0x00000020) == 0x00000020) {
            output.b(62, placeType);
          }
          c.a(output);
        }

        public final boolean hasWidth() {
          return ((bitField & 0x00000001) == 0x00000001);
        }

        @Override
        protected final Object c() {
          Object[] objects = {"", "", "", "", "", "", "", PlaceType.internalGetValueMap()};
          return ah.a(DEFAULT_INSTANCE, "", objects);
        }

        public final int getWidth() {
          return width;
        }

        public final String getFileName() {
          return fileName_;
        }

        public final boolean hasTileSize() {
          return ((bitField & 0x00000004) == 0x00000004);
        }
        public final int getTileSize() {
          return tileSize_;
        }

        public final boolean hasUrl() {
          return ((bitField & 0x00000008) == 0x00000008);
        }
        public final String getUrl() {
          return url_;
        }

        public final boolean hasMimeType() {
          return ((bitField & 0x00000010) == 0x00000010);
        }
        public final String getMimeType() {
          return mimeType_;
        }

        public final boolean hasPlaceType() {
          return ((bitField & 0x00000020) == 0x00000020);
        }
        /**
         * An unset placeType holds 0, which is OUTDOOR, the same as the fallback for unknown
         * numbers.
         */
        public final PlaceType getPlaceType() {
          PlaceType result = PlaceType.forNumber(placeType);
          return result == null ? PlaceType.OUTDOOR : result;
        }

        @Override
        public final int a() {
          int size = d;
          if (size != -1) return size;

          size = 0;
          if (((bitField & 0x00000001) == 0x00000001)) {
            size += v
              .f(53, width);
          }
          if (((bitField & 0x00000002) == 0x00000002)) {
            size += v
              .b(54, getFileName());
          }
          if (((bitField & 0x00000004) == 0x00000004)) {
            size += v
              .f(55, tileSize_);
          }
          if (((bitField & 0x00000008) == 0x00000008)) {
            size += v
              .b(56, getUrl());
          }
          if (((bitField & 0x00000010) == 0x00000010)) {
            size += v
              .b(57, getMimeType());
          }
          if (((bitField & 0x00000020) == 0x00000020)) {
            size += v
              .k(62, placeType);
          }
          size += c.f();
          d = size;
          return size;
        }

        @Override
        protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
          switch (method.ordinal()) {
            // Only bit 0x2, the file name, is required; a Level with width and url but no file
            // name gives null.
            case 0: {
              byte isInitialized = memoizedIsInitialized;
              if (isInitialized == 1) return DEFAULT_INSTANCE;
              if (isInitialized == 0) return null;

              ((Boolean) arg0).booleanValue();
              if ((bitField & 0x00000002) == 0x00000002) {
                return DEFAULT_INSTANCE;
              }
              return null;
            }
            case 1:
              return memoizedIsInitialized;
            case 2:
              memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
              return null;
            case 3: {
              r input = (r) arg0;
              y extensionRegistry = (y) arg1;
              if (extensionRegistry == null) {
                throw new NullPointerException();
              }
              boolean done = false;
              while (!done) {
                try {
                  int tag = input.a();
                  switch (tag) {
                    case 0:
                      break;
                    // 424 is 53 << 3: field 53, width.
                    case 424: {
                      bitField |= 0x00000001;
                      width = input.f();
                      continue;
                    }
                    // 434 is 54 << 3 | 2: field 54, the file name, read before its bit is set.
                    case 434: {
                      String s = input.j();
                      bitField |= 0x00000002;
                      fileName_ = s;
                      continue;
                    }
                    // 440 is 55 << 3: field 55, tile size.
                    case 440: {
                      bitField |= 0x00000004;
                      tileSize_ = input.f();
                      continue;
                    }
                    // 450 is 56 << 3 | 2: field 56, the url.
                    case 450: {
                      String s = input.j();
                      bitField |= 0x00000008;
                      url_ = s;
                      continue;
                    }
                    // 458 is 57 << 3 | 2: field 57, the MIME type.
                    case 458: {
                      String s = input.j();
                      bitField |= 0x00000010;
                      mimeType_ = s;
                      continue;
                    }
                    // 496 is 62 << 3: the same tag and check as Thumbnail's quality, but tested
                    // against PlaceType; 2 or more goes to super.a.
                    case 496: {
                      int rawValue = input.m();
                      if (PlaceType.forNumber(rawValue) == null) {
                        super.a(62, rawValue);
                        continue;
                      }
                      bitField |= 0x00000020;
                      placeType = rawValue;
                      continue;
                    }
                    default:
                      if (!a(tag, input)) {
                        break;
                      }
                      continue;
                  }
                  done = true;
                } catch (ar e) {
                  throw new RuntimeException(e.a(this));
                } catch (IOException e) {
                  throw new RuntimeException(
                      new ar(
                          e.getMessage()).a(this));
                }
              }
              break;
            }
            case 4:
              return null;
            case 5:
              return new Level();
            case 6:
              return new Builder();
            case 7:
              break;
            case 8:
              if (PARSER == null) {
                synchronized (Level.class) {
                  if (PARSER == null) {
                    PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                  }
                }
              }
              return PARSER;
            default:
              throw new UnsupportedOperationException();
          }
          return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
            ah.a_2<Level, Builder> implements bq {
          private Builder() {
            super(DEFAULT_INSTANCE);
          }
        }
      }


      private static volatile bx<Levels> PARSER;
      private static final Levels DEFAULT_INSTANCE = new Levels();
      private int bitField;
      private byte memoizedIsInitialized = 2;
      /**
       * Returned by getMaxWidth while bit 0x1 is clear; parsing field 50 replaces it.
       */
      private int maxWidth_ = 450000;
      /**
       * Returned by getMaxHeight while bit 0x2 is clear; parsing field 51 replaces it.
       */
      private int maxHeight_ = 500000;
      private aq<Level> level_ = ah.C();

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Levels.class, DEFAULT_INSTANCE);
      }

      private Levels() {}

      public static Levels getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public final Level getLevel(int index) {
        return level_.get(index);
      }

      public final boolean hasMaxWidth() {
        return ((bitField & 0x00000001) == 0x00000001);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", Level.class};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final int getMaxWidth() {
        return maxWidth_;
      }

      public final boolean hasMaxHeight() {
        return ((bitField & 0x00000002) == 0x00000002);
      }
      public final int getMaxHeight() {
        return maxHeight_;
      }

      public final int getLevelCount() {
        return level_.size();
      }

      /**
       * Writes maxWidth_ and maxHeight_ on fields 50 and 51 when set, then each Level through
       * output.e on field 52 in list order.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.b(50, maxWidth_);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(51, maxHeight_);
        }
        for (int i = 0; i < level_.size(); i++) {
          output.e(52, level_.get(i));
        }
        c.a(output);
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .f(50, maxWidth_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(51, maxHeight_);
        }
        for (int i = 0; i < level_.size(); i++) {
          size += v
            .f(52, level_.get(i));
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // No field of Levels itself is required; every level must pass y(), so an empty list is
          // complete while one level without a file name fails the whole Levels.
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            for (int i = 0; i < level_.size(); i++) {
              if (!level_.get(i).y()) {
                return null;
              }
            }
            return DEFAULT_INSTANCE;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 400 is 50 << 3: field 50, maxWidth_.
                  case 400: {
                    bitField |= 0x00000001;
                    maxWidth_ = input.f();
                    continue;
                  }
                  // 408 is 51 << 3: field 51, maxHeight_.
                  case 408: {
                    bitField |= 0x00000002;
                    maxHeight_ = input.f();
                    continue;
                  }
                  // 419 is 52 << 3 | 3: one Level appended after the 10-or-double list
                  // preparation.
                  case 419: {
                    if (!level_.a()) {
                      aq<Level> levels = level_;
                      int size = levels.size();
                      level_ = levels.d(size == 0 ? 10 : size * 2);
                    }
                    level_.add(input.a(52, Level.getDefaultInstance(), extensionRegistry));
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            // level_ is the only list here, so this branch calls b() on it and returns null.
            level_.b();
            return null;
          case 5:
            return new Levels();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Levels.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Levels, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * Eight optional ints: minX, minY, maxX, maxY (fields 34 to 37), projection (38),
     * horizontalLimit_ (39), minVertical_ (40) and maxVertical_ (41), marked by bits 0x1 to 0x80
     * in the same order. With no required fields it always reports complete, which is why Metadata
     * does not call y() on it.
     */
    public static final class Bounds extends ah<Bounds, Bounds.Builder> implements bq {
      private static volatile bx<Bounds> PARSER;
      private static final Bounds DEFAULT_INSTANCE = new Bounds();
      private int bitField;
      private int minX;
      private int minY;
      private int maxX;
      private int maxY;
      /**
       * Starts at 3 so that an unset projection reads as SPHERICAL, the same as the fallback in
       * getProjection.
       */
      private int projection = 3;
      /**
       * These three defaults are returned while their bits are clear; nothing here enforces any
       * order between minVertical_ and maxVertical_ or bounds the values read.
       */
      private int horizontalLimit_ = 80000000;
      private int minVertical_ = -90000000;
      private int maxVertical_ = 90000000;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Bounds.class, DEFAULT_INSTANCE);
      }

      private Bounds() {}

      public static Bounds getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Writes fields 34 to 41 in order, each behind its bit from 0x1 to 0x80; projection is
       * written as its stored number.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.b(34, minX);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(35, minY);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.b(36, maxX);
        }
        if ((bitField & 0x00000008) == 0x00000008) {
          output.b(37, maxY);
        }
        if ((bitField & 0x00000010) == 0x00000010) {
          output.b(38, projection);
        }
        if ((bitField & 0x00000020) == 0x00000020) {
          output.b(39, horizontalLimit_);
        }
        if ((bitField & 0x00000040) == 0x00000040) {
          output.b(40, minVertical_);
        }
        if ((bitField & 0x00000080) == 0x00000080) {
          output.b(41, maxVertical_);
        }
        c.a(output);
      }

      public final boolean hasMinX() {
        return ((bitField & 0x00000001) == 0x00000001);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", "", "", Projection2.internalGetValueMap(), "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final int getMinX() {
        return minX;
      }

      public final boolean hasMinY() {
        return ((bitField & 0x00000002) == 0x00000002);
      }
      public final int getMinY() {
        return minY;
      }

      public final boolean hasMaxX() {
        return ((bitField & 0x00000004) == 0x00000004);
      }
      public final int getMaxX() {
        return maxX;
      }

      @Deprecated
      public final boolean hasMaxY() {
        return ((bitField & 0x00000008) == 0x00000008);
      }
      @Deprecated
      public final int getMaxY() {
        return maxY;
      }

      public final boolean hasProjection() {
        return ((bitField & 0x00000010) == 0x00000010);
      }
      /**
       * Only 3 and 4 are ever stored, by the initial value or after the parser's check, so the
       * SPHERICAL fallback covers only the unknown-number case.
       */
      public final Projection2 getProjection() {
        Projection2 result = Projection2.forNumber(projection);
        return result == null ? Projection2.SPHERICAL : result;
      }

      public final boolean hasHorizontalLimit() {
        return ((bitField & 0x00000020) == 0x00000020);
      }
      public final int getHorizontalLimit() {
        return horizontalLimit_;
      }

      public final boolean hasMinVertical() {
        return ((bitField & 0x00000040) == 0x00000040);
      }
      public final int getMinVertical() {
        return minVertical_;
      }

      public final boolean hasMaxVertical() {
        return ((bitField & 0x00000080) == 0x00000080);
      }
      public final int getMaxVertical() {
        return maxVertical_;
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .f(34, minX);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(35, minY);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .f(36, maxX);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
          size += v
            .f(37, maxY);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
          size += v
            .k(38, projection);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
          size += v
            .f(39, horizontalLimit_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
          size += v
            .f(40, minVertical_);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
          size += v
            .f(41, maxVertical_);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0:
            return DEFAULT_INSTANCE;
          case 1:
            return (byte) 1;
          case 2:
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // Tags 272 to 328 step by 8 because fields 34 to 41 are consecutive varints: 34
                  // << 3 is 272 and 41 << 3 is 328.
                  case 272: {
                    bitField |= 0x00000001;
                    minX = input.f();
                    continue;
                  }
                  case 280: {
                    bitField |= 0x00000002;
                    minY = input.f();
                    continue;
                  }
                  case 288: {
                    bitField |= 0x00000004;
                    maxX = input.f();
                    continue;
                  }
                  case 296: {
                    bitField |= 0x00000008;
                    maxY = input.f();
                    continue;
                  }
                  // 304 is 38 << 3: field 38, projection, kept only for 3 or 4; any other number
                  // goes to super.a with field 38.
                  case 304: {
                    int rawValue = input.m();
                    if (Projection2.forNumber(rawValue) == null) {
                      super.a(38, rawValue);
                      continue;
                    }
                    bitField |= 0x00000010;
                    projection = rawValue;
                    continue;
                  }
                  case 312: {
                    bitField |= 0x00000020;
                    horizontalLimit_ = input.f();
                    continue;
                  }
                  case 320: {
                    bitField |= 0x00000040;
                    minVertical_ = input.f();
                    continue;
                  }
                  case 328: {
                    bitField |= 0x00000080;
                    maxVertical_ = input.f();
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Bounds();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Bounds.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Bounds, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * Two optional bytes fields, name_ on 59 and url_ on 60; no required fields, so it always
     * reports complete.
     */
    public static final class Credit extends ah<Credit, Credit.Builder> implements bq {
      private static volatile bx<Credit> PARSER;
      private static final Credit DEFAULT_INSTANCE = new Credit();
      private int bitField;
      private i_2 name_;
      /**
       * The chained assignment sets name_ and then url_ to the same i_2.a value during
       * construction, since name_ has no initializer of its own.
       */
      private i_2 url_ = name_ = i_2.a;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Credit.class, DEFAULT_INSTANCE);
      }

      private Credit() {}

      public static Credit getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.a(59, name_);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.a(60, url_);
        }
        c.a(output);
      }

      public final boolean hasName() {
        return ((bitField & 0x00000001) == 0x00000001);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final i_2 getName() {
        return name_;
      }

      public final boolean hasUrl() {
        return ((bitField & 0x00000002) == 0x00000002);
      }
      public final i_2 getUrl() {
        return url_;
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .c(59, name_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .c(60, url_);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0:
            return DEFAULT_INSTANCE;
          case 1:
            return (byte) 1;
          case 2:
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 474 is 59 << 3 | 2, the same number View2 uses for a packed run of tiles, but
                  // here it is the credit's name bytes.
                  case 474: {
                    bitField |= 0x00000001;
                    name_ = input.k();
                    continue;
                  }
                  // 482 is 60 << 3 | 2: field 60, the url bytes.
                  case 482: {
                    bitField |= 0x00000002;
                    url_ = input.k();
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Credit();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Credit.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Credit, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    /**
     * Name, url, description and author strings on fields 1, 2, 4 and 5 and a float heading on
     * field 3; all optional, so it always reports complete.
     */
    public static final class Location2 extends ah<Location2, Location2.Builder> implements bq {
      private static volatile bx<Location2> PARSER;
      private static final Location2 DEFAULT_INSTANCE = new Location2();
      private int bitField;
      private float heading_;
      private String name_ = "";
      private String url_ = "";
      private String description_ = "";
      private String author_ = "";

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Location2.class, DEFAULT_INSTANCE);
      }

      private Location2() {}

      public static Location2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.a(1, getName());
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.a(2, getUrl());
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          // heading_ is a float, so this call goes to the float form of output.a for field 3.
          output.a(3, heading_);
        }
        if ((bitField & 0x00000008) == 0x00000008) {
          output.a(4, getDescription());
        }
        if ((bitField & 0x00000010) == 0x00000010) {
          output.a(5, getAuthor());
        }
        c.a(output);
      }

      public final boolean hasName() {
        return ((bitField & 0x00000001) == 0x00000001);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final String getName() {
        return name_;
      }

      public final boolean hasUrl() {
        return ((bitField & 0x00000002) == 0x00000002);
      }
      public final String getUrl() {
        return url_;
      }

      public final boolean hasHeading() {
        return ((bitField & 0x00000004) == 0x00000004);
      }
      public final float getHeading() {
        return heading_;
      }

      public final boolean hasDescription() {
        return ((bitField & 0x00000008) == 0x00000008);
      }
      public final String getDescription() {
        return description_;
      }

      public final boolean hasAuthor() {
        return ((bitField & 0x00000010) == 0x00000010);
      }
      public final String getAuthor() {
        return author_;
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .b(1, getName());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .b(2, getUrl());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .b(3, heading_);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
          size += v
            .b(4, getDescription());
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
          size += v
            .b(5, getAuthor());
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0:
            return DEFAULT_INSTANCE;
          case 1:
            return (byte) 1;
          case 2:
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 10 is 1 << 3 | 2: field 1, the name; tags 18, 34 and 42 below are fields 2, 4
                  // and 5 with the same wire type 2.
                  case 10: {
                    String s = input.j();
                    bitField |= 0x00000001;
                    name_ = s;
                    continue;
                  }
                  case 18: {
                    String s = input.j();
                    bitField |= 0x00000002;
                    url_ = s;
                    continue;
                  }
                  // 29 is 3 << 3 | 5, wire type 5 being a fixed 32-bit value, which matches the
                  // float heading read with input.c().
                  case 29: {
                    bitField |= 0x00000004;
                    heading_ = input.c();
                    continue;
                  }
                  case 34: {
                    String s = input.j();
                    bitField |= 0x00000008;
                    description_ = s;
                    continue;
                  }
                  case 42: {
                    String s = input.j();
                    bitField |= 0x00000010;
                    author_ = s;
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Location2();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Location2.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Location2, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    public static final class Info extends ah<Info, Info.Builder> implements bq {
      private static volatile bx<Info> PARSER;
      private static final Info DEFAULT_INSTANCE = new Info();
      /**
       * Bits follow field order except for maxWidth_: field 17 uses 0x4, so height, field 4, has
       * 0x8 and every later field sits one bit higher than its position would suggest.
       */
      private int bitField;
      private boolean spherical;
      private int width;
      private int height;
      private int zoomLevel;
      private GeoPoint.Pose pose;
      private int minZoom;
      private int maxZoom;
      private int placeType;
      private byte memoizedIsInitialized = 2;
      private int maxWidth_ = 2000;
      /**
       * Defaults returned while the matching bits are clear; getTileWidth, for example, gives 512
       * until field 6 is parsed.
       */
      private int tileWidth_ = 512;
      private int tileHeight_ = 512;
      private String copyright_ = "";
      private int levelCount_ = 4;
      private String panoId_ = "";
      private String attribution_ = "";
      private String sourceName_ = "";
      /**
       * 1 is GOOGLE in Source2, so an unset value and the fallback in getProjectionType agree.
       */
      private int projectionType_ = 1;

      static {
        DEFAULT_INSTANCE.x();
        ah.a(Info.class, DEFAULT_INSTANCE);
      }

      private Info() {}

      public static Info getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public final String getAttribution() {
        return attribution_;
      }

      public final boolean hasSourceName() {
        return ((bitField & 0x00001000) == 0x00001000);
      }
      public final String getSourceName() {
        return sourceName_;
      }

      public final int getMinZoom() {
        return minZoom;
      }

      public final int getMaxZoom() {
        return maxZoom;
      }

      public final boolean hasProjectionType() {
        return ((bitField & 0x00008000) == 0x00008000);
      }
      /**
       * Reads projectionType_ through Source2, the enum whose map appears in c() for field 16; an
       * unknown number cannot be stored because the parser checks it.
       */
      public final Source2 getProjectionType() {
        Source2 result = Source2.forNumber(projectionType_);
        return result == null ? Source2.GOOGLE : result;
      }

      public final boolean hasPlaceType() {
        return ((bitField & 0x00010000) == 0x00010000);
      }
      public final PlaceType getPlaceType() {
        PlaceType result = PlaceType.forNumber(placeType);
        return result == null ? PlaceType.OUTDOOR : result;
      }

      /**
       * Writes in field order 2 to 17 and then 61, which puts maxWidth_ (bit 0x4, field 17) near
       * the end even though its bit is low.
       */
      @Override
      public final void a(v output)
                          throws IOException {
        if ((bitField & 0x00000001) == 0x00000001) {
          output.a(2, spherical);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
          output.b(3, width);
        }
        if ((bitField & 0x00000008) == 0x00000008) {
          output.b(4, height);
        }
        if ((bitField & 0x00000010) == 0x00000010) {
          output.b(5, zoomLevel);
        }
        if ((bitField & 0x00000020) == 0x00000020) {
          output.b(6, tileWidth_);
        }
        if ((bitField & 0x00000040) == 0x00000040) {
          output.b(7, tileHeight_);
        }
        if ((bitField & 0x00000080) == 0x00000080) {
          output.a(8, getCopyright());
        }
        if ((bitField & 0x00000100) == 0x00000100) {
          output.b(9, levelCount_);
        }
        if ((bitField & 0x00000200) == 0x00000200) {
          output.a(10, getPose());
        }
        if ((bitField & 0x00000400) == 0x00000400) {
          output.a(11, getPanoId());
        }
        if ((bitField & 0x00000800) == 0x00000800) {
          output.a(12, getAttribution());
        }
        if ((bitField & 0x00001000) == 0x00001000) {
          output.a(13, getSourceName());
        }
        if ((bitField & 0x00002000) == 0x00002000) {
          output.b(14, minZoom);
        }
        if ((bitField & 0x00004000) == 0x00004000) {
          output.b(15, maxZoom);
        }
        if ((bitField & 0x00008000) == 0x00008000) {
          output.b(16, projectionType_);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
          output.b(17, maxWidth_);
        }
        if ((bitField & 0x00010000) == 0x00010000) {
          output.b(61, placeType);
        }
        c.a(output);
      }

      public final boolean hasSpherical() {
        return ((bitField & 0x00000001) == 0x00000001);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            Source2.internalGetValueMap(), "", "", PlaceType.internalGetValueMap()};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      public final boolean isSpherical() {
        return spherical;
      }

      public final boolean hasWidth() {
        return ((bitField & 0x00000002) == 0x00000002);
      }
      public final int getWidth() {
        return width;
      }

      public final boolean hasMaxWidth() {
        return ((bitField & 0x00000004) == 0x00000004);
      }
      public final int getMaxWidth() {
        return maxWidth_;
      }

      public final int getHeight() {
        return height;
      }

      public final int getZoomLevel() {
        return zoomLevel;
      }

      public final boolean hasTileWidth() {
        return ((bitField & 0x00000020) == 0x00000020);
      }
      public final int getTileWidth() {
        return tileWidth_;
      }

      public final boolean hasTileHeight() {
        return ((bitField & 0x00000040) == 0x00000040);
      }
      public final int getTileHeight() {
        return tileHeight_;
      }

      public final String getCopyright() {
        return copyright_;
      }

      public final boolean hasLevelCount() {
        return ((bitField & 0x00000100) == 0x00000100);
      }
      public final int getLevelCount() {
        return levelCount_;
      }

      public final GeoPoint.Pose getPose() {
        return pose == null ? GeoPoint.Pose.getDefaultInstance() : pose;
      }

      public final boolean hasPanoId() {
        return ((bitField & 0x00000400) == 0x00000400);
      }
      public final String getPanoId() {
        return panoId_;
      }

      public final boolean hasAttribution() {
        return ((bitField & 0x00000800) == 0x00000800);
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
          size += v
            .b(2, spherical);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
          size += v
            .f(3, width);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
          size += v
            .f(4, height);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
          size += v
            .f(5, zoomLevel);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
          size += v
            .f(6, tileWidth_);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
          size += v
            .f(7, tileHeight_);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
          size += v
            .b(8, getCopyright());
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
          size += v
            .f(9, levelCount_);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
          size += v
            .c(10, getPose());
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
          size += v
            .b(11, getPanoId());
        }
        if (((bitField & 0x00000800) == 0x00000800)) {
          size += v
            .b(12, getAttribution());
        }
        if (((bitField & 0x00001000) == 0x00001000)) {
          size += v
            .b(13, getSourceName());
        }
        if (((bitField & 0x00002000) == 0x00002000)) {
          size += v
            .f(14, minZoom);
        }
        if (((bitField & 0x00004000) == 0x00004000)) {
          size += v
            .f(15, maxZoom);
        }
        if (((bitField & 0x00008000) == 0x00008000)) {
          size += v
            .k(16, projectionType_);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
          size += v
            .f(17, maxWidth_);
        }
        if (((bitField & 0x00010000) == 0x00010000)) {
          size += v
            .k(61, placeType);
        }
        size += c.f();
        d = size;
        return size;
      }

      @Override
      protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0: {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return DEFAULT_INSTANCE;
            if (isInitialized == 0) return null;

            ((Boolean) arg0).booleanValue();
            if ((bitField & 0x00000008) == 0x00000008 && (bitField & 0x00000010) == 0x00000010
                && (bitField & 0x00000080) == 0x00000080 && (bitField & 0x00000200) == 0x00000200
                && (bitField & 0x00002000) == 0x00002000 && (bitField & 0x00004000) == 0x00004000) {
              if (!getPose().y()) {
                return null;
              }
              return DEFAULT_INSTANCE;
            }
            return null;
          }
          case 1:
            return memoizedIsInitialized;
          case 2:
            memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
            return null;
          case 3: {
            r input = (r) arg0;
            y extensionRegistry = (y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    break;
                  // 16 is 2 << 3: field 2, spherical; the varint tags 24, 32, 40, 48 and 56 below
                  // are fields 3 to 7 in the same way.
                  case 16: {
                    bitField |= 0x00000001;
                    spherical = input.i();
                    continue;
                  }
                  case 24: {
                    bitField |= 0x00000002;
                    width = input.f();
                    continue;
                  }
                  case 32: {
                    bitField |= 0x00000008;
                    height = input.f();
                    continue;
                  }
                  case 40: {
                    bitField |= 0x00000010;
                    zoomLevel = input.f();
                    continue;
                  }
                  case 48: {
                    bitField |= 0x00000020;
                    tileWidth_ = input.f();
                    continue;
                  }
                  case 56: {
                    bitField |= 0x00000040;
                    tileHeight_ = input.f();
                    continue;
                  }
                  case 66: {
                    String s = input.j();
                    bitField |= 0x00000080;
                    copyright_ = s;
                    continue;
                  }
                  // 72 is 9 << 3: field 9, the level count, replacing its default.
                  case 72: {
                    bitField |= 0x00000100;
                    levelCount_ = input.f();
                    continue;
                  }
                  // 82 is 10 << 3 | 2: field 10, the pose, combined with an earlier pose through a
                  // builder when it repeats.
                  case 82: {
                    GeoPoint.Pose.Builder subBuilder = null;
                    if (((bitField & 0x00000200) == 0x00000200)) {
                      ah.a_2 builder = (ah.a_2) pose.a(ah.d_2.NEW_BUILDER, null, null);
                      builder.a(pose);
                      subBuilder = (GeoPoint.Pose.Builder) builder;
                    }
                    GeoPoint.Pose parsed = pose = input.a(
                        GeoPoint.Pose.getDefaultInstance(), extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.a(parsed);
                      pose = (GeoPoint.Pose) subBuilder.m();
                    }
                    bitField |= 0x00000200;
                    continue;
                  }
                  // 90, 98 and 106 are fields 11, 12 and 13 with wire type 2: pano id, attribution
                  // and source name.
                  case 90: {
                    String s = input.j();
                    bitField |= 0x00000400;
                    panoId_ = s;
                    continue;
                  }
                  case 98: {
                    String s = input.j();
                    bitField |= 0x00000800;
                    attribution_ = s;
                    continue;
                  }
                  case 106: {
                    String s = input.j();
                    bitField |= 0x00001000;
                    sourceName_ = s;
                    continue;
                  }
                  // 112 is 14 << 3 and 120 is 15 << 3: minZoom and maxZoom, both required.
                  case 112: {
                    bitField |= 0x00002000;
                    minZoom = input.f();
                    continue;
                  }
                  case 120: {
                    bitField |= 0x00004000;
                    maxZoom = input.f();
                    continue;
                  }
                  // 128 is 16 << 3: field 16, checked against Source2 and otherwise handed to
                  // super.a with field 16.
                  case 128: {
                    int rawValue = input.m();
                    if (Source2.forNumber(rawValue) == null) {
                      super.a(16, rawValue);
                      continue;
                    }
                    bitField |= 0x00008000;
                    projectionType_ = rawValue;
                    continue;
                  }
                  // 136 is 17 << 3: field 17, maxWidth_, setting bit 0x4.
                  case 136: {
                    bitField |= 0x00000004;
                    maxWidth_ = input.f();
                    continue;
                  }
                  // 488 is 61 << 3: field 61, the place type, kept only for 0 or 1.
                  case 488: {
                    int rawValue = input.m();
                    if (PlaceType.forNumber(rawValue) == null) {
                      super.a(61, rawValue);
                      continue;
                    }
                    bitField |= 0x00010000;
                    placeType = rawValue;
                    continue;
                  }
                  default:
                    if (!a(tag, input)) {
                      break;
                    }
                    continue;
                }
                done = true;
              } catch (ar e) {
                throw new RuntimeException(e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4:
            return null;
          case 5:
            return new Info();
          case 6:
            return new Builder();
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (Info.class) {
                if (PARSER == null) {
                  PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends
          ah.a_2<Info, Builder> implements bq {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }


    private static volatile bx<Metadata> PARSER;
    private static final Metadata DEFAULT_INSTANCE = new Metadata();
    private int bitField;
    private Info info;
    private Bounds bounds;
    private Levels levels;
    /**
     * Holds a Credit despite its name; it is written and read on field 58 and marked by bit 0x8.
     */
    private Credit location;
    private byte memoizedIsInitialized = 2;
    /**
     * A list of Location2 messages on field 63, written with output.a and read as
     * length-delimited, unlike the other nested fields of Metadata.
     */
    private aq<Location2> photo_ = ah.C();

    static {
      DEFAULT_INSTANCE.x();
      ah.a(Metadata.class, DEFAULT_INSTANCE);
    }

    private Metadata() {}

    public static Metadata getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static bx<Metadata> parser() {
      return (bx) DEFAULT_INSTANCE.a(ah.d_2.GET_PARSER, null, null);
    }

    public final Location2 getPhoto(int index) {
      return photo_.get(index);
    }

    public final Info getInfo() {
      return info == null ? Info.getDefaultInstance() : info;
    }

    @Override
    protected final Object c() {
      Object[] objects = {"", "", "", "", "", "", Location2.class};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    public final Bounds getBounds() {
      return bounds == null ? Bounds.getDefaultInstance() : bounds;
    }

    public final Levels getLevels() {
      return levels == null ? Levels.getDefaultInstance() : levels;
    }

    public final int getPhotoCount() {
      return photo_.size();
    }

    public final boolean hasLocation() {
      return ((bitField & 0x00000008) == 0x00000008);
    }
    public final Credit getLocation() {
      return location == null ? Credit.getDefaultInstance() : location;
    }

    /**
     * Info, Bounds, Levels and the credit go out through output.e and the Location2 entries
     * through output.a, in field order 1, 33, 49, 58, 63.
     */
    @Override
    public final void a(v output)
                        throws IOException {
      if ((bitField & 0x00000001) == 0x00000001) {
        output.e(1, getInfo());
      }
      if ((bitField & 0x00000002) == 0x00000002) {
        output.e(33, getBounds());
      }
      if ((bitField & 0x00000004) == 0x00000004) {
        output.e(49, getLevels());
      }
      if ((bitField & 0x00000008) == 0x00000008) {
        output.e(58, getLocation());
      }
      for (int i = 0; i < photo_.size(); i++) {
        output.a(63, photo_.get(i));
      }
      c.a(output);
    }

    @Override
    public final int a() {
      int size = d;
      if (size != -1) return size;

      size = 0;
      if (((bitField & 0x00000001) == 0x00000001)) {
        size += v
          .f(1, getInfo());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        size += v
          .f(33, getBounds());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        size += v
          .f(49, getLevels());
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        size += v
          .f(58, getLocation());
      }
      // One v.c(63, entry) term per Location2 entry, counted the same way a(v) writes them.
      for (int i = 0; i < photo_.size(); i++) {
        size += v
          .c(63, photo_.get(i));
      }
      size += c.f();
      d = size;
      return size;
    }

    @Override
    protected final Object a(ah.d_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          // Requires bits 0x1, 0x2 and 0x4, then Info and Levels must pass y(). Bounds, the credit
          // and the Location2 entries are not checked, so a Metadata with all three present and a
          // complete Info and Levels is complete.
          if ((bitField & 0x00000001) == 0x00000001 && (bitField & 0x00000002) == 0x00000002
              && (bitField & 0x00000004) == 0x00000004) {
            if (!getInfo().y()) {
              return null;
            }
            if (!getLevels().y()) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return null;
        }
        case 1:
          return memoizedIsInitialized;
        case 2:
          memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
          return null;
        case 3: {
          r input = (r) arg0;
          y extensionRegistry = (y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  break;
                // 11 is 1 << 3 | 3: field 1, the Info, combined with an earlier Info through a
                // builder when it repeats.
                case 11: {
                  Info.Builder subBuilder = null;
                  if (((bitField & 0x00000001) == 0x00000001)) {
                    ah.a_2 builder = (ah.a_2) info.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(info);
                    subBuilder = (Info.Builder) builder;
                  }
                  Info parsed = info = input.a(1, Info.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    info = (Info) subBuilder.m();
                  }
                  bitField |= 0x00000001;
                  continue;
                }
                // 267 is 33 << 3 | 3: field 33, the Bounds.
                case 267: {
                  Bounds.Builder subBuilder = null;
                  if (((bitField & 0x00000002) == 0x00000002)) {
                    ah.a_2 builder = (ah.a_2) bounds.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(bounds);
                    subBuilder = (Bounds.Builder) builder;
                  }
                  Bounds parsed = bounds = input.a(33, Bounds.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    bounds = (Bounds) subBuilder.m();
                  }
                  bitField |= 0x00000002;
                  continue;
                }
                // 395 is 49 << 3 | 3: field 49, the Levels.
                case 395: {
                  Levels.Builder subBuilder = null;
                  if (((bitField & 0x00000004) == 0x00000004)) {
                    ah.a_2 builder = (ah.a_2) levels.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(levels);
                    subBuilder = (Levels.Builder) builder;
                  }
                  Levels parsed = levels = input.a(49, Levels.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    levels = (Levels) subBuilder.m();
                  }
                  bitField |= 0x00000004;
                  continue;
                }
                // 467 is 58 << 3 | 3: field 58, the Credit.
                case 467: {
                  Credit.Builder subBuilder = null;
                  if (((bitField & 0x00000008) == 0x00000008)) {
                    ah.a_2 builder = (ah.a_2) location.a(ah.d_2.NEW_BUILDER, null, null);
                    builder.a(location);
                    subBuilder = (Credit.Builder) builder;
                  }
                  Credit parsed = location = input.a(58, Credit.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(parsed);
                    location = (Credit) subBuilder.m();
                  }
                  bitField |= 0x00000008;
                  continue;
                }
                // 506 is 63 << 3 | 2: one Location2 appended; unlike the fields read with a field
                // number, it is read with only the default instance and the registry.
                case 506: {
                  if (!photo_.a()) {
                    aq<Location2> photos = photo_;
                    int size = photos.size();
                    photo_ = photos.d(size == 0 ? 10 : size * 2);
                  }
                  photo_.add(input.a(Location2.getDefaultInstance(), extensionRegistry));
                  continue;
                }
                default:
                  if (!a(tag, input)) {
                    break;
                  }
                  continue;
              }
              done = true;
            } catch (ar e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4:
          // photo_ is Metadata's only list, so this branch calls b() on it and returns null.
          photo_.b();
          return null;
        case 5:
          return new Metadata();
        case 6:
          return new Builder();
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (Metadata.class) {
              if (PARSER == null) {
                PARSER = new com.google.android.m4b.maps.bw.d_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
        ah.a_2<Metadata, Builder> implements bq {
      /**
       * No setters: Metadata is filled only by parsing.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
  }

}
