/*
 * Feeds a stream of float values into a scrolling line chart. setupChart configures the axes and
 * styling, builds one data set around a seed entry at (0, 0), attaches it to the chart and starts
 * two one-minute animations. addEntry does nothing until the chart holds data, which setupChart
 * supplies. After that, it places each value at the x position given by pointCount and drops one
 * entry once the data set holds more than 400. It also lifts the left axis top when a value
 * exceeds maxY, then asks the chart to refresh. The entries list is shared between this class and
 * the data set.
 */
package app.chart

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.graphics.Color
import com.chart.chartlib.charting.charts.LineChart
import com.chart.chartlib.charting.data.Entry
import o2.h_2
import o2.i_2
import p2.f_2
import p2.g_2

class RealtimeChart(activity: Activity, val chart: LineChart?) {
    /**
     * Gives the x position for the next value. addEntry raises it only after placing a value, so
     * the first value lands at x 0, the same x as the seed entry from setupChart.
     */
    var pointCount: Long = 0
    @JvmField var started = false
    /**
     * Null until setupChart creates the seeded list. addEntry assigns it back into the data set on
     * every call, so both work on the same list object.
     */
    var entries: ArrayList<Entry>? = null
    /**
     * Starts at 140 and only rises. addEntry replaces it with any larger value and never lowers
     * it, even after that value's entry is dropped.
     */
    var maxY = 140f

    fun setupChart() {
        // A null chart makes setupChart throw NullPointerException here, while addEntry simply
        // returns.
        chart!!.apply {
            j0 = true
            // View.post queues the object built from this chart to run later on the view's message
            // queue, not during setup.
            post(n2.a_2(this))
            // Turning off touch, drag, scaling and pinch zoom keeps the view fixed, so only
            // addEntry and the animations change what is shown.
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            maxHighlightDistance = 0F

            xAxis.apply {
                // 标签数量限制在 [B, C] 范围内
                val labelCount = if (C >= 5) 5 else C
                // For example, C of 8 and B of 2 gives 5, while C of 3 and B of 4 gives 3 raised
                // to 4. The left axis below uses the same clamp with a cap of 6.
                n = if (labelCount < B) B else labelCount
                o = false
                a = true
                e_3 = 0xFFFFFFFF.toInt()
                E = h_2.a_2.BOTTOM
                p = true
                i = -0xff0100 * 1
            }

            axisLeft.apply {
                val labelCount = if (C >= 6) 6 else C
                n = if (labelCount < B) B else labelCount
                o = false
                e_3 = 0xFFFFFFFF.toInt()
                H = i_2.b_2.OUTSIDE_CHART
                p = false
                i = -0xff0100 * 1
                w = true
                z = 0f
                // With z set to 0 just above, A becomes abs(y). setYAxisMaxMinValue later replaces
                // y and recomputes A the same way.
                A = Math.abs(y - z)
            }
            setYAxisMaxMinValue(maxY)
            axisRight.a = true

            // The single (0, 0) entry gives the data set a non-empty list from the start.
            val entryList =
                arrayListOf<Entry>().apply { add(Entry(0f, 0f)) }.also { entries = it }
            val dataSet = g_2(0).apply {
                // 数据集默认属性
                a = null
                b = null
                c = "DataSet"
                d = i_2.a_2.LEFT
                e_3 = true
                g = o2.e.c_2.DEFAULT
                h = Float.NaN
                i = Float.NaN
                j = true
                k = true
                l = w2.c_2()
                m = 17f
                n = true
                a = ArrayList()
                b = ArrayList()
                a.add(Color.rgb(140, 234, 255))
                b.add(-16777216)
                c = "DataSet 1"
                p = -Float.MAX_VALUE
                q = Float.MAX_VALUE
                r = -Float.MAX_VALUE
                s = Float.MAX_VALUE
                o = entryList
                if (o == null) {
                    o = ArrayList()
                }
                // b0() runs only after o holds the list. addEntry calls it again after changing o.
                b0()
                t = Color.rgb(255, 187, 115)
                u = true
                v = true
                w = 0.5f
                w = w2.e.c(0.5f)
                x = Color.rgb(140, 234, 255)
                y = 85
                z = 2.5f
                A = false
                B = g_2.a_2.LINEAR
                C = null
                D = -1
                E = 8f
                F = 4f
                G = 0.2f
                H = U7.a_2()
                I = true
                J = true
                C = ArrayList()
                C.clear()
                C.add(Color.rgb(140, 234, 255))

                // 曲线样式：贝塞尔曲线、填充区域、不画圆点
                B = g_2.a_2.CUBIC_BEZIER
                G = 0.05f
                A = true
                I = false
                if (C == null) {
                    C = ArrayList()
                }
                C.clear()
                C.add(0)
                t = Color.rgb(244, 117, 117)
                if (a == null) {
                    a = ArrayList()
                }
                a.clear()
                a.add(-16711936)
                x = 0
                y = 100
                v = false
                H = object : q2.b_2 {
                    // 填充区域的下边界固定为 -10
                    override fun a(dataSet: t2.e?, dataProvider: s2.c_2): Float = -10f
                }
            }

            val chartData: p2.d_2
            // The existing data object is reused only when the chart already holds data, as on a
            // repeat call to setupChart. Otherwise a new f_2 is built.
            if (data != null && data.d() > 0) {
                // 已有数据时替换为新的数据集
                chartData = lineData
                val dataSets = chartData.i
                if (dataSets != null) {
                    dataSets.clear()
                }
                chartData.a()
                if (dataSets.size > 0) {
                    val first = dataSets[0] as t2.d_2?
                    if (first != null && dataSets.remove(first)) {
                        chartData.a()
                    }
                }
                chartData.b(dataSet)
                dataSets.add(dataSet)
            } else {
                chartData = f_2(0).apply {
                    // Fields a to h alternate between the two extreme float values before a() runs
                    // over the list in i.
                    a = -Float.MAX_VALUE
                    b = Float.MAX_VALUE
                    c = -Float.MAX_VALUE
                    d = Float.MAX_VALUE
                    e = -Float.MAX_VALUE
                    f = Float.MAX_VALUE
                    g = -Float.MAX_VALUE
                    h = Float.MAX_VALUE
                    i = arrayListOf<t2.e>(dataSet)
                    a()
                }
            }
            val allSets = chartData.i
            for (set in allSets as ArrayList<t2.d_2>) {
                set.a()
            }
            for (set in allSets as ArrayList<t2.d_2>) {
                set.A()
            }
            data = chartData
            legend.a = false

            // ObjectAnimator looks up setPhaseX and setPhaseY on u by name, so both strings must
            // match setters on that object. Each animation runs from 0 to 1 over 60000 ms with the
            // same easing, and only the Y animator registers animator.a as an update listener.
            val animator = u
            val easing: TimeInterpolator = m2.b_2.a
            val objListenerX = ObjectAnimator.ofFloat(animator, "phaseX", 0f, 1f).apply {
                interpolator = easing
                duration = 60000L
            }
            val objListenerY = ObjectAnimator.ofFloat(animator, "phaseY", 0f, 1f).apply {
                interpolator = easing
                duration = 60000L
                addUpdateListener(animator.a)
            }
            objListenerX.start()
            objListenerY.start()
            invalidate()
            started = true
        }
    }

