package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

/**
 * Scale drawn down the left edge in inches: a tick every 1/16 inch, longer at 1/8, 1/4 and 1/2,
 * and a long one with the inch number at each whole inch.
 */
class RulerInchesBoard(context: Context, attrs: AttributeSet?) : RulerCmBoard(context, attrs) {

    override fun step(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1f / 16f, resources.displayMetrics)

    override fun tickLength(i: Int): Float = when {
        i % 16 == 0 -> dpToPx(24f)
        i % 8 == 0 -> dpToPx(18f)
        i % 4 == 0 -> dpToPx(14f)
        i % 2 == 0 -> dpToPx(10f)
        else -> dpToPx(6f)
    }

    override fun label(i: Int): String? = if (i % 16 == 0) (i / 16).toString() else null
}
