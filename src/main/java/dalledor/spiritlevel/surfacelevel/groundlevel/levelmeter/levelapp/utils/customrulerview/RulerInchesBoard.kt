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
 * Scale drawn down the left edge in inches: a tick every 1/16 inch, longer at 1/8, 1/4 and 1/2,
 * and a long one with the inch number at each whole inch.
 */
class RulerInchesBoard(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.LightPrimaryTextColor)
        textSize = dpToPx(12f)
        strokeWidth = dpToPx(1f)
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1f / 16f, resources.displayMetrics)
        var i = 0
        while (i * step <= height) {
            val y = i * step
            val length = when {
                i % 16 == 0 -> dpToPx(24f)
                i % 8 == 0 -> dpToPx(18f)
                i % 4 == 0 -> dpToPx(14f)
                i % 2 == 0 -> dpToPx(10f)
                else -> dpToPx(6f)
            }
            canvas.drawLine(0f, y, length, y, paint)
            if (i % 16 == 0) {
                canvas.drawText((i / 16).toString(), length + dpToPx(4f), y + paint.textSize, paint)
            }
            i++
        }
    }
}
