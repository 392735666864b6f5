/*
 * Shows an inclinometer screen fed by a TiltSensorListener, with a settings dialog holding close,
 * calibrate and reset buttons. startSensor builds the sensor listener and posts a RunnableAdapter
 * on the main looper. After that, onPause unregisters the listener, onResume registers it again,
 * and onDestroy also cancels the posted runnable and dismisses the dialog. The handler, runnable,
 * listener, tiltAngle and paused flag are public fields, and every click listener and the runnable
 * are built with this activity. The main binding, the dialog binding and the dialog are lazy, and
 * all three are first forced inside onCreate.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import actions.ActionClickListener;

import com.zipoapps.premiumhelper.PremiumHelper;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

import insets.InsetsListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zipoapps.ads.PhShimmerBannerAdView;

import controls.DialogClickListener;
import controls.SettingsClickListener;
import controls.ToggleClickListener;

import databinding.DialogInclinometerBinding;
import databinding.InclinometerBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.chart.Calibrator;
import app.chart.TiltSensorListener;

import app.ui.ClickListener;
import app.ui.RunnableAdapter;
import app.ui.ViewClickListener;

public final class InclinometerActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * This is the base delay for the first update: startSensor posts the runnable 200 + 10 = 210
     * ms after it runs.
     */
    public final int DELAY_MILLIS = 200;
    public final Lazy binding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            View viewInflate = InclinometerActivity.this.getLayoutInflater().inflate(2131558432, (ViewGroup) null, false);
            // Before each lookup i is set to that view's ID, so the thrown message names the first
            // view that is missing.
            int i = 2131361806;
            AppCompatButton appCompatButton = ViewBindings.findChildViewById(viewInflate, R.id.button);
            if (appCompatButton != null) {
                i = 2131362037;
                // The shimmer container, the six decoration images and the dial holder are only
                // checked for presence: a missing one still throws, but none of them is stored in
                // the binding.
                if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(viewInflate, R.id.container_shimmer)) != null) {
                    i = 2131362052;
                    ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.dialView);
                    if (imageView != null) {
                        i = 2131362053;
                        ImageView imageView2 = ViewBindings.findChildViewById(viewInflate, R.id.lowerIndicator);
                        if (imageView2 != null) {
                            i = 2131362054;
                            ImageView imageView3 = ViewBindings.findChildViewById(viewInflate, R.id.needleView);
                            if (imageView3 != null) {
                                i = 2131362055;
                                if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.inclDecor1)) != null) {
                                    i = 2131362080;
                                    ImageView imageView4 = ViewBindings.findChildViewById(viewInflate, R.id.pointerView);
                                    if (imageView4 != null) {
                                        i = 2131362342;
                                        TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.angleLabel);
                                        if (textView != null) {
                                            i = 2131362349;
                                            if (((RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.inclDialHolder)) != null) {
                                                i = 2131362392;
                                                ImageView imageView5 = ViewBindings.findChildViewById(viewInflate, R.id.scaleView);
                                                if (imageView5 != null) {
                                                    i = 2131362607;
                                                    ImageView imageView6 = ViewBindings.findChildViewById(viewInflate, R.id.settingsImage);
                                                    if (imageView6 != null) {
                                                        i = 2131362646;
                                                        TextView textView2 = ViewBindings.findChildViewById(viewInflate, R.id.mirrorAngleLabel);
                                                        if (textView2 != null) {
                                                            // The root is cast before the remaining lookups and
                                                            // is later passed to the binding twice, as its root
                                                            // view and as a second layout field.
                                                            RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                                                            i = 2131362817;
                                                            TextView textView3 = ViewBindings.findChildViewById(viewInflate, R.id.negativeAngleLabel);
                                                            if (textView3 != null) {
                                                                i = 2131362875;
                                                                if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.inclDecor2)) != null) {
                                                                    i = 2131362876;
                                                                    if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.inclDecor3)) != null) {
                                                                        i = 2131362877;
                                                                        if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.inclDecor4)) != null) {
                                                                            i = 2131362889;
                                                                            ImageView imageView7 = ViewBindings.findChildViewById(viewInflate, R.id.toggleImage);
                                                                            if (imageView7 != null) {
                                                                                i = 2131362890;
                                                                                if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.inclDecor5)) != null) {
                                                                                    i = 2131362891;
                                                                                    if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.inclDecor6)) != null) {
                                                                                        i = 2131362892;
                                                                                        ImageView imageView8 = ViewBindings.findChildViewById(viewInflate, R.id.upperIndicator);
                                                                                        if (imageView8 != null) {
                                                                                            return new InclinometerBinding(relativeLayout, appCompatButton, imageView, imageView2, imageView3, imageView4, textView, imageView5, imageView6, textView2, relativeLayout, textView3, imageView7, imageView8);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        }
    });
    /**
     * This is inflated with no parent; the dialog below uses its root as its content view, so the
     * buttons wired in onCreate are the ones the dialog shows.
     */
    public final Lazy dialogBinding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return DialogInclinometerBinding.inflate(InclinometerActivity.this.getLayoutInflater());
        }
    });
    public final Lazy dialog$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            InclinometerActivity activity = InclinometerActivity.this;
            // Reading dialogBinding here forces its inflation, so whichever of the two lazy values
            // is read first, the dialog wraps the one binding instance whose buttons onCreate
            // wires.
            LinearLayoutCompat dialogRoot = ((DialogInclinometerBinding) activity.dialogBinding$delegate.getValue()).rootView;
            // The dialog is only built here and is not shown; being cancelable lets a back press
            // dismiss it.
            return new MaterialAlertDialogBuilder(activity).setView(dialogRoot).setCancelable(true).create();
        }
    });
    /**
     * tiltAngle is reset to 0 at the end of every startSensor call.
     */
    public float tiltAngle;
    public Handler handler;
    public RunnableAdapter updateRunnable;
    public TiltSensorListener sensorListener;
    /**
     * paused is set true in onPause and false in onResume.
     */
    public boolean paused;



    public final InclinometerBinding getBinding() {
        return (InclinometerBinding) this.binding$delegate.getValue();
    }

    /**
     * The first call builds the dialog, and through it the dialog binding; later calls return the
     * same Dialog.
     */
    public final Dialog getDialog() {
        Object value = this.dialog$delegate.getValue();
        return (Dialog) value;
    }

    /**
     * This creates the listener and registers it at once only while resumed (the dialog's calibrate);
     * from onCreate registration waits for onResume. Any earlier listener and runnable are removed
     * first, so exactly one of each is live.
     */
    public final void startSensor() {
        // On the first call handler is still null, so nothing is removed; on later calls the
        // update posted by the previous call is cancelled before a new one is posted.
        if (this.handler != null) this.handler.removeCallbacks(this.updateRunnable);
        // Only a registered listener is unregistered, and it is then marked unregistered so no
        // later path unregisters it again.
        if (this.sensorListener != null && this.sensorListener.registered) {
            this.sensorListener.sensorManager.unregisterListener(this.sensorListener);
            this.sensorListener.registered = false;
        }
        this.sensorListener = new TiltSensorListener(getApplicationContext());
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) this.sensorListener.register();

        // Khởi tạo Handler và Runnable, chạy sau DELAY_MILLIS + 10 mili giây
        this.handler = new Handler(Looper.getMainLooper());
        // Each call makes a fresh Handler and runnable and stores them in the fields, so onDestroy
        // and the next startSensor call cancel this one rather than an older one.
        this.updateRunnable = new RunnableAdapter(this, 1);
        Handler handler = this.handler;
        RunnableAdapter runnableAdapter = this.updateRunnable;
        handler.postDelayed(runnableAdapter, (long) (this.DELAY_MILLIS + 10));
        // Clearing tiltAngle after posting still happens before the runnable can run, because the
        // runnable is queued on the main looper this method runs on.
        this.tiltAngle = 0.0f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature request just below must stay ahead of setContentView, since Android
        // throws if a feature is requested after content has been added.
        Calibrator.setup(this);
        // 1 = FEATURE_NO_TITLE
        getWindow().requestFeature(1);
        Window window = getWindow();
        window.setStatusBarColor(-16777216);
        window.setNavigationBarColor(-16777216);
        // The first getBinding call inflates the whole layout here, and it throws if any required
        // view is missing.
        setContentView(getBinding().rootView);
        // 128 = FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(128);

        ViewCompat.setOnApplyWindowInsetsListener(getBinding().mainLayout, new InsetsListener(17));
        // This runs before onResume, so the new listener is created here but left unregistered
        // until onResume registers it.
        startSensor();
        getBinding().toggleImage.setOnClickListener(new ToggleClickListener(this, 0));
        getBinding().settingsImage.setOnClickListener(new SettingsClickListener(this, 0));
        // Reading the dialog here builds it and its binding, so the dialog buttons below are wired
        // on the same views the dialog will display.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        DialogInclinometerBinding dialogInclinometerBinding = (DialogInclinometerBinding) this.dialogBinding$delegate.getValue();
        dialogInclinometerBinding.btnClose.setOnClickListener(new DialogClickListener(this, 0));
        ClickListener clickListener = new ClickListener(this, 1);
        dialogInclinometerBinding.btnCalibrate.setOnClickListener(clickListener);
        ActionClickListener actionClickListener = new ActionClickListener(this, 2);
        dialogInclinometerBinding.btnReset.setOnClickListener(actionClickListener);
        getBinding().button.setOnClickListener(new ViewClickListener(this, 1));
        // The event is logged on every onCreate, so a recreated activity logs the screen again.
        PremiumHelper.getInstance().analytics.logEvent("clinometer_screen", new Bundle[]{null});

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pending update is cancelled so that it cannot run after the activity is destroyed.
        Handler handler = this.handler;
        if (handler != null) {
            Runnable runnable = this.updateRunnable;
            handler.removeCallbacks(runnable);
        }

        // After onPause the listener is already unregistered, so this branch covers only a
        // listener still registered at destruction.
        TiltSensorListener tiltSensorListener = this.sensorListener;
        if (tiltSensorListener != null && tiltSensorListener.registered) {
            tiltSensorListener.sensorManager.unregisterListener(tiltSensorListener);
            tiltSensorListener.sensorManager = null;
            tiltSensorListener.registered = false;
        }
        // getDialog returns the instance built in onCreate; dismissing it keeps its window from
        // staying attached to a destroyed activity.
        getDialog().dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // paused is set even when there is no listener to unregister.
        this.paused = true;
        TiltSensorListener tiltSensorListener = this.sensorListener;
        // The early return makes a repeated pause, or a pause with nothing registered, do nothing
        // beyond setting paused.
        if (tiltSensorListener == null || !tiltSensorListener.registered) {
            return;
        }
        // The posted update runnable is not cancelled here; only startSensor and onDestroy remove
        // it.
        tiltSensorListener.sensorManager.unregisterListener(tiltSensorListener);
        tiltSensorListener.sensorManager = null;
        tiltSensorListener.registered = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        // The toggle icon is set to the same drawable on every resume, whatever state it was left
        // in.
        getBinding().toggleImage.setImageResource(2131231074);
        TiltSensorListener tiltSensorListener = this.sensorListener;
        // startSensor sets sensorListener in onCreate, so this null check matters only if that
        // call has not happened.
        if (tiltSensorListener != null) {
            tiltSensorListener.register();
        }
    }
}
