package app.ui;

import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;

import com.google.android.material.textfield.t_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 closes the bubble-level calibration dialog. kind 1 closes the inclinometer dialog and
 * starts its sensor. Any other kind toggles password masking on the payload's field f.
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
       t_2 bubble;
       switch (this.kind) {
           case 0:
               int defaultValue = DalleDorActivity.DEFAULT_VALUE;
               activity = (DalleDorActivity)payload1;
               Intrinsics.f(activity, "this$0");
               activity.getCalibrationDialog().dismiss();
               break;
           case 1:
               int inclinometerDefault = InclinometerActivity.DEFAULT_VALUE;
               InclinometerActivity activity1 = (InclinometerActivity)payload1;
               Intrinsics.f(activity1, "this$0");
               activity1.getDialog().dismiss();

               // A failing startSensor is only logged, and the dialog is still dismissed.
               try {
                   activity1.startSensor();
               } catch (Exception e) {
                   Log.e("Testing", "calibrate: " + e.getMessage(), e);
               }

                activity1.getDialog().dismiss();
               break;
           default:
               bubble = (t_2)payload1;
               TextView editText = bubble.f;
               // With no text field, the click does nothing.
               if (editText != null) {
                   // Changing the transformation method can move the cursor, so the selection end
                   // is saved first and restored afterwards.
                   int selectionEnd = editText.getSelectionEnd();
                   if (bubble.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                       bubble.f.setTransformationMethod(null);
                   } else {
                       bubble.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                   }

                   // A negative value means no selection, so only a real position is restored.
                   if (selectionEnd >= 0) {
                       bubble.f.setSelection(selectionEnd);
                   }

                   bubble.q();
               }
       }
   }

}
