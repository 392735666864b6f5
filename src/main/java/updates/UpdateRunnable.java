package updates;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.chart.AccelerometerReading;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity;

import databinding.ActivityBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import modes.AxisMode;

import ui.GlideCalls;

/**
 * Kind 1 (the only kind): the surface level redraw. Each run samples the accelerometer into lastX/Y/Z,
 * smooths it into smoothX/Y/Z, writes the X and Y angles into the coordinate labels, moves the bubble of
 * the current axis mode (dial in BOTH, horizontal tube in X_AXIS, vertical tube in Y_AXIS; the tubes use
 * the bubble design of designIndex), beeps while the shown reading is level and the sound toggle is on, and
 * posts itself again every PERIOD_MS. A failure in one run is swallowed so the next run still comes.
 */
public final class UpdateRunnable implements Runnable {
    static final long PERIOD_MS = 50L;
    static final float ALPHA = 0.2F;
    /** Bubble designs 0..5: in-track bubble, end stop, side edge (any index above 4 takes the last). */
    static final int[] IN = {R.drawable.bubble_design_0, R.drawable.bubble_design_1, R.drawable.bubble_design_2, R.drawable.bubble_design_3, R.drawable.bubble_design_4, R.drawable.bubble_design_5};
    static final int[] END = {R.drawable.bubble_design_0_end, R.drawable.bubble_design_1_end, R.drawable.bubble_design_2_end, R.drawable.bubble_design_3_end, R.drawable.bubble_design_4_end, R.drawable.bubble_design_5_end};
    static final int[] SIDE = {R.drawable.bubble_design_0_side, R.drawable.bubble_design_1_side, R.drawable.bubble_design_2_side, R.drawable.bubble_design_3_side, R.drawable.bubble_design_4_side, R.drawable.bubble_design_5_side};

    public final Object target;
    public final int kind;

