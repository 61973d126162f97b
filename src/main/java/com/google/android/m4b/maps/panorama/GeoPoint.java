/*
 * Defines seven message types (Pose, MapPoint, Dimensions, Geometry with its nested PixelPoint and
 * Polyline, and Shape) that hold points, sizes and geometry. Every type has the same lifecycle: a
 * presence bit in bitField0_ for each single field, a writer that emits only fields whose bit is
 * set, a size method that caches its total in d, and one dispatch method keyed on an operation
 * ordinal that checks required fields, parses a tag stream, and builds instances, builders and a
 * lazily created parser. Geometry nests Pose, PixelPoint, Polyline, MapPoint and Dimensions, and
 * Shape nests a Pose as its origin. Each type's static DEFAULT_INSTANCE is the fallback for null
 * nested fields and the starting object for every Builder.
 */
package com.google.android.m4b.maps.panorama;

import com.google.android.m4b.maps.bw.ah;
import com.google.android.m4b.maps.bw.al;
import com.google.android.m4b.maps.bw.am;
import com.google.android.m4b.maps.bw.aq;
import com.google.android.m4b.maps.bw.ar;
import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.bw.bx;

import java.io.IOException;

/**
 * GeoPoint declares no fields or methods of its own; it only groups the message classes, so
 * callers name them as GeoPoint.Pose, GeoPoint.Geometry.Polyline and so on.
 */
public final class GeoPoint {

  /**
   * Pose carries two int fields, x as field 1 and y as field 2, tracked by bits 0x1 and 0x2; the
   * check in case 0 treats both as required.
   */
  public static final class Pose extends ah<Pose, Pose.Builder> implements bq {

    public static final class Builder extends ah.a_2<Pose, Pose.Builder>
        implements bq {
      /**
       * Every Pose.Builder starts from the shared default instance; callers reach this private
       * constructor only through newBuilder.
       */
      private Builder() {
        super(Pose.DEFAULT_INSTANCE);
      }
      /**
       * Calls l() before touching a, then writes through the message's private setter, which Java
       * allows because Builder is nested in Pose; returning this lets setX and setY be chained.
       */
      public final Builder setX(int value) {
        l();
        ((Pose) a).setX(value);
        return this;
      }

      public final Builder setY(int value) {
        l();
        ((Pose) a).setY(value);
        return this;
      }
    }

    @Override
    protected final Object c() {
      // The array has one more entry than Pose has fields (three for two fields); the other types
      // follow the same count.
      Object[] objects = {"", "", ""};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.b(1, x_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.b(2, y_);
      }
      c.a(output);
    }

