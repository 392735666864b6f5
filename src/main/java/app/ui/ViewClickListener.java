package app.ui;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;

import com.google.android.material.datepicker.t_2;

import kotlin.Lazy;

import app.chart.AccelerometerReading;
import app.chart.Calibrator;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 applies calibration, kind 1 shows the inclinometer dialog, kind 2 toggles the date picker
 * mode, and any other kind drives the sound meter.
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
        t_2 datePickerDialogFragment;
        DalleDorActivity activity;
        Object payload1 = this.payload;
        switch (this.kind) {
            case 0:
                int defaultValue = DalleDorActivity.DEFAULT_VALUE;
                activity = (DalleDorActivity)payload1;
                Intrinsics.f(activity, "this$0");
                activity.getCalibrationDialog().dismiss();
                // The current accelerometer x and y become the bubble level's calibration offsets.
                Lazy readingLazy = activity.accelerometerReading;
                activity.calibrationX = ((AccelerometerReading)readingLazy.getValue()).xValue;
                activity.calibrationY = ((AccelerometerReading)readingLazy.getValue()).yValue;
                break;
            case 1:
                int inclinometerDefault = InclinometerActivity.DEFAULT_VALUE;
                InclinometerActivity inclinometerActivity = (InclinometerActivity)payload1;
                Intrinsics.f(inclinometerActivity, "this$0");
                // The dialog is shown only when hidden, so repeated taps do not call show() again.
                if (!inclinometerActivity.getDialog().isShowing()) {
                    inclinometerActivity.getDialog().show();
                }
                break;
            case 2:
                datePickerDialogFragment = (t_2) payload1;
                datePickerDialogFragment.N0.setEnabled(datePickerDialogFragment.Y().Z());
                datePickerDialogFragment.L0.toggle();
                // A0 flips between 0 and 1 in step with the L0 toggle. N0's enabled state follows
                // Y().Z().
                datePickerDialogFragment.A0 = datePickerDialogFragment.A0 == 1 ? 0 : 1;
                datePickerDialogFragment.c0(datePickerDialogFragment.L0);
                datePickerDialogFragment.b0();
                break;
            default:
                int initialLevel = SoundMeterActivity.initialLevel;
                SoundMeterActivity soundMeterActivity = (SoundMeterActivity)payload1;
                Intrinsics.f(soundMeterActivity, "this$0");
                // The helper is reset and refreshed with its current level before the start or
                // stop decision.
                soundMeterActivity.getSoundHelper().reset();
                soundMeterActivity.getSoundHelper().update(soundMeterActivity.getSoundHelper().level);
                // Priority order: a running meter stops, a blocked one opens Calibrator, and
                // otherwise a start is requested through the permission launcher.
                if (soundMeterActivity.getSoundHelper().isRunning()) {
                    soundMeterActivity.getSoundHelper().stop();
                } else if (soundMeterActivity.getSoundHelper().isBlocked()) {
                    Calibrator.open(soundMeterActivity);
                } else {
                    soundMeterActivity.getSoundHelper().requestStart(soundMeterActivity.permissionLauncher);
                }
        }
    }
}
