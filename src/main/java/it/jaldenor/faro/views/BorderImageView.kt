/*
 * Shows an image and strokes a rectangle along the edges of the area where that image is drawn,
 * assuming it is scaled to fit and centred with its aspect ratio kept. The rectangle is recomputed
 * on every draw from the drawable's intrinsic size and the canvas size, and setLineColor changes
 * its colour and requests a redraw.
 */
package it.jaldenor.faro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class BorderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var lineColor: Int = Color.parseColor("#FFD300")

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        Paint().apply {
            isAntiAlias = true
        }

        // Without a drawable there is no image ratio to fit, so only the base image drawing
        // happens.
        if (drawable == null) {
            return;
        }

        // All drawing happens inside this apply block, which is why the paint is passed as this.
        val linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = lineColor
            val strokeWidth = 0.01f * canvas.width
            this.strokeWidth = strokeWidth

            // Insetting by half the stroke width keeps the whole line inside the image bounds.
            val strokeOffset = strokeWidth / 2.0f

            val drawingPath = Path()
            drawingPath.fillType = Path.FillType.EVEN_ODD

            val imageRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
            val viewRatio = canvas.width.toFloat() / canvas.height.toFloat()

            val xSquash: Float
            val ySquash: Float

            // Fit the image's aspect ratio inside the view to find the drawn image bounds
            if (viewRatio < imageRatio) {
                // Example: a 2000x1000 image in a 1000x1000 canvas gives ySquash 0.5, paddingY 250
                // and, with stroke width 10, a rectangle from (5, 255) to (995, 745).
                ySquash = viewRatio / imageRatio
                xSquash = 1.0f
            } else {
                xSquash = imageRatio / viewRatio
                ySquash = 1.0f
            }

            val paddingX = (canvas.width - canvas.width * xSquash) / 2.0f
            val paddingY = (canvas.height - canvas.height * ySquash) / 2.0f

            val left = paddingX + strokeOffset
            val right = canvas.width - left
            val top = paddingY + strokeOffset
            val bottom = canvas.height - top

            drawingPath.addRect(left, top, right, bottom, Path.Direction.CW)

            canvas.drawPath(drawingPath, this)
        }
    }

    fun setLineColor(colorString: String) {
        lineColor = Color.parseColor(colorString)
        invalidate()
    }
}
