package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chart.Calibrator;
import app.listeners.ControlClickListener;

import databinding.UserGuidanceBinding;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * Pager of guidance pages. The next button (ControlClickListener, default branch) moves to the
 * next page and, on the last one, opens the main screen the first time and finishes.
 */
public final class UserGuidanceActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public UserGuidanceBinding binding;

    public final List<GuidePage> pages = Arrays.asList(
            new GuidePage(R.drawable.guide_1, R.string.guide_text_1),
            new GuidePage(R.drawable.guide_2, R.string.guide_text_2),
            new GuidePage(R.drawable.guide_3, R.string.guide_text_3));

    /**
     * "home" when opened from the main screen's drawer, "splash" otherwise.
     */
    public String fromWhere = "splash";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calibrator.setup(this);
        binding = UserGuidanceBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromWhere = extras.getString("fromWhere", "splash");
        }
        binding.viewPager.setAdapter(new GuidancePagerAdapter(pages));
        binding.nextButton.setOnClickListener(new ControlClickListener(this, 2));
    }
}
