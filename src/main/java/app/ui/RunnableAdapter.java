/*
 * Runnable whose kind picks the task and whose payload holds the activity it works on. Kind 0
 * plays the activity's beep once. Kind 1 is a redraw loop that reposts itself every 50 ms; it
 * reads the tilt sensor, turns the adjusted tilt into an angle bounded to ±90, and updates labels
 * and rotated views in the activity's binding. Any other kind matches no case and does nothing.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;

import kotlin.Unit;

import app.chart.TiltSensorListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

/**
 * kind selects the task: 0 beep, 1 inclinometer redraw loop.
 */
public final class RunnableAdapter implements Runnable {
    public final Object payload;
    public final int kind;

   public RunnableAdapter(Object payload, int kind)
    {
        this.kind = kind;
       this.payload = payload;
    }

   @Override
   public final void run() {
       Object payload1 = this.payload;
       switch (this.kind) {
           case 0:
               int defaultValue = DalleDorActivity.DEFAULT_VALUE;
               DalleDorActivity activity = (DalleDorActivity)payload1;
               Intrinsics.checkNotNullParameter(activity, "this$0");
               // A destroyed activity or a missing player skips the beep without notice. A failing
               // start is logged under the Testing tag and not rethrown.
               if (!activity.isDestroyed()) {
                   MediaPlayer player = activity.beepPlayer;
                   if (player != null) {
                       try {
                           player.start();
                           Unit unit = Unit.INSTANCE;
                       } catch (Exception e) {
                           Log.e("Testing", "playBeepSound: " + e.getMessage(), e);
                       }
                   }
               }

               break;

           case 1:
               int inclinometerDefault = InclinometerActivity.DEFAULT_VALUE;
               InclinometerActivity inclinometerActivity = (InclinometerActivity)payload1;
               Intrinsics.checkNotNullParameter(inclinometerActivity, "this$0");

               try {
                   // While paused, the views keep their last values, but the repost below still
                   // runs, so the loop keeps ticking.
                   if (!inclinometerActivity.paused) {
                       TiltSensorListener sensor = inclinometerActivity.sensorListener;
                       Intrinsics.checkNotNull(sensor);
                       // The stored tiltAngle is subtracted from the sensor's tilt, and the
                       // difference is clamped to the range -9.8 to 9.8 in two separate checks.
                       float tilt = sensor.tilt - inclinometerActivity.tiltAngle;
                       float clamped = tilt;
                       if (tilt > 9.8) {
                           clamped = 9.8F;
                       }

                       tilt = clamped;
                       if (clamped < -9.8) {
                           tilt = -9.8F;
                       }

                       // Example: a tilt of 5.0 gives round(47.0) = 47. A tilt of 9.8 gives
                       // round(92.12) = 92, which the next check caps at 90 (and -92 at -90).
                       int angle = MathKt.roundToInt(tilt * 9.4);
                       if (angle > 90) {
                           angle = 90;
                       } else if (angle < -90) {
                           angle = -90;
                       }

                       // labels show the magnitude, rotations keep the sign
                       int shownAngle = angle;
                       if (angle < 0) {
                           shownAngle = angle * -1;
                       }

                       // For example, a tilt of -3.0 gives round(-28.2) = -28. The labels then
                       // read 28°, -28° and 28°, while the pointer, dial, needle and scale rotate
                       // by -28 degrees.
                       inclinometerActivity.getBinding().angleLabel.setText(shownAngle + "°");
                       inclinometerActivity.getBinding().negativeAngleLabel.setText("-" + shownAngle + "°");
                       inclinometerActivity.getBinding().mirrorAngleLabel.setText(shownAngle + "°");
                       inclinometerActivity.getBinding().pointerView.setRotation((float)angle);
                       View dialView = (View)inclinometerActivity.getBinding().dialView;
                       float rotation = (float)angle;
                       dialView.setRotation(rotation);
                       inclinometerActivity.getBinding().needleView.setRotation(rotation);
                       inclinometerActivity.getBinding().scaleView.setRotation(rotation);
                       // Only +90 hides both indicators (visibility 8 is GONE). At -90 they stay
                       // visible (0 is VISIBLE) and rotate with the dial.
                       if (angle >= 90) {
                           inclinometerActivity.getBinding().upperIndicator.setVisibility(8);
                           inclinometerActivity.getBinding().lowerIndicator.setVisibility(8);
                       } else {
                           inclinometerActivity.getBinding().upperIndicator.setVisibility(0);
                           inclinometerActivity.getBinding().lowerIndicator.setVisibility(0);
                           inclinometerActivity.getBinding().upperIndicator.setRotation(rotation);
                           inclinometerActivity.getBinding().lowerIndicator.setRotation(rotation);
                       }
                   }
               } catch (Exception e) {
               }

               // Any exception thrown while reading or drawing is swallowed above, so the repost
               // always runs.
               Handler hand = inclinometerActivity.handler;
               Intrinsics.checkNotNull(hand);
               RunnableAdapter runnable = inclinometerActivity.updateRunnable;
               Intrinsics.checkNotNull(runnable);
               // This posts the activity's stored updateRunnable, not necessarily this instance,
               // 50 ms later. A missing handler or runnable throws here and ends the loop. The
               // loop has no exit condition of its own.
               hand.postDelayed((Runnable) runnable, 50L);
               break;
       }
   }

}
