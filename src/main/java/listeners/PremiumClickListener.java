/*
 * Handles clicks on the main screen; only kind 0 acts, and any other kind ignores the click.
 */
package listeners;

import android.view.View;

import com.zipoapps.premiumhelper.PremiumHelper;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;

/**
 * Main screen's premium animation: kind 0 shows the premium offering.
 */
public final class PremiumClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private final int kind;

    public PremiumClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The string tags where the offering was opened from; the other arguments are passed
            // as they are.
            PremiumHelper.showPremiumOffering(activity, "main_premium_button", -1);
        }
    }
}