    fun addEntry(value: Float) {
        if (chart == null) return
        // Values are ignored while the chart has no data, for example before setupChart, and
        // pointCount then stays unchanged.
        if (chart.data != null && chart.data.d() > 0) {
            val dataset = chart.data.c(0) as g_2
            // Reattaching entries means values always go into the shared list, even if the data
            // set's list was replaced. b0() then runs on it before the new entry is added.
            dataset.o = entries
            dataset.b0()
            val entry = Entry(pointCount.toFloat(), value)
            val list = dataset.o ?: arrayListOf()
            dataset.c0(entry)
            list.add(entry)
            // The check runs after the new entry is in, so the list can briefly hold 401 before
            // one entry is taken via s(0). b0() reruns only if the removal succeeds.
            if (dataset.o.size > 400) { // 超过400个点时移除最早的一个数据
                if (dataset.o.size > 0) {
                    val entry = dataset.s(0)
                    if (entry != null) {
                        dataset.o?.let {
                            if (it.remove(entry)) {
                                dataset.b0()
                            }
                        }
                    }
                }
                // Nothing in this class sets A back to true, so it stays false for all later
                // calls.
                dataset.A = false
            }
            // Y轴最大值随出现过的最大数据增长
            if (value > maxY) {
                maxY = value
                setYAxisMaxMinValue(maxY)
            }

            // The refresh calls follow all list and axis edits so the redraw sees the final state.
            chart.data.a()
            chart.f()
            chart.invalidate()
            pointCount++
        }
    }

    /**
     * Shared by setupChart and addEntry. y takes the limit before A is computed, so A reflects the
     * new top; for example, a limit of 140 with z at 0 gives A of 140.
     */
    private fun setYAxisMaxMinValue(limit: Float) {
        chart!!.axisLeft.apply {
            x = true
            y = limit
            A = Math.abs(y - z)
        }

    }

}
