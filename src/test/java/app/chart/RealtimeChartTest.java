/*
 * Robolectric tests of RealtimeChart over a LineChart created on a bare Activity. The first test
 * covers the order of setup and adding, the cap of 400 points and how the axis maximum follows the
 * data. The second covers a null chart.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chart.chartlib.charting.charts.LineChart;
import com.chart.chartlib.charting.data.Entry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import p2.g_2;

@RunWith(RobolectricTestRunner.class)
public class RealtimeChartTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void keepsAtMost400PointsAndOnlyRaisesTheAxisMaximum() {
        LineChart chart = new LineChart(activity);
        RealtimeChart realtime = new RealtimeChart(activity, chart);
        // Before setupChart the value is dropped: there are no points, and the chart still has no
        // data.
        realtime.addEntry(5f);
        assertEquals(0, realtime.getPointCount());
        assertNull(chart.getData());

        // setupChart starts with one entry, so the loop below brings the count to exactly 400.
        realtime.setupChart();
        assertTrue(realtime.started);
        assertEquals(1, realtime.getEntries().size());
        assertEquals(140f, chart.getAxisLeft().y, 0f);
        assertEquals(0f, chart.getAxisLeft().z, 0f);

        for (int i = 0; i < 399; i++) {
            // i % 100 keeps these values between 0 and 99, all below the 150 added next.
            realtime.addEntry(i % 100);
        }
        g_2 set = (g_2) chart.getData().c(0);
        List<Entry> entries = realtime.getEntries();
        assertEquals(400, entries.size());
        assertEquals(0f, entries.get(0).getX(), 0f);
        assertTrue(set.A);

        // The 401st value leaves 400 entries with x from 0 to 399, and 150 sets the left axis
        // value checked below to 150.
        realtime.addEntry(150f);
        assertEquals(400, entries.size());
        assertEquals(0f, entries.get(0).getX(), 0f);
        assertEquals(399f, entries.get(399).getX(), 0f);
        assertFalse(set.A);
        assertEquals(150f, chart.getAxisLeft().y, 0f);

        // 100 is below the maximum, so getMaxY stays 150, the axis value does not drop, and the
        // oldest x moves to 1.
        realtime.addEntry(100f);
        assertEquals(1f, entries.get(0).getX(), 0f);
        assertEquals(150f, realtime.getMaxY(), 0f);
        assertEquals(150f, chart.getAxisLeft().y, 0f);
    }

    @Test
    public void withoutChartAddingIsIgnoredAndSetupThrows() {
        RealtimeChart realtime = new RealtimeChart(activity, null);
        realtime.addEntry(1f);
        assertEquals(0, realtime.getPointCount());
        assertThrows(NullPointerException.class, realtime::setupChart);
    }
}
