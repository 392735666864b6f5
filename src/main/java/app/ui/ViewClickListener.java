/*
 * Click handler whose kind selects the action and whose payload holds the activity it acts on.
 * Each branch casts the payload without checking, so kind and payload type must be paired
 * correctly.
 */
package app.ui;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;

import app.chart.Calibrator;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 applies calibration, kind 1 shows the inclinometer dialog, and any other kind drives the
 * sound meter.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object payload;
    public final int kind;

    public ViewClickListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        DalleDorActivity activity;
        Object payload1 = this.payload;
        switch (this.kind) {
            case 0:
                int defaultValue = DalleDorActivity.DEFAULT_VALUE;
                activity = (DalleDorActivity)payload1;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getCalibrateDialog().dismiss();
                // The dialog is dismissed before the offsets are stored. reading.getValue() is
                // called separately for x and for y, so the two values come from two reads.
                activity.xCalibration = activity.reading.getValue().x;
                activity.yCalibration = activity.reading.getValue().y;
                break;
            case 1:
                int inclinometerDefault = InclinometerActivity.DEFAULT_VALUE;
                InclinometerActivity inclinometerActivity = (InclinometerActivity)payload1;
                Intrinsics.checkNotNullParameter(inclinometerActivity, "this$0");
                // The isShowing check makes repeated taps harmless: a dialog already on screen is
                // left as it is.
                if (!inclinometerActivity.getDialog().isShowing()) {
                    inclinometerActivity.getDialog().show();
                }
                break;
            default:
                int initialLevel = SoundMeterActivity.initialLevel;
                SoundMeterActivity soundMeterActivity = (SoundMeterActivity)payload1;
                Intrinsics.checkNotNullParameter(soundMeterActivity, "this$0");
                // The helper is reset and refreshed with its fixed permission list before the
                // decision.
                soundMeterActivity.getSoundHelper().reset();
                soundMeterActivity.getSoundHelper().setPermissions(soundMeterActivity.getSoundHelper().defaultPermissions);
                // Priority order: granted runs the granted action, permanently denied opens the
                // app settings, and otherwise the permission launcher asks.
                if (soundMeterActivity.getSoundHelper().hasPermissions()) {
                    soundMeterActivity.getSoundHelper().start();
                } else if (soundMeterActivity.getSoundHelper().isDenied()) {
                    // Settings open only when hasPermissions is false and isDenied is true. A case
                    // where isDenied is false, such as a first request, goes to the launcher
                    // instead.
                    Calibrator.openSettings(soundMeterActivity);
                } else {
                    soundMeterActivity.getSoundHelper().requestPermissions(soundMeterActivity.permissionLauncher);
                }
        }
    }
}
