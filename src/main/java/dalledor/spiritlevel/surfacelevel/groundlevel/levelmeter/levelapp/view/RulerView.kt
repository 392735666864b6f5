/*
 * Draws a ruler with tick marks on both side edges and two horizontal boundary lines that the user
 * drags to measure a span. onSizeChanged puts the boundaries at 30% and 70% of the height, and
 * onTouchEvent moves whichever boundary lies on the touched side of their midpoint. onDraw paints
 * the scale and the measured value, covers everything outside the band with the background paint,
 * then paints the scale and value again on top. rulerCoefficient scales both the tick spacing and
 * the conversion to a measured value, and it is the only setting kept across instance-state saves.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import units.RulerUnit

@SuppressLint("ClickableViewAccessibility")
class RulerView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Y position of the previous touch event, so each move is applied as a delta and not as an
     * absolute jump.
     */
    private var lastTouchY = 0f
    /**
     * Set on each press: 1 drags the upper boundary, 2 drags the lower one, and 0 drags neither.
     */
    private var dragMode = 0
    /**
     * These defaults only apply until the first onSizeChanged replaces both boundaries.
     */
    var upperYCoordinate = 0f
    var lowerYCoordinate = 1f
    /**
     * Smallest allowed pixel distance between the two boundaries while dragging.
     */
    private val minGap = dpToPx(10f)
    private var markWidthCm = dpToPx(20f)
    private var markHalfWidthCm = dpToPx(15f)
    private var markWidthMm = dpToPx(10f)
    var rulerUnit: RulerUnit = RulerUnit.IN
        set(value) {
            field = value
            invalidate()
        }
    var rulerCoefficient = 1f
        set(value) {
            field = value
            invalidate()
        }


    init {
        // If decoding returns null, a solid orange fill is used in place of the tiled bitmap.
        val backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ruler_view2)

        if (backgroundBitmap != null) {
            val shader = BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            backgroundPaint.shader = shader
        } else {
            backgroundPaint.color = ContextCompat.getColor(context, R.color.orange)
        }

        markPaint.textSize = dpToPx(20f)
        markPaint.color = resources.getColor(R.color.white)

        labelPaint.textSize = dpToPx(25f)
        labelPaint.color = resources.getColor(R.color.white)
        labelPaint.textAlign = Paint.Align.CENTER
    }


    /**
     * Declared after init, so the copy takes the text size and color set there. Placed above init,
     * it would copy default paint settings instead.
     */
    private val mirrorMarkPaint = Paint(markPaint)

    private val mirrorLabelPaint = TextPaint(labelPaint)

    private fun drawScale(canvas: Canvas?, paint: Paint) {
        // One tick step equals rulerCoefficient millimetres in pixels, so a coefficient of 1 gives
        // real millimetre spacing.
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, rulerCoefficient,
            resources.displayMetrics) * 1f
        (0..1000)
            .forEach {
                val scaleValue = gap * it

                // Every tenth tick is long, every fifth is medium and the rest are short. For
                // example, tick 25 is medium and tick 30 is long with the label "3".
                val scaleHeight = when {
                    it % 10 == 0 -> markWidthCm
                    it % 5 == 0 -> markHalfWidthCm
                    else -> markWidthMm
                }
                if (it % 10 == 0) {
                    canvas?.drawText(
                        (it / 10).toString(),
                        markWidthCm + dpToPx(5f),
                        scaleValue - dpToPx(3f) + paint.textSize,
                        paint
                    )

                    val rightTextX = width - markWidthCm - dpToPx(25f)
                    canvas?.drawText(
                        (it / 10).toString(),
                        rightTextX,
                        scaleValue - dpToPx(3f) + paint.textSize,
                        paint
                    )
                }

                // Рисуем метки слева
                canvas?.drawLine(0f, scaleValue, scaleHeight, scaleValue, paint)

                // Рисуем метки справа
                canvas?.drawLine(
                    width.toFloat(), scaleValue,
                    width - scaleHeight, scaleValue, paint
                )

                // Because forEach is inline, this return ends drawScale itself. It runs after the
                // first tick at or past the bottom edge is drawn, so 1000 ticks is only an upper
                // bound.
                if(scaleValue >= height) return

            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawScale(canvas, markPaint)

        if (canvas != null) {
            // Converts the pixel span into inches scaled by the coefficient. A 320 px span at 160
            // px per inch with coefficient 1 passes 2.0 to format.
            val value = abs(upperYCoordinate - lowerYCoordinate) /
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, rulerCoefficient, resources.displayMetrics)
            Log.d("RulerUnit value", value.toString())
            canvas.drawText(
                rulerUnit.format(value),
                width / 2f,
                height / 2f - (labelPaint.ascent() + labelPaint.descent()) / 2f,
                labelPaint
            )
        }

        // These two rects cover the first pass everywhere outside the band between the boundaries,
        // leaving the band's contents visible.
        canvas?.drawRect(0f, 0f, width.toFloat(), upperYCoordinate, backgroundPaint)
        canvas?.drawRect(0f, lowerYCoordinate, width.toFloat(), height.toFloat(), backgroundPaint)


        // The second pass draws over the covered areas, so ticks and the label show on top of the
        // background as well.
        drawScale(canvas, mirrorMarkPaint)

        if (canvas != null) {
            val value = abs(upperYCoordinate - lowerYCoordinate) /
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, rulerCoefficient, resources.displayMetrics)
            Log.d("RulerUnit value", value.toString())
            canvas.drawText(
                rulerUnit.format(value),
                width / 2f,
                height / 2f - (labelPaint.ascent() + labelPaint.descent()) / 2f,
                mirrorLabelPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        upperYCoordinate = h * 0.3f
        lowerYCoordinate = h * 0.7f

        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val center = (lowerYCoordinate + upperYCoordinate) / 2
                // A press exactly on the midpoint gives mode 0. Returning false then means the
                // view receives no move events for that gesture.
                dragMode = if (event.y < center) 1 else if (event.y <= center) 0 else 2

                lastTouchY = event.y

                return dragMode != 0
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - lastTouchY

                when (dragMode) {
                    1 -> {
                        upperYCoordinate += deltaY
                        // Keeps the upper boundary between the top edge and minGap above the lower
                        // boundary. With lower at 700 and minGap at 20 px, it stops at 680.
                        upperYCoordinate = max(0f, min(lowerYCoordinate - minGap, upperYCoordinate))
                    }
                    2 -> {
                        lowerYCoordinate += deltaY
                        // Keeps the lower boundary at least minGap below the upper boundary and no
                        // lower than the view's bottom edge.
                        lowerYCoordinate = max(upperYCoordinate + minGap, min(height.toFloat(), lowerYCoordinate))
                    }
                }

                lastTouchY = event.y
                invalidate()

                return true
            }
            MotionEvent.ACTION_UP -> {
            }
        }

        return false
    }

    /**
     * Uses the raw pixel span multiplied by the unit's factor, with no display-density or
     * coefficient conversion.
     */
    fun getDistance() = abs(upperYCoordinate - lowerYCoordinate) * rulerUnit.factor

    private fun dpToPx(dp: Float) = dp * context.resources.displayMetrics.density

    private fun setMarkWidthCm(widthInDp: Float) {
        markWidthCm = widthInDp
        invalidate()
    }

    private fun setMarkHalfWidthCm(halfWidthInDp: Float) {
        markHalfWidthCm = halfWidthInDp
        invalidate()
    }

    private fun setMarkWidthMm(widthInDp: Float) {
        markWidthMm = widthInDp
        invalidate()
    }


    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()

        // Only the coefficient is stored. The boundaries come back from onSizeChanged instead.
        return Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            putFloat("coefficient", rulerCoefficient)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state is the Bundle built above. Setting the coefficient through its setter
        // also invalidates the view.
        val bundle = state as Bundle
        rulerCoefficient = bundle.getFloat("coefficient")
        super.onRestoreInstanceState(bundle.getParcelable("superState"))
    }
}
