package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R

/**
 * Scale drawn down the left edge in millimetres: a tick every millimetre, a longer one every
 * 5 mm and a long one with the centimetre number every 10 mm. The other boards change the step,
 * the tick lengths and the labels.
 */
open class RulerCmBoard(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.LightPrimaryTextColor)
        textSize = dpToPx(12f)
        strokeWidth = dpToPx(1f)
    }

    protected fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    /** Distance between two ticks, in pixels. */
    protected open fun step(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f, resources.displayMetrics)

    protected open fun tickLength(i: Int): Float = when {
        i % 10 == 0 -> dpToPx(20f)
        i % 5 == 0 -> dpToPx(15f)
        else -> dpToPx(10f)
    }

    /** The number written beside tick [i], or null for none. */
    protected open fun label(i: Int): String? = if (i % 10 == 0) (i / 10).toString() else null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = step()
        var i = 0
        while (i * step <= height) {
            val y = i * step
            val length = tickLength(i)
            canvas.drawLine(0f, y, length, y, paint)
            label(i)?.let { canvas.drawText(it, length + dpToPx(4f), y + paint.textSize, paint) }
            i++
        }
    }
}
