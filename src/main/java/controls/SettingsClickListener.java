/*
 * Launches a screen from the stored activity, with kind choosing the target: an explicit Intent
 * for case 0, or the Calibrator helper for case 1.
 */
package controls;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chart.Calibrator;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerInfoActivity;

/**
 * kind 0: inclinometer opens its info screen. kind 1: metal detector opens the app's system
 * settings page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public SettingsClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The cast runs before the switch, so even a kind that matches no case throws
        // ClassCastException when activity is not an Activity.
        Activity a = (Activity) activity;
        switch (kind) {
            case 0:
                a.startActivity(new Intent(a, InclinometerInfoActivity.class));
                break;
            case 1:
                Calibrator.openSettings(a);
                break;
            default:
                break;
        }
    }
}
