package b1;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux.LuxActivity;

import m1.LuxBinding;

/**
 * The lux meter's pause/resume button. Its icon shows what the next tap does: pause while
 * measuring, play while paused. A first tap here also hides the start ripple. kind names the call
 * site.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final LuxActivity activity;
    public final int kind;
    public final LuxBinding binding;

    public ControlClickListener(LuxActivity activity, int kind, LuxBinding binding) {
        this.activity = activity;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        activity.setMeasuring(!activity.isMeasuring());
        binding.controlButton.setImageResource(activity.isMeasuring() ? R.drawable.pause : R.drawable.play);
        if (activity.startRippleShown) {
            activity.startRippleShown = false;
            binding.rippleStart.setVisibility(View.GONE);
        }
    }
}
