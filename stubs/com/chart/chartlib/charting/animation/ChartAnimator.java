// Stand-in for the chart library's ChartAnimator: holds the animation phases that ObjectAnimator drives
// (setPhaseX/setPhaseY by reflection) and the listener that redraws the chart on each tick.
package com.chart.chartlib.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    public ValueAnimator.AnimatorUpdateListener a;
    private float phaseX = 1f, phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { a = listener; }

    public void setPhaseX(float phase) { phaseX = phase; }
    public void setPhaseY(float phase) { phaseY = phase; }
}
