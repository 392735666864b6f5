package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview

import android.content.Context
import android.util.AttributeSet

/**
 * Scale drawn down the left edge in millimetres: the same ticks as the centimetre board, with
 * the long ticks labelled in millimetres.
 */
class RulerMmBoard(context: Context, attrs: AttributeSet?) : RulerCmBoard(context, attrs) {

    override fun label(i: Int): String? = if (i % 10 == 0) i.toString() else null
}
