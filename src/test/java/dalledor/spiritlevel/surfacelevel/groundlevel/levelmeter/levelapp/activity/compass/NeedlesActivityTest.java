/*
 * Robolectric tests for the needle picker. start() launches NeedlesActivity with a
 * "selectedPosition" extra and brings it to the resumed, visible state so the RecyclerView has
 * bound rows, and mark() reads the visibility of the selection marker in one row. The tests check
 * the twelve-item grid, that the passed or tapped position is the marked one, that apply returns
 * that needle as the result and finishes, and that the header action finishes with
 * RESULT_CANCELED.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NeedlesActivityTest {

    /**
     * The activity is built from an explicit intent so the extra reaches it as its launch intent,
     * the same way CompassActivity passes the current position.
     */
    private static NeedlesActivity start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeedlesActivity.class)
                .putExtra("selectedPosition", position);
        return Robolectric.buildActivity(NeedlesActivity.class, intent).setup().visible().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this only
     * works for positions whose rows are on screen.
     */
    private static int mark(NeedlesActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_needles);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_needle_selected)
                .getVisibility();
    }

    /**
     * Starting at position 9 marks row 9 and not row 0, and apply returns compass_needle_10 with
     * position 9. Position n maps to needle image n+1.
     */
    @Test
    public void gridShowsTwelveNeedlesWithTheCurrentOneMarkedAndApplyReturnsIt() {
        NeedlesActivity activity = start(9);
        RecyclerView list = activity.findViewById(R.id.recycler_view_needles);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, mark(activity, 9));
        assertEquals(View.GONE, mark(activity, 0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 0xFF000000 is opaque black; the alpha byte is part of the expected colour.
        assertEquals(0xFF000000, activity.getWindow().getNavigationBarColor());

        activity.findViewById(R.id.btn_select).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(R.drawable.compass_needle_10, shadow.getResultIntent().getIntExtra("compassImageId", -1));
        assertEquals(9, shadow.getResultIntent().getIntExtra("selectedPosition", -1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Tapping row 5 after starting at 3 moves the marker, and apply returns compass_needle_6 with
     * position 5, the tapped row rather than the launch position.
     */
    @Test
    public void tapMarksAnotherNeedleAndApplyReturnsTheTappedOne() {
        NeedlesActivity activity = start(3);
        RecyclerView list = activity.findViewById(R.id.recycler_view_needles);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Runs any work posted by the tap before the markers are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mark(activity, 5));
        assertEquals(View.GONE, mark(activity, 3));

        activity.findViewById(R.id.btn_select).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(R.drawable.compass_needle_6, shadow.getResultIntent().getIntExtra("compassImageId", -1));
        assertEquals(5, shadow.getResultIntent().getIntExtra("selectedPosition", -1));
        assertTrue(activity.isFinishing());
    }

    /**
     * The header action finishes without setting a result, so the caller sees RESULT_CANCELED and
     * keeps its previous needle.
     */
    @Test
    public void backReturnsWithoutAChoice() {
        NeedlesActivity activity = start(2);
        activity.findViewById(R.id.iv_header_action).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
