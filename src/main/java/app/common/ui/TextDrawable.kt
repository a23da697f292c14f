package app.common.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** A short text (such as initials) centred on a background colour; colour 0 leaves it clear. */
class TextDrawable private constructor(
    private val text: String,
    private val backgroundColor: Int,
    private val paint: Paint
) : Drawable() {

    override fun draw(canvas: Canvas) {
        if (backgroundColor != 0) canvas.drawColor(backgroundColor)
        val baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    class Builder {
        /** Text size in pixels. */
        var fontSize: Int = 0
        var typeface: Typeface = Typeface.DEFAULT
        var textColor: Int = Color.BLACK

        fun build(text: String, color: Int): Drawable = TextDrawable(text, color, Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = textColor
            it.typeface = typeface
            it.textSize = fontSize.toFloat()
            it.textAlign = Paint.Align.CENTER
        })
    }
}
