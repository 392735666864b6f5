// Stand-in for the chart library's LineChart (under the names the app calls).
// Keeps the chart's state (axes, legend, data, flags, animator); draws nothing.
package com.chart.chartlib.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.chart.chartlib.charting.animation.ChartAnimator;

public class LineChart extends View implements s2.c_2 {
    public boolean j0;
    public ChartAnimator u = new ChartAnimator(animation -> postInvalidate());
    private final o2.h_2 xAxis = new o2.h_2();
    private final o2.i_2 axisLeft = new o2.i_2(o2.i_2.a_2.LEFT);
    private final o2.i_2 axisRight = new o2.i_2(o2.i_2.a_2.RIGHT);
    private final o2.e legend = new o2.e();
    private p2.d_2 data;
    private boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom, drawGridBackground = true;
    private float maxHighlightDistance = 500f;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public float getMaxHighlightDistance() { return maxHighlightDistance; }
    public void setMaxHighlightDistance(float distance) { maxHighlightDistance = distance; }

    public o2.h_2 getXAxis() { return xAxis; }
    public o2.i_2 getAxisLeft() { return axisLeft; }
    public o2.i_2 getAxisRight() { return axisRight; }
    public o2.e getLegend() { return legend; }
    public p2.d_2 getData() { return data; }
    public p2.d_2 getLineData() { return data; }

    public void setData(p2.d_2 data) {
        this.data = data;
        f();
    }

    /** notifyDataSetChanged: recomputes the axis ranges from the data. */
    public void f() {
        if (data == null) return;
        data.a();
        // Unlike the library's notifyDataSetChanged, this rebuilds no legend and computes no chart
        // offsets; it only updates the three axis ranges.
        xAxis.calculate(data.d, data.c);
        axisLeft.calculate(data.f, data.e);
        axisRight.calculate(data.h, data.g);
    }
}
