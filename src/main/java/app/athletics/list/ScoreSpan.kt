package app.athletics.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.common.extensions.themeColor
import com.branelor.re1valley.R
import kotlin.math.roundToInt

class ScoreSpan(context: Context?) : ReplacementSpan() {
    var surfaceColor: Int = 0

    var primaryColor: Int = 0

    init {
        // With a null context both colors stay 0, which is fully transparent. The circle and the
        // text are then invisible.
        context?.let {
            surfaceColor = context.themeColor(R.attr.colorSurface)
            primaryColor = context.themeColor(R.attr.colorPrimary)
        }
    }

    /**
     * The reported width is only the text width. The 28px-radius circle is not counted, so it can
     * spill over nearby text.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = paint.measureText(text, start, end).roundToInt()

    // Draws a filled circle behind the text, then the text on top of it.
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.apply {
            // The circle's centre is 1.15 half heights of the line below its top. For example, top 0
            // and bottom 40 give a half height of 20, so the centre is at 23.
            val halfHeight = (bottom - top) / 2f
            color = surfaceColor
            canvas.drawCircle(
                x + paint.measureText(text, start, end).roundToInt() / 2f,
                top + halfHeight * 1.15f,
                28f,
                paint
            )
            // The circle is drawn first, so the text sits on top of it. The shared paint keeps the
            // primary color afterwards.
            color = primaryColor
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }
}
