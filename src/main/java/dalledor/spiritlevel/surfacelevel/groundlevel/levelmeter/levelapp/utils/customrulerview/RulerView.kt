/*
 * Measures the distance between two draggable horizontal edges, upperY and lowerY, and prints it
 * in the middle of the view. Space above the upper edge and below the lower edge is filled with a
 * tiled bitmap, or with a solid colour if the bitmap cannot be decoded. A drag moves whichever
 * edge the touch started nearer to, clamped to the view and to the other edge. onDraw turns the
 * pixel gap into inches scaled by rulerCoefficient before rulerUnit formats it, and the setters of
 * rulerUnit and rulerCoefficient redraw at once.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import com.google.android.material.color.MaterialColors
import units.RulerUnit

@SuppressLint("ClickableViewAccessibility")
class RulerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val linePaint = Paint()
    private val shaderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var upperY: Float = 0F
    private var lowerY: Float = 1F
    private var pointerY: Float = 0F
    private var touchZone: Int = 0
    /**
     * Smallest allowed distance between the edges during a drag; at 0 dp the edges may meet.
     */
    private val minGap: Float = dpToPx( 0F)

    private var markWidthCm: Float = dpToPx(20F)
        set(value) {
            field = value
            invalidate()
        }

    private var markHalfWidthCm: Float = dpToPx(15F)
        set(value) {
            field = value
            invalidate()
        }

    private var markWidthMm: Float = dpToPx(10F)
        set(value) {
            field = value
            invalidate()
        }

    private val unitPaint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)




    private val labelPaint: TextPaint

    init {
        Log.d("|LKJ","Called: RulerView")
        val imageMap = HashMap<String, Bitmap>()
        val file = BitmapFactory.decodeResource(resources, R.drawable.not_border_background)
        if (file != null) {
            shaderPaint.shader = BitmapShader(file, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        } else {
            shaderPaint.color = ContextCompat.getColor(context, R.color.blue)
        }
        val textPaint =
            Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = dpToPx( 20F)

        textPaint.color = resources.getColor(R.color.LightPrimaryTextColor)
        val textPaintOpened = Paint(textPaint)
        unitPaint.textSize = dpToPx( 25F)
        unitPaint.color = resources.getColor(R.color.LightPrimaryTextColor)
        unitPaint.textAlign = Paint.Align.CENTER
        // Copied after unitPaint is configured, so it starts with the same size, colour and
        // centred alignment, but later changes to unitPaint do not carry over.
        labelPaint = TextPaint(unitPaint)
    }

    var rulerUnit: RulerUnit = RulerUnit.IN
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Scales the inch used to convert the pixel gap in onDraw; it is the one value kept across
     * instance-state save and restore.
     */
    var rulerCoefficient: Float = 1F
        set(value) {
            field = value
            invalidate()
        }


    /**
     * Scales by display density, e.g. 20 dp on a density-2.0 screen gives 40 px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dpi = context.resources.displayMetrics.xdpi
        val resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        linePaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, metrics)
        linePaint.setAntiAlias(true)
        linePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14F, metrics))
        val textColor =
            MaterialColors.getColor(context, android.R.attr.textColorSecondary, Color.WHITE)
        linePaint.setColor(textColor)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, metrics)
        val textBounds = RectF(0F, 0F, 0F, 0F)
        // The pixel gap is divided by rulerCoefficient inches in pixels (coefficient times xdpi):
        // with xdpi 400, coefficient 1 and edges 800 px apart, 2.0 goes to rulerUnit.format.
        // Subtracting half of descent plus ascent centres the text vertically, e.g. ascent -24 and
        // descent 6 put the baseline 9 px below the middle.
        canvas?.drawText(
            rulerUnit.format((abs(upperY - lowerY) / TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_IN, rulerCoefficient, resources.displayMetrics
            )).also {
                Log.d("RulerUnit value", "$it")
            }),

            width / 2F,
            height / 2F - (unitPaint.descent() + unitPaint.ascent()) / 2F,
            unitPaint
        )

        // Shades everything above the upper edge and below the lower edge, leaving the measured
        // band clear.
        canvas?.drawRect(0F, 0F, width.toFloat(), upperY, shaderPaint)
        canvas?.drawRect(0F, lowerY, width.toFloat(), height.toFloat(), shaderPaint)

        // Drawn again after the shading so the reading stays on top when a dragged edge brings the
        // shaded area over the centre of the view.
        canvas?.drawText(
            rulerUnit.format((abs(upperY - lowerY) / TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_IN, rulerCoefficient, resources.displayMetrics
            )).also {
                Log.d("RulerUnit value", "$it")
            }),

            width / 2F,
            height / 2F - (unitPaint.descent() + unitPaint.ascent()) / 2F,
            labelPaint
        )

    }

    /**
     * Passes the raw pixel gap to rulerUnit.convert, without the coefficient and dpi scaling used
     * for the on-screen text.
     */
    fun getDistance(): Float {
        return rulerUnit.convert(abs(upperY - lowerY))
    }

    fun getUpperYCoordinate(): Float {
        return upperY
    }

    fun setUpperYCoordinate(upperY: Float) {
        this.upperY = upperY
    }

    fun getLowerYCoordinate(): Float {
        return lowerY
    }

    fun setLowerYCoordinate(lowerY: Float) {
        this.lowerY = lowerY
    }

    fun getPointerYCoordinate(): Float {
        return pointerY
    }

    fun setPointerYCoordinate(pointerY: Float) {
        this.pointerY = pointerY
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState; only the coefficient is restored, since
        // the edge positions are never stored.
        val toRestore = state as Bundle
        rulerCoefficient = toRestore.getFloat("coefficient")
        super.onRestoreInstanceState(toRestore.getParcelable("superState"))
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        val toSave = Bundle()
        toSave.putParcelable("superState", super.onSaveInstanceState())
        toSave.putFloat("coefficient", rulerCoefficient)
        return toSave
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Any size change resets the band to the middle 40% of the height, e.g. h 1000 gives edges
        // at 300 and 700, discarding dragged positions.
        upperY = h.toFloat() * 0.3F
        lowerY = h.toFloat() * 0.7F
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var actionException = false

        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The half of the band the finger lands in picks the edge: above the centre moves
                // the upper edge, below it the lower one, so a touch outside the band still grabs
                // the nearer edge.
                val centerY = (lowerY + upperY) / 2

                when {
                    event.y < centerY -> touchZone = 1
                    event.y == centerY -> touchZone = 0
                    else -> touchZone = 2
                }
                pointerY = event.y

                // Returning false for a touch exactly on the centre declines the gesture, so no
                // ACTION_MOVE from it reaches this view.
                actionException = touchZone != 0
            }

            MotionEvent.ACTION_MOVE -> {
                actionException = true

                val deltaY = event.y - pointerY
                when (touchZone) {
                    1 -> {
                        upperY += deltaY
                        // Held between the top of the view and the lower edge minus minGap: with
                        // edges at 300 and 700, a drag of -400 px gives -100, clamped to 0. The
                        // lower edge below is likewise held between the upper edge plus minGap and
                        // the view's bottom.
                        upperY = max(0F, min(lowerY - minGap, upperY))
                    }

                    2 -> {
                        lowerY += deltaY
                        lowerY = max(upperY + minGap, min(height.toFloat(), lowerY))
                    }
                }
                // Each delta is measured from the previous event, so every move adds only its own
                // displacement.
                pointerY = event.y

                invalidate()
            }
        }

        return actionException
    }
}
