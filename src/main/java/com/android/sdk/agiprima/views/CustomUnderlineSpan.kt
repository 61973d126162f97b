/*
 * Draws a 3-pixel line, 3 pixels below the baseline, under the character range start..end, one
 * segment for each laid-out line the range touches. The layout calls drawBackground for every line
 * with that line's own start and end offsets, and the range is clipped to them.
 */
package com.android.sdk.agiprima.views

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class CustomUnderlineSpan(color: Int, start: Int, end: Int) : LineBackgroundSpan {

    var start: Int = 0
    var end: Int = 0

    var paint: Paint
    var color: Int = 0

    init {
        this.color = color
        this.start = start
        this.end = end
        paint = Paint()
        paint.color = color
        paint.strokeWidth = 3F
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun drawBackground(
        c: Canvas, p: Paint, left: Int, right: Int, top: Int,
        baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int,
        lnum: Int,
    ) {
        // Skips lines that do not overlap the range.
        if (this.end < start || this.start > end) {
            return
        }
        var startOffset = 0
        if (this.start > start) {
            // The x offset is the width of this line's text before the span, measured with the
            // line paint p, not this.paint.
            startOffset =
                p.measureText(text.subSequence(start, this.start).toString())
                    .toInt()
        }
        // Width of the overlap: a span 5..12 on a line covering 0..8 measures text 5..8 after an
        // offset of text 0..5; the next line, 8..20, gets offset 0 and the width of 8..12.
        val width = p.measureText(
            text.subSequence(
                maxOf(start, this.start),
                minOf(end, this.end),
            )
                .toString()
        ).toInt()
        c.drawLine(
            startOffset.toFloat(),
            baseline.toFloat() + 3,
            (startOffset + width).toFloat(),
            baseline.toFloat() + 3,
            this.paint
        )
    }

}
