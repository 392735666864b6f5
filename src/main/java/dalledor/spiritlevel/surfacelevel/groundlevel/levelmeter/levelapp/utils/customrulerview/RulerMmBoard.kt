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
 * Scale drawn down the left edge in millimetres: the same ticks as the centimetre board, with
 * the long ticks labelled in millimetres.
 */
class RulerMmBoard(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.LightPrimaryTextColor)
        textSize = dpToPx(12f)
        strokeWidth = dpToPx(1f)
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f, resources.displayMetrics)
        var i = 0
        while (i * step <= height) {
            val y = i * step
            val length = when {
                i % 10 == 0 -> dpToPx(20f)
                i % 5 == 0 -> dpToPx(15f)
                else -> dpToPx(10f)
            }
            canvas.drawLine(0f, y, length, y, paint)
            if (i % 10 == 0) {
                canvas.drawText(i.toString(), length + dpToPx(4f), y + paint.textSize, paint)
            }
            i++
        }
    }
}