    @Override
    public final int a() {
      // A value other than -1 in d is returned unchanged, so the sum below runs once per instance
      // and later calls reuse it.
      int size = d;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        // The size call f(n, value) pairs with the writer call b(n, value) for plain int fields
        // here and in MapPoint, PixelPoint, Polyline and Shape, so a field added to one method
        // must be added to the other under the same bit test.
        size += com.google.android.m4b.maps.bw.v.f(1, x_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += com.google.android.m4b.maps.bw.v.f(2, y_);
      }
      size += c.f();
      d = size;
      return size;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(ah.d_2 method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0: { // required-field check
          // memoizedIsInitialized begins at 2, meaning undecided; 1 gives a non-null answer and 0
          // gives null, so callers read any non-null result as success.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          // Both bits must be set: after only setX, bitField0_ is 0x1, 0x1 & 0x2 is 0, and the
          // check returns null; after setX and setY it is 0x3 and the default instance is
          // returned.
          if (((bitField0_ & 0x00000001) == 0x00000001)
              && ((bitField0_ & 0x00000002) == 0x00000002)) {
            return DEFAULT_INSTANCE;
          }
          return null;
        }
        case 1: {
          return memoizedIsInitialized;
        }
        case 2: {
          // Stores 1 for any non-null arg0 and 0 for null, the same convention case 0 returns, so
          // a later case 0 answers from the stored byte without looking at the bits.
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        case 3: { // parse from stream
          com.google.android.m4b.maps.bw.r input =
              (com.google.android.m4b.maps.bw.r) arg0;
          com.google.android.m4b.maps.bw.y extensionRegistry =
              (com.google.android.m4b.maps.bw.y) arg1;
          // The registry is rejected when null before any bytes are read, even though Pose never
          // hands it to a nested parse.
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              // Each tag is the field number times eight plus a wire type, so 8 is field 1 and 16
              // is field 2, both with low bits 0; tag 0 stops the loop.
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // The bit is set before the value is read; if field 1 appears twice, the second
                  // read overwrites x_, so the last value wins.
                  bitField0_ |= 0x00000001;
                  x_ = input.f();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  y_ = input.f();
                  break;
                }
                default: {
                  // Any other tag goes to a(tag, input); a false result ends the loop just as tag
                  // 0 does, otherwise reading continues with the next tag.
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              // An ar from the reader is passed through e.a(this) and an IOException becomes a new
              // ar carrying its message, then goes through a(this) the same way, so case 3 only
              // ever throws RuntimeException.
              throw new RuntimeException(
                  e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          // Leaving the switch after a finished parse falls through to the final return of
          // DEFAULT_INSTANCE, which is also what case 7 yields.
          break;
        }
        case 4: {
          return null;
        }
        case 5: {
          // A fresh instance from the private constructor has every presence bit clear and both
          // ints at 0.
          return new Pose();
        }
        case 6: {
          return new Builder();
        }
        case 7: {
          break;
        }
        case 8: {
          // The lock on Pose.class together with the second null check keeps two threads from each
          // creating a parser, and the volatile field lets threads that skip the lock see the
          // parser once it is assigned.
          if (PARSER == null) {
            synchronized (Pose.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.android.m4b.maps.bw.d_2<Pose>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Bit 0x1 marks x and bit 0x2 marks y; the writer, the size method and the required check all
     * read presence from here instead of from the int values.
     */
    private int bitField0_;

    private int x_;
    public int getX() {
      return x_;
    }
    /**
     * Sets the bit even when value is 0, so an explicit zero is written out and passes the
     * required check.
     */
    private void setX(int value) {
      bitField0_ |= 0x00000001;
      x_ = value;
    }

    private int y_;
    public int getY() {
      return y_;
    }
    private void setY(int value) {
      bitField0_ |= 0x00000002;
      y_ = value;
    }

    private Pose() {
    }
    /**
     * Starts at 2, the undecided state that makes case 0 examine the bits.
     */
    private byte memoizedIsInitialized = 2;
    public static Pose getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Pose DEFAULT_INSTANCE;
    static {
      // Assigned once in the static block, so getDefaultInstance, newBuilder, Builder and the
      // parser case all find it non-null.
      DEFAULT_INSTANCE = new Pose();
      DEFAULT_INSTANCE.x();
      ah.a(Pose.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
      // The builder comes back from the dispatch method as Object and is cast here; the dispatch
      // method's case 6 is the one that constructs a Builder.
      return (Builder) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
    }

    /**
     * Stays null until the first request reaches case 8 of the dispatch method, which fills it
     * lazily.
     */
    private static volatile bx<Pose> PARSER;

  }

  /**
   * MapPoint holds three ints, x, y and z, as fields 1 to 3 under bits 0x1, 0x2 and 0x4; all three
   * are required, and its Builder declares no setters of its own.
   */
  public static final class MapPoint extends ah<MapPoint, MapPoint.Builder> implements bq {
    private int bitField0_;
    private int x_;
    private int y_;
    private int z_;

    private MapPoint() {
    }
    /**
     * Same three-state memo as Pose: 2 undecided, 1 passed, 0 failed.
     */
    private byte memoizedIsInitialized = 2;
    public static final class Builder extends ah.a_2<MapPoint, Builder>
        implements bq {
      private Builder() {
        super(MapPoint.DEFAULT_INSTANCE);
      }
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
      // Only fields with their bit set are written, in the order 1, 2, 3, followed by c.a(output).
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.b(1, x_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.b(2, y_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.b(3, z_);
      }
      c.a(output);
    }

    @Override
    protected final Object c() {
      Object[] objects = {"", "", "", ""};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    public final int a() {
      // Returns the cached total in d unless it is -1, in which case it sums the three guarded
      // fields and c.f() and stores the result.
      int size = d;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += com.google.android.m4b.maps.bw.v.f(1, x_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += com.google.android.m4b.maps.bw.v.f(2, y_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += com.google.android.m4b.maps.bw.v.f(3, z_);
      }
      size += c.f();
      d = size;
      return size;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(ah.d_2 method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0: { // required-field check
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          // All three bits are needed: with x and y but no z, bitField0_ is 0x3, 0x3 & 0x4 is 0,
          // and null comes back.
          if (((bitField0_ & 0x00000001) == 0x00000001)
              && ((bitField0_ & 0x00000002) == 0x00000002)
              && ((bitField0_ & 0x00000004) == 0x00000004)) {
            return DEFAULT_INSTANCE;
          }
          return null;
        }
        case 1: {
          return memoizedIsInitialized;
        }
        case 2: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        case 3: { // parse from stream
          com.google.android.m4b.maps.bw.r input =
              (com.google.android.m4b.maps.bw.r) arg0;
          com.google.android.m4b.maps.bw.y extensionRegistry =
              (com.google.android.m4b.maps.bw.y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              // Tags 8, 16 and 24 are fields 1, 2 and 3 times eight, so each has low bits 0,
              // matching the int reads through input.f().
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  bitField0_ |= 0x00000001;
                  x_ = input.f();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  y_ = input.f();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  z_ = input.f();
                  break;
                }
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              throw new RuntimeException(
                  e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4: {
          return null;
        }
        case 5: {
          return new MapPoint();
        }
        case 6: {
          return new Builder();
        }
        case 7: {
          break;
        }
        case 8: {
          // Double-checked lazy creation, the same pattern as Pose, locked on MapPoint.class and
          // relying on the volatile PARSER field.
          if (PARSER == null) {
            synchronized (MapPoint.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.android.m4b.maps.bw.d_2<MapPoint>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    private static final MapPoint DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MapPoint();
      DEFAULT_INSTANCE.x();
      ah.a(MapPoint.class, DEFAULT_INSTANCE);
    }

    public static MapPoint getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile bx<MapPoint> PARSER;

  }

  /**
   * Dimensions holds width as field 1 and height as field 2 under bits 0x1 and 0x2; both are
   * required.
   */
  public static final class Dimensions extends ah<Dimensions, Dimensions.Builder> implements bq {
    private int bitField0_;
    private int width_;
    private int height_;

    private Dimensions() {
    }
    private byte memoizedIsInitialized = 2;

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        // Width and height go through output.d, the size call h and the reader o instead of the b,
        // f and f trio used by the other int fields, so the writer, size and parse paths for these
        // two must be kept matched.
        output.d(1, width_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.d(2, height_);
      }
      c.a(output);
    }

    @Override
    protected final Object c() {
      Object[] objects = {"", "", ""};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    public final int a() {
      // Cached in d after the first call; -1 means the sum below has not run yet.
      int size = d;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += com.google.android.m4b.maps.bw.v.h(1, width_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += com.google.android.m4b.maps.bw.v.h(2, height_);
      }
      size += c.f();
      d = size;
      return size;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(ah.d_2 method,
        Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0: { // required-field check
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          // With only width set, bitField0_ is 0x1 and the height bit test fails, so null is
          // returned; setting both yields 0x3 and passes.
          if (((bitField0_ & 0x00000001) == 0x00000001)
              && ((bitField0_ & 0x00000002) == 0x00000002)) {
            return DEFAULT_INSTANCE;
          }
          return null;
        }
        case 1: {
          return memoizedIsInitialized;
        }
        case 2: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        case 3: { // parse from stream
          com.google.android.m4b.maps.bw.r input =
              (com.google.android.m4b.maps.bw.r) arg0;
          com.google.android.m4b.maps.bw.y extensionRegistry =
              (com.google.android.m4b.maps.bw.y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              // Tags 8 and 16 again stand for fields 1 and 2; the values are read with input.o(),
              // the counterpart of the d and h calls above.
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  bitField0_ |= 0x00000001;
                  // Setting the bit before the read means a repeated width tag keeps the bit set
                  // and only replaces the value.
                  width_ = input.o();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  height_ = input.o();
                  break;
                }
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              throw new RuntimeException(
                  e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4: {
          return null;
        }
        case 5: {
          return new Dimensions();
        }
        case 6: {
          return new Builder();
        }
        case 7: {
          break;
        }
        case 8: {
          if (PARSER == null) {
            synchronized (Dimensions.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.android.m4b.maps.bw.d_2<Dimensions>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    private static final Dimensions DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Dimensions();
      DEFAULT_INSTANCE.x();
      ah.a(Dimensions.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends ah.a_2<Dimensions, Builder>
        implements bq {
      private Builder() {
        super(Dimensions.DEFAULT_INSTANCE);
      }
    }
    public static Dimensions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile bx<Dimensions> PARSER;

  }

  /**
   * Geometry pairs a GeometryType in field 1 (bit 0x1) with five optional nested messages: point
   * in field 2 (0x2), pixelPoint in field 3 (0x4), polyline in field 7 (0x8), mapPoint in field 13
   * (0x10) and dimensions in field 14 (0x20).
   */
  public static final class Geometry extends ah<Geometry, Geometry.Builder> implements bq {
    private int bitField0_;
    private int type_;
    /**
     * Stores the enum's number from a() rather than the constant itself, so type_ always holds an
     * int; a null value throws before the bit is touched.
     */
    private void setType(GeometryType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      type_ = value.a();
    }

    private Pose point_;
    /**
     * Rejects null before storing, so a set bit 0x2 from this path always comes with a non-null
     * point_.
     */
    private void setPoint(Pose value) {
      if (value == null) {
        throw new NullPointerException();
      }
      point_ = value;
      bitField0_ |= 0x00000002;
    }

    /**
     * No setter is declared for this or the next three nested fields, so within Geometry only the
     * parse loop fills them and sets their bits.
     */
    private PixelPoint pixelPoint_;

    private Polyline polyline_;

    private MapPoint mapPoint_;

    private Dimensions dimensions_;

    /**
     * Maps each constant to a fixed number from 1 to 5; the writer and the parser work with these
     * numbers, not with ordinals.
     */
    public enum GeometryType
        implements al {
      MAP_POINT(1),
      POLYLINE(2),
      POLYGON(3),
      PIXEL_POINT(4),
      EFFICIENT_MAP_POINT(5);

      public static am<GeometryType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final am<
          GeometryType> internalValueMap =
            new GeometryTypeValueMap();

      private final int value;

      private GeometryType(int value) {
        this.value = value;
      }

      @Override
      public final int a() { return value; }

      /**
       * Returns null for any number outside 1 to 5, for example 0 or 6, which the parser uses to
       * tell unrecognised values apart.
       */
      public static GeometryType forNumber(int value) {
        switch (value) {
          case 1: return MAP_POINT;
          case 2: return POLYLINE;
          case 3: return POLYGON;
          case 4: return PIXEL_POINT;
          case 5: return EFFICIENT_MAP_POINT;
          default: return null;
        }
      }

    }
    /**
     * type_ starts as 1, the MAP_POINT number, without its presence bit, so an untouched Geometry
     * holds MAP_POINT but writes no field 1 and fails the required check.
     */
    private Geometry() {
      type_ = 1;
    }
    private byte memoizedIsInitialized = 2;
    public static final class Builder extends ah.a_2<Geometry, Builder>
        implements bq {
      private Builder() {
        super(Geometry.DEFAULT_INSTANCE);
      }

      /**
       * Same pattern as the Pose builder: l() first, then the private setter, which rejects null
       * and sets bit 0x1.
       */
      public final Builder setType(GeometryType value) {
        l();
        ((Geometry) a).setType(value);
        return this;
      }
      public final Builder setPoint(Pose value) {
        l();
        ((Geometry) a).setPoint(value);
        return this;
      }
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
    }

    @Override
    protected final Object c() {
      // The array has eight entries; the third is the GeometryType value map, placed just after
      // the first two.
      Object[] objects = {"", "", GeometryType.internalGetValueMap(), "", "", "", "", ""};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
      // Each nested field is written only when its bit is set; a null field with its bit set is
      // replaced by that type's default instance, so the writer never passes null.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.b(1, type_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.a(2, point_ == null ? Pose.getDefaultInstance() : point_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        // pixelPoint and polyline are written with output.e and sized with f, while point,
        // mapPoint and dimensions use output.a and c; this split matches their parse tags 27 and
        // 59 against 18, 106 and 114.
        output.e(3, pixelPoint_ == null ? PixelPoint.getDefaultInstance() : pixelPoint_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.e(7, polyline_ == null ? Polyline.getDefaultInstance() : polyline_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.a(13, mapPoint_ == null ? MapPoint.getDefaultInstance() : mapPoint_);
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.a(14, dimensions_ == null ? Dimensions.getDefaultInstance() : dimensions_);
      }
      c.a(output);
    }

    @Override
    public final int a() {
      int size = d;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        // type_ is sized with k instead of the f used for plain ints, while the writer still uses
        // b for it.
        size += com.google.android.m4b.maps.bw.v.k(1, type_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += com.google.android.m4b.maps.bw.v.c(2,
            point_ == null ? Pose.getDefaultInstance() : point_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += com.google.android.m4b.maps.bw.v.f(3,
            pixelPoint_ == null ? PixelPoint.getDefaultInstance() : pixelPoint_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += com.google.android.m4b.maps.bw.v.f(7,
            polyline_ == null ? Polyline.getDefaultInstance() : polyline_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += com.google.android.m4b.maps.bw.v.c(13,
            mapPoint_ == null ? MapPoint.getDefaultInstance() : mapPoint_);
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        size += com.google.android.m4b.maps.bw.v.c(14,
            dimensions_ == null ? Dimensions.getDefaultInstance() : dimensions_);
      }
      size += c.f();
      d = size;
      return size;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(
        ah.d_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0: { // required-field check
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          // Only field 1 is required; nested fields are examined only when present, and each one
          // that is must itself pass its y() check, otherwise null is returned.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            if ((bitField0_ & 0x00000002) == 0x00000002) {
              // Pose requires both of its own fields, so a point holding only x fails here even
              // though Geometry's bits are fine; pixelPoint and polyline are not examined because
              // their own case 0 always succeeds.
              if (!(point_ == null ? Pose.getDefaultInstance() : point_).y()) {
                return null;
              }
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
              if (!(mapPoint_ == null ? MapPoint.getDefaultInstance() : mapPoint_).y()) {
                return null;
              }
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
              if (!(dimensions_ == null ? Dimensions.getDefaultInstance() : dimensions_).y()) {
                return null;
              }
            }
            return DEFAULT_INSTANCE;
          }
          return null;
        }
        case 1: {
          return memoizedIsInitialized;
        }
        case 2: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        case 3: { // parse from stream
          com.google.android.m4b.maps.bw.r input =
            (com.google.android.m4b.maps.bw.r) arg0;
          com.google.android.m4b.maps.bw.y extensionRegistry =
            (com.google.android.m4b.maps.bw.y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // The raw number is read with input.m() and looked up; a number such as 9 maps
                  // to null, so type_ and bit 0x1 stay as they were and rawValue is handed to
                  // super.a(1, rawValue).
                  int rawValue = input.m();
                  GeometryType value = GeometryType.forNumber(rawValue);
                  if (value == null) {
                    super.a(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    type_ = rawValue;
                  }
                  break;
                }
                // 18 is 2 times eight plus 2, the length-delimited form used for the nested Pose.
                case 18: {
                  Pose.Builder subBuilder = null;
                  // If point was already seen earlier in the stream, a builder is made from the
                  // old value and fed the old value and then the newly parsed one, and its m()
                  // result replaces point_; on a first occurrence the parsed value is stored
                  // directly.
                  if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    subBuilder = (Pose.Builder) point_.a(ah.d_2.NEW_BUILDER, null, null);
                    subBuilder.a(point_);
                  }
                  point_ = input.a(Pose.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(point_);
                    point_ = subBuilder.m();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // 27 is 3 times eight plus 3, so its low bits mark a start-group tag rather than a
                // length-delimited one, and the field number 3 is passed to input.a with the
                // default instance and the registry.
                case 27: {
                  PixelPoint.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = (PixelPoint.Builder) pixelPoint_.a(ah.d_2.NEW_BUILDER, null, null);
                    subBuilder.a(pixelPoint_);
                  }
                  pixelPoint_ = input.a(3, PixelPoint.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(pixelPoint_);
                    pixelPoint_ = subBuilder.m();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // 59 is 7 times eight plus 3, another start-group tag, read with field number 7
                // passed along; a repeat goes through the same builder flow as point.
                case 59: {
                  Polyline.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = (Polyline.Builder) polyline_.a(ah.d_2.NEW_BUILDER, null, null);
                    subBuilder.a(polyline_);
                  }
                  polyline_ = input.a(7, Polyline.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(polyline_);
                    polyline_ = subBuilder.m();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                // 106 is 13 times eight plus 2, length-delimited; an earlier mapPoint is combined
                // with the new one through a builder, as for point.
                case 106: {
                  MapPoint.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    subBuilder = (MapPoint.Builder) mapPoint_.a(ah.d_2.NEW_BUILDER, null, null);
                    subBuilder.a(mapPoint_);
                  }
                  mapPoint_ = input.a(MapPoint.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(mapPoint_);
                    mapPoint_ = subBuilder.m();
                  }
                  bitField0_ |= 0x00000010;
                  break;
                }
                // 114 is 14 times eight plus 2; dimensions follows the same combine-on-repeat flow
                // as the other nested fields.
                case 114: {
                  Dimensions.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    subBuilder = (Dimensions.Builder) dimensions_.a(ah.d_2.NEW_BUILDER, null, null);
                    subBuilder.a(dimensions_);
                  }
                  dimensions_ = input.a(Dimensions.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(dimensions_);
                    dimensions_ = subBuilder.m();
                  }
                  bitField0_ |= 0x00000020;
                  break;
                }
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              throw new RuntimeException(
                  e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4: {
          return null;
        }
        case 5: {
          return new Geometry();
        }
        case 6: {
          return new Builder();
        }
        case 7: {
          break;
        }
        case 8: {
          // Double-checked lazy creation locked on Geometry.class; the volatile PARSER field
          // publishes the instance to threads that skip the lock.
          if (PARSER == null) {
            synchronized (Geometry.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.android.m4b.maps.bw.d_2<Geometry>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    private static final Geometry DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Geometry();
      DEFAULT_INSTANCE.x();
      ah.a(Geometry.class, DEFAULT_INSTANCE);
    }

    public static Geometry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile bx<Geometry> PARSER;

    /**
     * PixelPoint holds x and y as fields 4 and 5 and a label of type i_2 as field 6, under bits
     * 0x1, 0x2 and 0x4; it declares no required fields.
     */
    public static final class PixelPoint extends
        ah<PixelPoint, PixelPoint.Builder> implements bq {
      private int bitField0_;
      private int x_;
      private int y_;
      private com.google.android.m4b.maps.bw.i_2 label_;

      private PixelPoint() {
        // label_ is given i_2.a at construction, so it holds a value before any parse or write.
        label_ = com.google.android.m4b.maps.bw.i_2.a;
      }
      public static final class Builder extends ah.a_2<PixelPoint, Builder>
          implements bq {
        private Builder() {
          super(PixelPoint.DEFAULT_INSTANCE);
        }
      }

      @Override
      public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
        // Field numbers start at 4 here, not 1; they must stay in step with the parse tags 32, 40
        // and 50 and the size calls.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.b(4, x_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.b(5, y_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.a(6, label_);
        }
        c.a(output);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) {
          return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += com.google.android.m4b.maps.bw.v.f(4, x_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += com.google.android.m4b.maps.bw.v.f(5, y_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += com.google.android.m4b.maps.bw.v.c(6, label_);
        }
        size += c.f();
        d = size;
        return size;
      }

      // Dispatches on the ordinal of the requested operation.
      @Override
      protected final Object a(
          ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          // With nothing required, case 0 always succeeds, case 1 always reports 1, and case 2
          // ignores its argument, so this type keeps no memo field.
          case 0: { // no required fields
            return DEFAULT_INSTANCE;
          }
          case 1: {
            return (byte) 1;
          }
          case 2: {
            return null;
          }
          case 3: { // parse from stream
            com.google.android.m4b.maps.bw.r input =
                (com.google.android.m4b.maps.bw.r) arg0;
            com.google.android.m4b.maps.bw.y extensionRegistry =
                (com.google.android.m4b.maps.bw.y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // 32 and 40 are fields 4 and 5 times eight with low bits 0; 50 is field 6 times
                  // eight plus 2, read with input.k() like other i_2 values.
                  case 32: {
                    bitField0_ |= 0x00000001;
                    x_ = input.f();
                    break;
                  }
                  case 40: {
                    bitField0_ |= 0x00000002;
                    y_ = input.f();
                    break;
                  }
                  case 50: {
                    bitField0_ |= 0x00000004;
                    label_ = input.k();
                    break;
                  }
                  default: {
                    if (!a(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                }
              } catch (ar e) {
                throw new RuntimeException(
                    e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4: {
            return null;
          }
          case 5: {
            return new PixelPoint();
          }
          case 6: {
            return new Builder();
          }
          case 7: {
            break;
          }
          case 8: {
            if (PARSER == null) {
              synchronized (PixelPoint.class) {
                if (PARSER == null) {
                  PARSER =
                      new com.google.android.m4b.maps.bw.d_2<PixelPoint>(
                          DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      private static final PixelPoint DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new PixelPoint();
        DEFAULT_INSTANCE.x();
        ah.a(PixelPoint.class, DEFAULT_INSTANCE);
      }

      public static PixelPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile bx<PixelPoint> PARSER;

    }

    /**
     * Polyline has single fields id (8), flags (9), payload (10, an i_2) and count (11) under bits
     * 0x1 to 0x8, plus entries, a repeated list of i_2 values in field 12 that has no presence
     * bit; none are required.
     */
    public static final class Polyline extends
        ah<Polyline, Polyline.Builder>
        implements bq {
      private int bitField0_;
      private int id_;
      private int flags_;
      private com.google.android.m4b.maps.bw.i_2 payload_;
      private int count_;
      private aq<com.google.android.m4b.maps.bw.i_2> entries_;

      private Polyline() {
        payload_ = com.google.android.m4b.maps.bw.i_2.a;
        // entries_ starts as the list from ah.C() and payload_ as i_2.a, so both are assigned
        // before any parse.
        entries_ = ah.C();
      }

      public static final class Builder extends ah.a_2<Polyline, Builder>
          implements bq {
        private Builder() {
          super(Polyline.DEFAULT_INSTANCE);
        }
      }

      @Override
      public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.b(8, id_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.b(9, flags_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.a(10, payload_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.b(11, count_);
        }
        // Every list element is written as its own field 12 in list order, so an empty list writes
        // nothing and needs no bit.
        for (int i = 0; i < entries_.size(); i++) {
          output.a(12, entries_.get(i));
        }
        c.a(output);
      }

      @Override
      protected final Object c() {
        Object[] objects = {"", "", "", "", "", ""};
        return ah.a(DEFAULT_INSTANCE, "", objects);
      }

      @Override
      public final int a() {
        int size = d;
        if (size != -1) {
          return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += com.google.android.m4b.maps.bw.v.f(8, id_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += com.google.android.m4b.maps.bw.v.f(9, flags_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += com.google.android.m4b.maps.bw.v.c(10, payload_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += com.google.android.m4b.maps.bw.v.f(11, count_);
        }
        int dataSize = 0;
        for (int i = 0; i < entries_.size(); i++) {
          // Each entry's size comes from v.b; with two entries sized 3 and 5, dataSize is 8 and
          // the total for field 12 is 8 plus 2, that is 10, because tag 98 is below 128 and takes
          // one byte.
          dataSize += com.google.android.m4b.maps.bw.v.b(entries_.get(i));
        }
        // one tag byte per repeated entry
        size += dataSize + entries_.size();
        size += c.f();
        d = size;
        return size;
      }

      // Dispatches on the ordinal of the requested operation.
      @Override
      protected final Object a(
          ah.d_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
          case 0: { // no required fields
            return DEFAULT_INSTANCE;
          }
          case 1: {
            return (byte) 1;
          }
          case 2: {
            return null;
          }
          case 3: { // parse from stream
            com.google.android.m4b.maps.bw.r input =
                (com.google.android.m4b.maps.bw.r) arg0;
            com.google.android.m4b.maps.bw.y extensionRegistry =
                (com.google.android.m4b.maps.bw.y) arg1;
            if (extensionRegistry == null) {
              throw new NullPointerException();
            }
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // 64, 72 and 88 are fields 8, 9 and 11 times eight with low bits 0; 82 and 98
                  // are fields 10 and 12 times eight plus 2, both read with input.k().
                  case 64: {
                    bitField0_ |= 0x00000001;
                    id_ = input.f();
                    break;
                  }
                  case 72: {
                    bitField0_ |= 0x00000002;
                    flags_ = input.f();
                    break;
                  }
                  case 82: {
                    bitField0_ |= 0x00000004;
                    payload_ = input.k();
                    break;
                  }
                  case 88: {
                    bitField0_ |= 0x00000008;
                    count_ = input.f();
                    break;
                  }
                  case 98: {
                    // When entries_.a() is false, the list is replaced by entries_.d(n) before
                    // adding, with n of 10 for an empty list or twice the current size otherwise,
                    // so 4 entries give 8.
                    if (!entries_.a()) {
                      int entryCount = entries_.size();
                      entries_ = entries_.d(entryCount == 0 ? 10 : entryCount * 2);
                    }
                    // Each tag 98 appends one entry, so repeats accumulate in stream order instead
                    // of overwriting like the single fields.
                    entries_.add(input.k());
                    break;
                  }
                  default: {
                    if (!a(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                }
              } catch (ar e) {
                throw new RuntimeException(
                    e.a(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new ar(
                        e.getMessage()).a(this));
              }
            }
            break;
          }
          case 4: {
            // Polyline is the only type here that does work in case 4, calling b() on its list
            // before returning null like the others.
            entries_.b();
            return null;
          }
          case 5: {
            return new Polyline();
          }
          case 6: {
            return new Builder();
          }
          case 7: {
            break;
          }
          case 8: {
            if (PARSER == null) {
              synchronized (Polyline.class) {
                if (PARSER == null) {
                  PARSER =
                      new com.google.android.m4b.maps.bw.d_2<Polyline>(
                          DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      private static final Polyline DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Polyline();
        DEFAULT_INSTANCE.x();
        ah.a(Polyline.class, DEFAULT_INSTANCE);
      }

      public static Polyline getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile bx<Polyline> PARSER;

    }

  }


  /**
   * Shape holds an origin Pose in field 1 and ints size, count and depth in fields 2 to 4, under
   * bits 0x1, 0x2, 0x4 and 0x8; origin, size and count are required, depth is optional.
   */
  public static final class Shape extends ah<Shape, Shape.Builder> implements bq {
    private int bitField0_;
    private Pose origin_;

    private int size_;

    private int count_;

    private int depth_;

    /**
     * Every field begins unset; origin_ stays null until setOrigin or a parsed tag 10, and the
     * writer and the check fall back to Pose's default instance meanwhile.
     */
    private Shape() {
    }
    private byte memoizedIsInitialized = 2;

    public static final class Builder extends ah.a_2<Shape, Builder>
        implements bq {
      private Builder() {
        super(Shape.DEFAULT_INSTANCE);
      }
      /**
       * Forwards to the private setOrigin, which rejects null before setting bit 0x1; like the
       * other setters here it calls l() first and returns this for chaining.
       */
      public final Builder setOrigin(Pose value) {
        l();
        ((Shape) a).setOrigin(value);
        return this;
      }

      public final Builder setSize(int value) {
        l();
        ((Shape) a).setSize(value);
        return this;
      }

      public final Builder setCount(int value) {
        l();
        ((Shape) a).setCount(value);
        return this;
      }

      public final Builder setDepth(int value) {
        l();
        ((Shape) a).setDepth(value);
        return this;
      }
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.a(ah.d_2.NEW_BUILDER, null, null);
    }

    @Override
    protected final Object c() {
      // Five entries for Shape's four fields, the same one-extra count as the other types.
      Object[] objects = {"", "", "", "", ""};
      return ah.a(DEFAULT_INSTANCE, "", objects);
    }

    @Override
    public final void a(com.google.android.m4b.maps.bw.v output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        // origin is written through output.a with the Pose default as fallback, and its size is
        // computed with c, the same pair Geometry uses for its length-delimited point.
        output.a(1, origin_ == null ? Pose.getDefaultInstance() : origin_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.b(2, size_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.b(3, count_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.b(4, depth_);
      }
      c.a(output);
    }

    @Override
    public final int a() {
      int size = d;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += com.google.android.m4b.maps.bw.v.c(1,
            origin_ == null ? Pose.getDefaultInstance() : origin_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += com.google.android.m4b.maps.bw.v.f(2, size_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += com.google.android.m4b.maps.bw.v.f(3, count_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += com.google.android.m4b.maps.bw.v.f(4, depth_);
      }
      size += c.f();
      d = size;
      return size;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    protected final Object a(
        ah.d_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0: { // required-field check
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          ((Boolean) arg0).booleanValue();
          // Needs bits 0x1, 0x2 and 0x4: with origin, size and depth set but no count, bitField0_
          // is 0xB, 0xB & 0x4 is 0, and null comes back; depth's bit 0x8 is never tested.
          if (((bitField0_ & 0x00000001) == 0x00000001)
              && ((bitField0_ & 0x00000002) == 0x00000002)
              && ((bitField0_ & 0x00000004) == 0x00000004)) {
            // Even with all three bits set, an origin missing x or y fails its own y() check and
            // makes the whole Shape fail.
            if (!(origin_ == null ? Pose.getDefaultInstance() : origin_).y()) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return null;
        }
        case 1: {
          return memoizedIsInitialized;
        }
        case 2: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        case 3: { // parse from stream
          com.google.android.m4b.maps.bw.r input =
            (com.google.android.m4b.maps.bw.r) arg0;
          com.google.android.m4b.maps.bw.y extensionRegistry =
            (com.google.android.m4b.maps.bw.y) arg1;
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 10 is field 1 times eight plus 2; an origin seen earlier is combined with the
                // new one through a builder and m(), otherwise the parsed Pose is stored directly.
                case 10: {
                  Pose.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = (Pose.Builder) origin_.a(ah.d_2.NEW_BUILDER, null, null);
                    subBuilder.a(origin_);
                  }
                  origin_ = input.a(Pose.getDefaultInstance(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(origin_);
                    origin_ = subBuilder.m();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
                // 16, 24 and 32 are fields 2, 3 and 4 times eight with low bits 0, each setting
                // its bit before reading the value.
                case 16: {
                  bitField0_ |= 0x00000002;
                  size_ = input.f();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  count_ = input.f();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000008;
                  depth_ = input.f();
                  break;
                }
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (ar e) {
              throw new RuntimeException(
                  e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new ar(
                      e.getMessage()).a(this));
            }
          }
          break;
        }
        case 4: {
          return null;
        }
        case 5: {
          return new Shape();
        }
        case 6: {
          return new Builder();
        }
        case 7: {
          break;
        }
        case 8: {
          if (PARSER == null) {
            synchronized (Shape.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.android.m4b.maps.bw.d_2<Shape>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    private static final Shape DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Shape();
      DEFAULT_INSTANCE.x();
      ah.a(Shape.class, DEFAULT_INSTANCE);
    }
    /**
     * Null throws before any state changes, so bit 0x1 is set only with a non-null origin_ stored.
     */
    private void setOrigin(Pose value) {
      if (value == null) {
        throw new NullPointerException();
      }
      origin_ = value;
      bitField0_ |= 0x00000001;
    }

    /**
     * Like the other int setters, this sets the bit for any value including 0, so the field counts
     * as present in the write and the check.
     */
    private void setSize(int value) {
      bitField0_ |= 0x00000002;
      size_ = value;
    }

    private void setCount(int value) {
      bitField0_ |= 0x00000004;
      count_ = value;
    }

    private void setDepth(int value) {
      bitField0_ |= 0x00000008;
      depth_ = value;
    }

    public static Shape getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile bx<Shape> PARSER;

  }

}
