/*
 * The Builder holds the text style, and build gives each drawable its own Paint. draw fills the
 * bounds with the background colour, then centres the text on it.
 */
package app.common.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** A short text (initials) centred on a background colour; colour 0 leaves the background clear. */
class TextDrawable private constructor(private val text: String, color: Int, private val textPaint: Paint) : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)
        // ascent is negative and descent positive, so half their sum shifts the baseline to centre
        // the glyphs. For ascent -30 and descent 8, the sum is -22, and the baseline sits 11 px
        // below centre.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    /**
     * The filter tints only the text; the background keeps its colour.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT covers a clear background and any alpha set on the paints.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    class Builder {
        /** Text size in pixels. */
        var fontSize: Int = 0
        var typeface: Typeface = Typeface.DEFAULT
        var textColor: Int = Color.WHITE

        /**
         * Each build makes a new Paint, so setAlpha on one drawable leaves the others unchanged.
         */
        fun build(text: String, color: Int): Drawable = TextDrawable(text, color, Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = textColor
            it.typeface = typeface
            it.textSize = fontSize.toFloat()
            // With CENTER alignment, the x passed to drawText is the middle of the text.
            it.textAlign = Paint.Align.CENTER
        })
    }
}
