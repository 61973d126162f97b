/*
 * Draws a dimmed layer over the view with a transparent rounded window and stroked corner brackets
 * tracing that window's corners. The window spans the width minus a border on each side, takes its
 * height from the aspect ratio and is centred vertically. Setters call invalidate so the next
 * onDraw recomputes everything from the canvas size.
 */
package it.jaldenor.faro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PhotoOverlayView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Fraction of the window height: half of it gives the corner radius, and all of it gives each
     * bracket leg length.
     */
    val segmentSize = 0.2f
    /**
     * Fraction of the canvas width left on each side of the window.
     */
    private var border = 0.03f

    private var aspectRatio = 1.54f;

    var lineColor: Int = Color.parseColor("#FFD300")

    override fun onDraw(canvas: Canvas) {
        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#333333")
            alpha = (0.7 * 255).toInt()
        }

        // Example: a 1000x2000 canvas with defaults gives realBorder 30, holeWidth 940, holeHeight
        // about 610.4, heightPadding about 694.8 and cornerRadius about 61; a window taller than
        // the canvas makes heightPadding negative.
        val realBorder = canvas.width * border
        val holeWidth = canvas.width - (realBorder * 2.0f)
        val holeHeight = holeWidth / aspectRatio
        val heightPadding = (canvas.height - holeHeight) / 2.0f
        val cornerRadius = (segmentSize * holeHeight) / 2.0f

        // Dimmed background with a rounded transparent hole
        val path = Path()
        // EVEN_ODD leaves unfilled the area covered by both the full rectangle and the rounded
        // rectangle, which cuts the hole.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat(), Path.Direction.CW)
        path.addRoundRect(RectF(realBorder, heightPadding, holeWidth + realBorder, holeHeight + heightPadding), cornerRadius, cornerRadius,Path.Direction.CCW);
        canvas.drawPath(path, backgroundPaint);


        val linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = lineColor
            strokeWidth = 0.02f * canvas.width
        }

        val segmentLength = holeHeight * segmentSize

        // segmentOffset equals cornerRadius, so each bracket's curve spans the same corner as the
        // rounded hole.
        val segmentOffset = segmentLength / 2.0f

        val rightBox = holeWidth + realBorder

        // Rounded corner brackets around the hole
        val linePath = Path()
        // Each bracket starts with moveTo so the four stay separate: a straight leg, a quadratic
        // curve with its control point at the window corner, then another leg, in the order
        // top-right, bottom-right, bottom-left, top-left.
        linePath.moveTo(rightBox - segmentLength, heightPadding);
        linePath.lineTo(rightBox - segmentOffset, heightPadding);
        linePath.quadTo(rightBox, heightPadding, rightBox, heightPadding + segmentOffset);
        linePath.lineTo(rightBox, heightPadding + segmentLength);
        linePath.moveTo(rightBox, holeHeight + heightPadding - segmentLength)
        linePath.lineTo(rightBox, holeHeight + heightPadding - segmentOffset);
        linePath.quadTo(rightBox, holeHeight + heightPadding, rightBox - segmentOffset, holeHeight + heightPadding)
        linePath.lineTo(rightBox - segmentLength, holeHeight + heightPadding)

        linePath.moveTo(realBorder + segmentLength, holeHeight + heightPadding)
        linePath.lineTo(realBorder + segmentOffset, holeHeight + heightPadding);
        linePath.quadTo(realBorder, holeHeight + heightPadding, realBorder, holeHeight + heightPadding - segmentOffset);
        linePath.lineTo(realBorder, holeHeight + heightPadding - segmentLength);

        linePath.moveTo(realBorder, heightPadding + segmentLength)
        linePath.lineTo(realBorder, heightPadding + segmentOffset)
        linePath.quadTo(realBorder, heightPadding, realBorder + segmentOffset, heightPadding)
        linePath.lineTo(realBorder + segmentLength, heightPadding)
        canvas.drawPath(linePath, linePaint)
    }

    fun setBorderAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        invalidate()
    }

    fun setBorderDistance(border: Float) {
        this.border = border
        invalidate()
    }

    fun setLineColor(colorString: String) {
        lineColor = Color.parseColor(colorString)
        invalidate()
    }
}
