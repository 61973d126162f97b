/*
 * Represents a quadrilateral as four mutable Points and builds new polygons from it by rotation,
 * uniform scaling and translation. The companion transforms leave their input untouched: rotation
 * and scaling build fresh Points, and translation deep-copies through the copy constructor before
 * shifting. Each transform reads indices 0 to 3 of mVertices, so every polygon passed in needs at
 * least four vertices.
 */
package it.jaldenor.faro.utils

import android.graphics.Point
import android.util.Size

class FourSidedPolygon {
    val mVertices: Array<Point>

    constructor(vertices: Array<Point>) {
        // Keeps the caller's array itself, so later changes to it or to its Points show through
        // here.
        this.mVertices = vertices
    }

    /**
     * Reads x,y pairs in order, e.g. [1,2,3,4,5,6,7,8] gives (1,2),(3,4),(5,6),(7,8); fewer than
     * eight entries throws and extra entries are ignored.
     */
    constructor(coordinates: IntArray) {
        this.mVertices = arrayOf(
            Point(coordinates[0], coordinates[1]),
            Point(coordinates[2], coordinates[3]),
            Point(coordinates[4], coordinates[5]),
            Point(coordinates[6], coordinates[7])
        )
    }

    constructor(polygon: FourSidedPolygon) {
        // Builds new Point objects so the copy can be mutated without touching the source polygon.
        this.mVertices = polygon.mVertices.map {
            Point(it.x, it.y)
        }.toTypedArray()
    }

    companion object {

        @JvmStatic
        fun getRotatedPoly(
            polygon: FourSidedPolygon,
            rotation: Rotation,
            surfaceSize: Size
        ): FourSidedPolygon {
            return when (rotation) {
                // The unrotated case also returns a copy, so callers never share Points with the
                // input.
                Rotation.NORMAL -> FourSidedPolygon(polygon)
                // (x, y) -> (height - y, x)
                Rotation.ROTATE90 -> FourSidedPolygon(
                    arrayOf(
                        Point(
                            surfaceSize.height - polygon.mVertices[0].y,
                            polygon.mVertices[0].x
                        ),
                        Point(
                            surfaceSize.height - polygon.mVertices[1].y,
                            polygon.mVertices[1].x
                        ),
                        Point(
                            surfaceSize.height - polygon.mVertices[2].y,
                            polygon.mVertices[2].x
                        ),
                        Point(
                            surfaceSize.height - polygon.mVertices[3].y,
                            polygon.mVertices[3].x
                        )
                    )
                )
                Rotation.ROTATE180 -> TODO("Implement 180 rotation")
                Rotation.ROTATE270 -> TODO("Implement 270 rotation")
            }
        }

        @JvmStatic
        fun getScaledPoly(polygon: FourSidedPolygon, scale: Double): FourSidedPolygon {
            // toInt truncates toward zero, so (7, 5) scaled by 0.5 becomes (3, 2).
            return FourSidedPolygon(
                arrayOf(
                    Point(
                        (polygon.mVertices[0].x * scale).toInt(),
                        (polygon.mVertices[0].y * scale).toInt()
                    ),
                    Point(
                        (polygon.mVertices[1].x * scale).toInt(),
                        (polygon.mVertices[1].y * scale).toInt()
                    ),
                    Point(
                        (polygon.mVertices[2].x * scale).toInt(),
                        (polygon.mVertices[2].y * scale).toInt()
                    ),
                    Point(
                        (polygon.mVertices[3].x * scale).toInt(),
                        (polygon.mVertices[3].y * scale).toInt()
                    )
                )
            )
        }

        @JvmStatic
        fun getTranslatedPoly(
            polygon: FourSidedPolygon,
            translationX: Int,
            translationY: Int
        ): FourSidedPolygon {
            // Point.offset mutates in place, so shifting the copy keeps the caller's polygon
            // unchanged.
            val polyCopy = FourSidedPolygon(polygon)
            polyCopy.mVertices[0].offset(translationX, translationY)
            polyCopy.mVertices[1].offset(translationX, translationY)
            polyCopy.mVertices[2].offset(translationX, translationY)
            polyCopy.mVertices[3].offset(translationX, translationY)
            return polyCopy
        }
    }

    override fun toString(): String {
        var points = "["

        for (vertex in mVertices) {
            // Vertices are joined with no separator, e.g. [(1, 2)(3, 4)(5, 6)(7, 8)].
            points += "(${vertex.x}, ${vertex.y})"
        }

        return "$points]"
    }

    /**
     * rotation is 0 to 3 in declaration order; getRotatedPoly switches on the constant itself and
     * does not read it.
     */
    enum class Rotation(val rotation: Int) {
        NORMAL(0),
        ROTATE90(1),
        ROTATE180(2),
        ROTATE270(3)
    }
}