    public UpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SurfaceLevelActivity activity = (SurfaceLevelActivity) this.target;
        try {
            redraw(activity);
        } catch (Exception ignored) {
        }
        ((Handler) activity.handler$delegate.getValue()).postDelayed(this, PERIOD_MS);
    }

    private static void redraw(SurfaceLevelActivity activity) {
        AccelerometerReading reading = activity.getSensorHelper();
        activity.lastX = reading.x;
        activity.lastY = reading.y;
        activity.lastZ = reading.z;
        if (activity.firstLaunch) {
            activity.smoothX = activity.lastX;
            activity.smoothY = activity.lastY;
            activity.smoothZ = activity.lastZ;
            activity.firstLaunch = false;
        } else {
            activity.smoothX += ALPHA * (activity.lastX - activity.smoothX);
            activity.smoothY += ALPHA * (activity.lastY - activity.smoothY);
            activity.smoothZ += ALPHA * (activity.lastZ - activity.smoothZ);
        }

        // Same angle rule as the bubble level: clamp to ±9.8, asin against 9.82, snap (-1, 0) to 0.
        float dx = activity.smoothX;
        float dy = activity.smoothY;
        float absX = Math.abs(dx);
        float absY = Math.abs(dy);
        dx = Math.max(-9.8F, Math.min(9.8F, dx));
        dy = Math.max(-9.8F, Math.min(9.8F, dy));
        double degreesX = Math.toDegrees(Math.asin(dx / 9.82));
        double degreesY = Math.toDegrees(Math.asin(dy / 9.82));
        if (degreesX > -1.0 && degreesX < 0.0) degreesX = 0.0;
        if (degreesY > -1.0 && degreesY < 0.0) degreesY = 0.0;
        NumberFormat formatter = new DecimalFormat("0");
        ActivityBinding binding = activity.getBinding();
        binding.actvCoordinatesX.setText("X: " + formatter.format(degreesX));
        binding.actvCoordinatesY.setText("Y: " + formatter.format(degreesY));

        int design = activity.designIndex >= 0 && activity.designIndex <= 4 ? activity.designIndex : 5;
        if (activity.axisMode == AxisMode.BOTH) {
            View dial = binding.ivDial;
            View bubble = binding.ivBubbleMain;
            int centerX = dial.getWidth() / 2;
            int centerY = dial.getHeight() / 2;
            float scaleX = (float) (centerX / 12);
            float scaleY = (float) (centerY / 12);
            bubble.setX(dial.getX() + centerX + (int) (dx * scaleX) - bubble.getWidth() / 2);
            bubble.setY(dial.getY() + centerY - (int) (dy * scaleY) - bubble.getHeight() / 2);
        } else if (activity.axisMode == AxisMode.X_AXIS) {
            horizontal(activity, binding, design, dx, dy, absX);
        } else {
            vertical(activity, binding, design, dx, dy, absY);
        }

        // Level is what prints as "0"; numbers are compared, not the (locale dependent) text.
        boolean levelX = degreesX > -1.0 && degreesX <= 0.5;
        boolean levelY = degreesY > -1.0 && degreesY <= 0.5;
        boolean level = activity.axisMode == AxisMode.BOTH ? levelX && levelY : activity.axisMode == AxisMode.X_AXIS ? levelX : levelY;
        if (level && binding.ivToggle.isSelected()) {
            SurfaceLevelActivity.playBeep(activity);
        }
    }

    /** Vertical tube over vLineY: bubble ivScaleX, end stop ivScaleY, edges ivGrid (left) and ivCenter (right). */
    private static void vertical(SurfaceLevelActivity activity, ActivityBinding binding, int design, float dx, float dy, float absY) {
        View track = binding.vLineY;
        ImageView bubble = binding.ivScaleX;
        ImageView end = binding.ivScaleY;
        ImageView left = binding.ivGrid;
        ImageView right = binding.ivCenter;
        if (dy > 9.0F || dy < -9.0F) {
            // End stop: at the top, a tenth of its height above the track; at the bottom, turned over.
            end.setY(dy > 9.0F ? track.getY() - end.getHeight() / 10.0F : track.getY() + track.getHeight() - end.getHeight() / 1.1F);
            load(activity, END[design], end);
            show(end, bubble, left, right);
            end.setRotation(dy > 9.0F ? 0.0F : 180.0F);
        } else {
            for (View v : new View[]{left, right, bubble}) {
                v.setY(track.getY() + track.getHeight() / 2 - v.getHeight() / 2 - track.getHeight() * dy / 23.0F);
            }
            load(activity, IN[design], bubble);
            show(bubble, end, left, right);
            bubble.setRotation(0.0F);
        }
        if ((dx > 7.0F || dx > 3.0F && absY > 4.0F) && absY < 9.0F) {
            load(activity, SIDE[design], right);
            show(right, left, end, bubble);
        } else if ((dx < -7.0F || dx < -3.0F && absY > 4.0F) && absY < 9.0F) {
            load(activity, SIDE[design], left);
            show(left, right, end, bubble);
        }
    }

    /** Horizontal tube over vLineX: bubble ivFrame, end stop ivShadow, edges ivTubeX (bottom) and ivTubeY (top). */
    private static void horizontal(SurfaceLevelActivity activity, ActivityBinding binding, int design, float dx, float dy, float absX) {
        View track = binding.vLineX;
        ImageView bubble = binding.ivFrame;
        ImageView end = binding.ivShadow;
        ImageView bottom = binding.ivTubeX;
        ImageView top = binding.ivTubeY;
        if (dx > 9.0F || dx < -9.0F) {
            // End stop: a third of its width past the track's right (90°) or left (270°) end.
            end.setX(dx > 9.0F ? end.getWidth() / 3.0F + track.getX() + track.getWidth() - end.getWidth() : track.getX() - end.getWidth() / 3.0F);
            load(activity, END[design], end);
            show(end, bubble, top, bottom);
            end.setRotation(dx > 9.0F ? 90.0F : 270.0F);
        } else {
            // All three are centred with the bubble's width, as in the bubble level.
            for (View v : new View[]{top, bottom, bubble}) {
                v.setX(track.getWidth() * dx / 23.0F + (track.getX() + track.getWidth() / 2 - bubble.getWidth() / 2));
            }
            load(activity, IN[design], bubble);
            show(bubble, end, top, bottom);
            bubble.setRotation(90.0F);
        }
        if ((dy > 7.0F || dy > 3.0F && absX > 4.0F) && absX < 9.0F) {
            load(activity, END[design], top);
            show(top, bottom, end, bubble);
        } else if ((dy < -7.0F || dy < -3.0F && absX > 4.0F) && absX < 9.0F) {
            load(activity, END[design], bottom);
            show(bottom, top, end, bubble);
        }
    }

    private static void load(SurfaceLevelActivity activity, int res, ImageView view) {
        GlideCalls.loadInto(Glide.with(activity).load(res).diskCacheStrategy(DiskCacheStrategy.ALL), view);
    }

    /** Shows the first view and hides the others. */
    private static void show(View shown, View... hidden) {
        for (View v : hidden) {
            v.setVisibility(View.GONE);
        }
        shown.setVisibility(View.VISIBLE);
    }
}
