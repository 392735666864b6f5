package units

import java.util.Locale

/**
 * Units of the ruler. factor is units per inch; the views hand lengths over in inches, so
 * format(2f) is "2.00 in" for IN and "5.08 cm" for CM.
 */
enum class RulerUnit(val factor: Float, val suffix: String) {
    IN(1f, "in"),
    CM(2.54f, "cm"),
    MM(25.4f, "mm");

    fun format(inches: Float): String = String.format(Locale.US, "%.2f %s", inches * factor, suffix)

    fun convert(value: Float): Float = value * factor
}
