/*
 * Draws rounded-rectangle indicator items on a Canvas by filling with one Paint and then outlining
 * with a second Paint set to STROKE, but only when both stroke color and stroke width are nonzero.
 * drawItem sizes and centers a shared RectF from a per-item size. drawInRect takes its bounds from
 * the caller and its color, radius and stroke from the shape held in the stored params.
 */
package app.indicator;

import styles.IndicatorParams;
import styles.ItemSize;
import styles.Shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class RoundedRectIndicatorDrawer implements IndicatorDrawer {
    public final Object params;
    public final Object fillPaint;
    public final Object strokePaint;
    public final Object rect;

    /**
     * The fill Paint keeps Paint's default FILL style. The single RectF is overwritten by every
     * drawItem call, so each item's bounds exist only until the next call.
     */
    public RoundedRectIndicatorDrawer(IndicatorParams indicatorParams) {
        params = indicatorParams;
        fillPaint = new Paint();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        strokePaint = paint;
        rect = new RectF();
    }

    // This shape of the class only holds view references; the drawing methods are not used with it.
    public RoundedRectIndicatorDrawer(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialCardView materialCardView) {
        params = constraintLayout;
        fillPaint = appCompatImageView;
        strokePaint = appCompatImageView2;
        rect = materialCardView;
    }

    @Override
    public void drawItem(Canvas canvas, float x, float y, ItemSize itemSize, int color, float strokeWidth, int strokeColor) {
        // The rectangle is centered on (x, y). For example, a 20 by 10 item at (50, 30) gives left
        // 40, top 25, right 60 and bottom 35.
        ItemSize.RoundedRect roundedRect = (ItemSize.RoundedRect) itemSize;
        ((Paint) fillPaint).setColor(color);
        ((RectF) rect).left = x - (roundedRect.width / 2.0f);
        ((RectF) rect).top = y - (roundedRect.height / 2.0f);
        ((RectF) rect).right = x + (roundedRect.width / 2.0f);
        ((RectF) rect).bottom = y + (roundedRect.height / 2.0f);
        float cornerRadius = roundedRect.cornerRadius;
        canvas.drawRoundRect((RectF) rect, cornerRadius, cornerRadius, (Paint) fillPaint);
        // A zero stroke color or zero stroke width skips the outline, leaving only the fill.
        if (strokeColor == 0 || strokeWidth == 0.0f) {
            return;
        }
        ((Paint) strokePaint).setColor(strokeColor);
        ((Paint) strokePaint).setStrokeWidth(strokeWidth);
        canvas.drawRoundRect((RectF) rect, cornerRadius, cornerRadius, (Paint) strokePaint);
    }

    @Override
    public void drawInRect(Canvas canvas, RectF bounds) {
        // params must be an IndicatorParams whose shape is a Shape.RoundedRect, or these casts
        // throw. The stroke color and width come from the shape, while the corner radius comes
        // from its item size.
        Shape shape = ((IndicatorParams) params).shape;
        Shape.RoundedRect roundedShape = (Shape.RoundedRect) shape;
        ItemSize.RoundedRect itemSize = roundedShape.itemSize;
        ((Paint) fillPaint).setColor(shape.getColor());
        float cornerRadius = itemSize.cornerRadius;
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, (Paint) fillPaint);
        if (roundedShape.strokeColor == 0 || roundedShape.strokeWidth == 0.0f) {
            return;
        }
        ((Paint) strokePaint).setColor(roundedShape.strokeColor);
        ((Paint) strokePaint).setStrokeWidth(roundedShape.strokeWidth);
        float strokeCornerRadius = itemSize.cornerRadius;
        canvas.drawRoundRect(bounds, strokeCornerRadius, strokeCornerRadius, (Paint) strokePaint);
    }
}
