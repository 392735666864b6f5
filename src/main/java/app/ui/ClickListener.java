/*
 * Click handler whose kind picks which activity dialog to close, with payload holding that
 * activity. Each branch casts the payload, so kind and payload type must agree.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 closes the bubble-level calibration dialog. kind 1 closes the inclinometer dialog and
 * starts its sensor.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object payload;
    public final int kind;

   public ClickListener(Object payload, int kind) {
       this.kind = kind;
       this.payload = payload;
   }

    @Override
   public final void onClick(View view) {
       Object payload1 = this.payload;
       DalleDorActivity activity;
       // Kinds other than 0 and 1 match no case, so the click does nothing.
       switch (this.kind) {
           case 0:
               int defaultValue = DalleDorActivity.DEFAULT_VALUE;
               activity = (DalleDorActivity)payload1;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               activity.getCalibrateDialog().dismiss();
               break;
           case 1:
               int inclinometerDefault = InclinometerActivity.DEFAULT_VALUE;
               InclinometerActivity activity1 = (InclinometerActivity)payload1;
               Intrinsics.checkNotNullParameter(activity1, "this$0");
               activity1.getDialog().dismiss();

               // A failure to start the sensor is logged under the Testing tag and not rethrown,
               // so the click handler still finishes with the dialog dismissed.
               try {
                   activity1.startSensor();
               } catch (Exception e) {
                   Log.e("Testing", "calibrate: " + e.getMessage(), e);
               }

                activity1.getDialog().dismiss();
               break;
       }
   }

}
