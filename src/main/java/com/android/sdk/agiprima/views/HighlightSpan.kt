/*
 * Draws a highlight as a 3-pixel line just below the baseline under a fixed character range,
 * clipped to each rendered line that overlaps it.
 */
package com.android.sdk.agiprima.views

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan
import kotlin.math.max
import kotlin.math.min

class HighlightSpan(color: Int, val start: Int, val end: Int) : LineBackgroundSpan {

    private val paint = Paint().apply {
        this.color = color
        strokeWidth = 3f
        style = Paint.Style.FILL_AND_STROKE
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        if (this.end >= start && this.start <= end) {
            val leftX: Int = if (this.start > start) {
                paint.measureText(text.subSequence(start, this.start).toString()).toInt()
            } else {
                0
            }
            val rightX = leftX + paint.measureText(
                text.subSequence(
                    max(start, this.start),
                    min(end, this.end)
                ).toString()
            ).toInt()

            canvas.drawLine(leftX.toFloat(), baseline + 3f, rightX.toFloat(), baseline + 3f, this.paint)
        }
    }
}
