/*
 * Checks the ruler screen and its RulerView. On opening, the unit is inches with only the inch
 * board shown, the screen is kept on, the status bar takes the ruler colour, ruler_screen is
 * logged, and the close button finishes the activity. Each option in the unit dialog sets the
 * view's unit, the button label and the single visible board, then closes the dialog. On a
 * laid-out 400×1000 view, the band edges start at 30% and 70% of the height, the drawn label turns
 * the band length in pixels into inches or centimetres using xdpi and the coefficient, and touches
 * above or below the band's middle drag the upper or lower edge within limits.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.rulermeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zipoapps.premiumhelper.PremiumHelper;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerView;

import databinding.RulerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import units.RulerUnit;

@RunWith(RobolectricTestRunner.class)
public class RulerMeterActivityTest {

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
    }

    private static boolean touch(View view, int action, float y) {
        // Builds an event at x 200 and the given y with zero down and event times and no meta
        // state; the result is whether the view consumed it, and a DOWN that returns false picked
        // no edge.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 200f, y, 0));
    }

    @Test
    public void opensInInchesKeepsScreenOnLogsAndCloseActsAsBack() {
        RulerMeterActivity activity = Robolectric.buildActivity(RulerMeterActivity.class).setup().get();
        RulerBinding binding = activity.getBinding();
        assertEquals("Unit IN", binding.unitButton.getText().toString());
        assertEquals(View.VISIBLE, binding.inchesBoard.getVisibility());
        assertEquals(View.GONE, binding.cmBoard.getVisibility());
        assertEquals(View.GONE, binding.mmBoard.getVisibility());
        assertEquals(RulerUnit.IN, binding.rulerView.getRulerUnit());
        // In inches the coefficient starts at 1, so lengths are not scaled.
        assertEquals(1f, binding.rulerView.getRulerCoefficient(), 0f);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ContextCompat.getColor(activity, R.color.ruler_status_bar), activity.getWindow().getStatusBarColor());
        assertEquals("ruler_screen", PremiumHelper.getInstance().analytics.events.get(0));

        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDialogOptionSetsItsUnitLabelAndBoardAndCloses() {
        RulerMeterActivity activity = Robolectric.buildActivity(RulerMeterActivity.class).setup().get();
        RulerBinding binding = activity.getBinding();
        // The order CM, MM, IN changes the unit on every pass and ends back at the starting unit.
        int[] options = {R.id.second_option_button, R.id.third_option_button, R.id.first_option_button};
        RulerUnit[] units = {RulerUnit.CM, RulerUnit.MM, RulerUnit.IN};
        View[] boards = {binding.cmBoard, binding.mmBoard, binding.inchesBoard};
        for (int i = 0; i < options.length; i++) {
            binding.unitButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog).isCancelable());
            // The dialog window's background is a plain colour drawable.
            assertTrue(dialog.getWindow().getDecorView().getBackground() instanceof ColorDrawable);

            dialog.findViewById(options[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(units[i], binding.rulerView.getRulerUnit());
            assertEquals("Unit " + units[i].name(), binding.unitButton.getText().toString());
            for (View board : new View[]{binding.cmBoard, binding.mmBoard, binding.inchesBoard}) {
                // Exactly one board, the one matching the chosen unit, is visible.
                assertEquals(board == boards[i] ? View.VISIBLE : View.GONE, board.getVisibility());
            }
        }
    }

    @Test
    public void bandEdgesDragWithinTheViewAndTheLabelShowsTheLength() {
        RulerMeterActivity activity = Robolectric.buildActivity(RulerMeterActivity.class).setup().get();
        RulerView ruler = activity.getBinding().rulerView;
        // Exact measure specs fix the size at 400×1000, so the band positions below are plain
        // numbers.
        ruler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        ruler.layout(0, 0, 400, 1000);
        // The band starts at 30% and 70% of the 1000 px height, so the edges are at 300 and 700.
        assertEquals(300f, ruler.getUpperYCoordinate(), 0f);
        assertEquals(700f, ruler.getLowerYCoordinate(), 0f);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        List<String> texts = new ArrayList<>();
        // This canvas records the text passed to drawText instead of painting it, so texts.get(0)
        // is the first label drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        ruler.draw(canvas);
        // The band is 700 − 300 = 400 px long and is shown in inches as 400 / xdpi with two
        // decimals; xdpi is used even though the band is vertical.
        assertEquals(String.format(Locale.US, "%.2f in", 400f / metrics.xdpi), texts.get(0));
        ruler.setRulerUnit(RulerUnit.CM);
        ruler.setRulerCoefficient(2f);
        texts.clear();
        ruler.draw(canvas);
        // In centimetres the coefficient divides the pixel length: 400 / (2 · xdpi) inches, times
        // 2.54.
        assertEquals(String.format(Locale.US, "%.2f cm", 400f / (2f * metrics.xdpi) * 2.54f), texts.get(0));

        // Below the middle (500) drags the lower edge, kept inside the view.
        assertTrue(touch(ruler, MotionEvent.ACTION_DOWN, 900f));
        assertTrue(touch(ruler, MotionEvent.ACTION_MOVE, 1300f));
        assertEquals(1000f, ruler.getLowerYCoordinate(), 0f);
        // Above it drags the upper edge, kept between 0 and the lower edge (minimum gap 0).
        assertTrue(touch(ruler, MotionEvent.ACTION_DOWN, 100f));
        // Edges move by the finger's travel from the DOWN point rather than jumping to it: 100 to
        // 150 is +50, so 300 becomes 350.
        assertTrue(touch(ruler, MotionEvent.ACTION_MOVE, 150f));
        assertEquals(350f, ruler.getUpperYCoordinate(), 0f);
        touch(ruler, MotionEvent.ACTION_MOVE, -5000f);
        assertEquals(0f, ruler.getUpperYCoordinate(), 0f);
        // The upper edge may go down until it reaches the lower edge at 1000, so the band can
        // shrink to zero length.
        touch(ruler, MotionEvent.ACTION_MOVE, 5000f);
        assertEquals(1000f, ruler.getUpperYCoordinate(), 0f);
        assertEquals(1000f, ruler.getLowerYCoordinate(), 0f);
        // Exactly on the middle selects no edge.
        assertFalse(touch(ruler, MotionEvent.ACTION_DOWN, 1000f));
    }
}
