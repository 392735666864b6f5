/*
 * Lets the user pick one of twelve compass needle drawables from a three-column grid. A lazily
 * built view binding supplies the layout, and a lazily built NeedleAdapter receives the drawable
 * list, this activity and the position passed in through the launching intent. onCreate forces
 * both lazy values in order: the binding first, when the content view is set, then the adapter,
 * when it is attached to the recycler view. The header image and the select button get click
 * listeners constructed with this activity.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import adapter.NeedleAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import insets.InsetsListener;

import clicks.ButtonClickListener;
import clicks.ImageClickListener;

import databinding.ActivityNeedlesBinding;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.chart.Calibrator;

public final class NeedlesActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION;

    public final Lazy binding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            View viewInflate = getLayoutInflater().inflate(2131558437, (ViewGroup) null, false);
            // i is set to a view's ID just before that view is looked up, so when a lookup returns
            // null the exception below names the first missing view; because the checks nest,
            // later lookups run only when every earlier one succeeded.
            int i = 2131361849;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(viewInflate, R.id.iv_header_action);
            if (appCompatImageView != null) {
                i = 2131362023;
                Button button = ViewBindings.findChildViewById(viewInflate, R.id.btn_select);
                if (button != null) {
                    i = 2131362024;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(viewInflate, R.id.rl_select);
                    if (relativeLayout != null) {
                        i = 2131362109;
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(viewInflate, R.id.main);
                        if (constraintLayout != null) {
                            i = 2131362525;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(viewInflate, R.id.recycler_view_needles);
                            if (recyclerView != null) {
                                // The inflated root is passed to the binding twice, as its root
                                // view and as a layout field, so both refer to the same
                                // RelativeLayout.
                                RelativeLayout relativeLayout2 = (RelativeLayout) viewInflate;
                                return new ActivityNeedlesBinding(relativeLayout2, appCompatImageView, button, recyclerView, relativeLayout2);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        }
    });
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final NeedleAdapter invoke() {
            NeedlesActivity needlesActivity = NeedlesActivity.this;
            // This runs on first access, which happens in onCreate, so the launching intent is
            // available; with no extras selectedPosition keeps its field default 0, with extras
            // but no "selectedPosition" key it becomes 0, and an extra of 4 preselects the fifth
            // drawable.
            Bundle extras = needlesActivity.getIntent().getExtras();
            if (extras != null) {
                needlesActivity.selectedPosition = extras.getInt("selectedPosition", 0);
            }
            NeedleAdapter needleAdapter = new NeedleAdapter(0);
            // The adapter gets this same list instance by reference along with a back reference to
            // the activity; lastPosition starts at -1, outside the list's 0 to 11 range.
            needleAdapter.images = needlesActivity.compassImages;
            needleAdapter.activity = needlesActivity;
            needleAdapter.selectedPosition = needlesActivity.selectedPosition;
            needleAdapter.lastPosition = -1;
            return needleAdapter;
        }
    });
    /**
     * Positions 0 to 11 index this list; it is declared after the lazy delegates yet is already
     * set when their bodies run, because those run only on the first getValue.
     */
    public final List<Integer> compassImages = Arrays.asList(new Integer[]{R.drawable.compass_needle_1, R.drawable.compass_needle_2, R.drawable.compass_needle_3, R.drawable.compass_needle_4, R.drawable.compass_needle_5, R.drawable.compass_needle_6, R.drawable.compass_needle_7,
            2131231047, 2131231048, 2131231038, 2131231039, 2131231040});
    public int selectedPosition;

    static {
        DEFAULT_POSITION = 0;
    }

    public final ActivityNeedlesBinding getBinding() {
        return (ActivityNeedlesBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calibrator.setup(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_color));
        getWindow().setNavigationBarColor(-16777216);
        setContentView(getBinding().rootView);
        // 128 = FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(128);
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().mainLayout, new InsetsListener(16));
        // Three columns over the twelve drawables give four full rows.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().recyclerView.setAdapter((NeedleAdapter) this.adapter$delegate.getValue());
        getBinding().imageView.setOnClickListener(new ImageClickListener(this, 0));
        getBinding().button.setOnClickListener(new ButtonClickListener(this, 0));
    }
}
