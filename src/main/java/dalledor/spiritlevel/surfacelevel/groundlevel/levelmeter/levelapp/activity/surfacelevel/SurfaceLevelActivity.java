/*
 * Runs a bubble level screen that lets the user pick one of six dial designs, an axis mode and one
 * of six bubble designs, with a sound toggle and a permission card. Lazy delegates build the
 * binding, adapter, handler, sensor reader, dialog and popup on first use. onCreate touches them
 * in a fixed order: resetReadings loads the saved dial index before the dial images are drawn from
 * it. The popup's dial list and onDialChosen share the dials list and selectedDial, and the chosen
 * dial is stored under bubblePrefs. onDestroy stops the update runnable, releases the player,
 * unregisters the sensor listener and dismisses the dialog and popup.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import adapters.DialAdapter;

import callbacks.PermissionResultCallback;

import controls.DialogClickListener;

import databinding.ActivityBinding;
import databinding.DialPopupBinding;
import databinding.DialogInclinometerBinding;

import app.chart.AccelerometerReading;
import app.chart.Calibrator;

import app.listeners.CalibrateClickListener;

import models.Dial;

import modes.AxisMode;

import permissions.PermissionHelper;

import tasks.DelayedActivityTask;

import ui.GlideCalls;

import insets.InsetsListener;

import updates.UpdateRunnable;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zipoapps.ads.PhShimmerBannerAdView;
import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the dial adapter's chosen-dial listener, as the click listener for every tappable view
 * on the screen and as the checked-change listener for the three axis radio buttons, so one
 * instance routes all UI events through onDialChosen, onClick and onCheckedChanged.
 */
@SuppressLint("SetTextI18n")
public final class SurfaceLevelActivity extends AppCompatActivity implements DialAdapter.OnDialChosenListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int STATE_NONE;
    /**
     * Each Lazy field holds a factory that runs once, on the first getValue, and the result is
     * then cached. The binding is therefore inflated when onCreate first asks for it, not at
     * construction, and every later access sees the same views.
     */
    public final Lazy binding$delegate;
    public final Lazy dialAdapter$delegate;
    /**
     * Six fixed dial designs, indexed 0 to 5 by both selectedDial and adapter position. Only the
     * first entry has its two boolean flags set the opposite way from the rest. Index 0 is the
     * value that resetReadings saves for non-premium users.
     */
    public final List<Dial> dials;
    public final Lazy sensorHelper$delegate;
    public final Lazy handler$delegate;
    public final Lazy updateRunnable$delegate;
    public final Lazy dialogBinding$delegate;
    public final Lazy levelDialog$delegate;
    public final Lazy permissionHelper$delegate;
    /**
     * Registered in the constructor because the activity result API only accepts registration
     * before the activity is started; the results go to PermissionResultCallback.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Created anew on each resetReadings call and released in onDestroy. MediaPlayer.create
     * returns null when creation fails, which is why onDestroy checks it before releasing.
     */
    public MediaPlayer mediaPlayer;
    public final Lazy popupBinding$delegate;
    public final Lazy dialPopup$delegate;
    /**
     * Base delay in milliseconds. resetReadings schedules the first update run at delayMs + 10,
     * that is 200 + 10 = 210 ms after it is called.
     */
    public final long delayMs;
    /**
     * Starts as BOTH and changes only inside setAxisMode, after the views for the new mode have
     * been shown.
     */
    public AxisMode axisMode;
    /**
     * Raw and smoothed axis values. All six are set to 0 in resetReadings, which runs on the main
     * thread and so finishes before the runnable it posts can run 210 ms later.
     */
    public float lastX;
    public float lastY;
    public float lastZ;
    public float smoothX;
    public float smoothY;
    public float smoothZ;
    public boolean firstLaunch;
    /**
     * Index of the last tapped bubble design option, 0 to 5, matching the option's number in its
     * view name.
     */
    public int designIndex;
    /**
     * Index into dials of the dial on screen. The same number is the adapter position that gets
     * redrawn on change and the value saved under surfaceSelectedDial, so it must stay within 0 to
     * 5.
     */
    public int selectedDial;
    /**
     * Set in onPause from the toggle's selected state, then read in onResume to turn the toggle
     * back on only if it was on before the pause.
     */
    public boolean wasToggled;
    /**
     * Enabled from creation and added to the dispatcher in onCreate; it finishes the activity.
     * onClick sends the ivBack tap through the dispatcher so that this same path runs.
     */
    public final OnBackPressedCallback backCallback;

    static {
        STATE_NONE = 0;
    }

    /**
     * Only creates lazy factories and plain values; no view, sensor, dialog or popup exists until
     * its getter or getValue is first called.
     */
    public SurfaceLevelActivity() {
        this.binding$delegate = LazyKt.lazy(new ActivityBindingFactory());
        this.dialAdapter$delegate = LazyKt.lazy(DialAdapterFactory.INSTANCE);
        this.dials = Arrays.asList(new Dial[]{new Dial(R.drawable.surface_dial_0, R.drawable.surface_bubble_0, R.drawable.surface_marker_0, false, true), new Dial(R.drawable.surface_dial_1, R.drawable.surface_bubble_1, R.drawable.surface_marker_1, true, false), new Dial(R.drawable.surface_dial_2, R.drawable.surface_bubble_2, R.drawable.surface_marker_2, true, false), new Dial(R.drawable.surface_dial_3, R.drawable.surface_bubble_3, R.drawable.surface_marker_3, true, false), new Dial(R.drawable.surface_dial_4, R.drawable.surface_bubble_4, R.drawable.surface_marker_4, true, false), new Dial(R.drawable.surface_dial_5, R.drawable.surface_bubble_5, R.drawable.surface_marker_5, true, false)});
        this.sensorHelper$delegate = LazyKt.lazy(new SensorHelperFactory());
        this.handler$delegate = LazyKt.lazy(HandlerFactory.INSTANCE);
        this.updateRunnable$delegate = LazyKt.lazy(new UpdateRunnableFactory());
        this.dialogBinding$delegate = LazyKt.lazy(new DialogBindingFactory());
        // The dialog factory reads the dialog binding lazily too, so the first getLevelDialog call
        // builds the binding first and then the dialog around it.
        this.levelDialog$delegate = LazyKt.lazy(new LevelDialogFactory());
        this.axisMode = AxisMode.BOTH;
        this.permissionHelper$delegate = LazyKt.lazy(new PermissionHelperFactory());
        ActivityResultLauncher<String[]> launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 2));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
        this.popupBinding$delegate = LazyKt.lazy(new PopupBindingFactory());
        // The popup factory pulls in popupBinding and the dial adapter, so the first popup access
        // can create all three objects.
        this.dialPopup$delegate = LazyKt.lazy(new DialPopupFactory());
        this.delayMs = 200L;
        this.firstLaunch = true;
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                SurfaceLevelActivity.this.finish();
            }
        };
    }

    /**
     * Posts a DelayedActivityTask to a new main-looper Handler instead of running it here, so it
     * runs on the UI thread after the current message. Only failures while posting are caught,
     * logged under tag Testing and swallowed; an exception thrown by the task when it later runs
     * is not caught here.
     */
    public static final void playBeep(SurfaceLevelActivity activity) {
        try {
            (new Handler(Looper.getMainLooper())).post(new DelayedActivityTask(activity, 4));
        } catch (Exception exception) {
            Log.e("Testing", "playBeepSound: " + exception.getMessage(), exception);
        }

    }

    /**
     * Handles a tap on a dial in the popup list. Worked case: selectedDial is 0 and a premium user
     * taps position 3. Dial 3's dial, bubble and marker images load with a cross-fade, dials[0] is
     * unflagged and item 0 redrawn, dials[3] is flagged and item 3 redrawn, and 3 is saved to
     * bubblePrefs.
     */
    @Override
    public final void onDialChosen(int position, Dial dial) {
        // Tapping the dial already on screen does nothing: there is no image reload, no adapter
        // refresh and no preference write.
        if(this.selectedDial == position)
            return;
        // When isPremium() is false and the dial is marked premium, the displayed dial, the selection
        // flags and the saved preference all stay unchanged.
        if(!PremiumHelper.isPremium() && dial.premium) {
            PremiumHelper.showPremiumOffering(this, "surface_level_activity", -1);
        } else {
            ActivityBinding binding = this.getBinding();
            // The bubble image goes into two views, ivBubbleMain and ivBubbleAlt, so both bubbles
            // change together. All four loads use DiskCacheStrategy.ALL, so repeat picks of the
            // same dial can be served from Glide's disk cache.
            Glide.with(this).load(dial.dialRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivDial);
            Glide.with(this).load(dial.bubbleRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivBubbleMain);
            Glide.with(this).load(dial.bubbleRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivBubbleAlt);
            Glide.with(this).load(dial.markerRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivMarker);
            // The old flag must be cleared and its item redrawn before selectedDial is
            // overwritten, because selectedDial is the only record of which item was highlighted.
            this.dials.get(this.selectedDial).selected = false;
            this.getDialAdapter().notifyItemChanged(this.selectedDial);
            this.dials.get(position).selected = true;
            this.selectedDial = position;
            this.getDialAdapter().notifyItemChanged(this.selectedDial);
            // Written with apply(), which stores the value asynchronously. resetReadings reads the
            // same key back on the next launch, but only for premium users.
            SharedPreferences preferences = this.getSharedPreferences("bubblePrefs", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("surfaceSelectedDial", this.selectedDial);
            editor.apply();
        }

    }

    /**
     * Lazy getter: the first call builds the one DialAdapter through DialAdapterFactory, and the
     * popup list and the onCreate wiring both receive this same instance.
     */
    public final DialAdapter getDialAdapter() {
        return (DialAdapter)this.dialAdapter$delegate.getValue();
    }

    /**
     * Returns the cached binding. The first call inflates the layout and throws
     * NullPointerException if any required view is absent.
     */
    public final ActivityBinding getBinding() {
        return (ActivityBinding)this.binding$delegate.getValue();
    }

    /**
     * Returns the single AccelerometerReading, building it on the first call; onDestroy uses it to
     * unregister the sensor listener.
     */
    public final AccelerometerReading getSensorHelper() {
        return (AccelerometerReading)this.sensorHelper$delegate.getValue();
    }

    /**
     * Returns the dialog, building it and the dialog binding it wraps on the first call; the
     * not-null check guards the cast from the untyped Lazy value.
     */
    public final Dialog getLevelDialog() {
        Object value = this.levelDialog$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Dialog)value;
    }

    /**
     * Returns the single PermissionHelper; each tap on the permission card resets its state before
     * using it again.
     */
    public final PermissionHelper getPermissionHelper() {
        return (PermissionHelper)this.permissionHelper$delegate.getValue();
    }

    /**
     * Dispatches every click registered in onCreate by comparing the view with each binding field
     * in turn. A view that matches none of them is ignored.
     */
    @Override
    public void onClick(View view) {
        ActivityBinding binding = this.getBinding();
        if(Intrinsics.areEqual(view, binding.ivBack)) {
            // Goes through the dispatcher instead of calling finish directly, so backCallback, or
            // any enabled callback added after it, which takes priority, handles the press.
            this.getOnBackPressedDispatcher().onBackPressed();
        } else {
            PopupWindow popup;
            if(Intrinsics.areEqual(view, binding.clSurfaceDial)) {
                // The popup is configured again on every tap. A background drawable together with
                // outside-touchable lets a touch outside the popup close it, and the popup opens
                // below ivDialAnchor.
                popup = (PopupWindow)this.dialPopup$delegate.getValue();
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup = (PopupWindow)this.dialPopup$delegate.getValue();
                popup.setOutsideTouchable(true);
                popup = (PopupWindow)this.dialPopup$delegate.getValue();
                popup.showAsDropDown(this.getBinding().ivDialAnchor);
            } else if(Intrinsics.areEqual(view, binding.ivOpenDialog)) {
                // The isShowing check stops a second tap from calling show() again on a dialog
                // that is already on screen.
                if(!this.getLevelDialog().isShowing()) {
                    this.getLevelDialog().show();
                }
            } else {
                View toggle = binding.ivToggle;
                if(Intrinsics.areEqual(view, toggle)) {
                    // Flips the toggle: a selected toggle becomes unselected and gets the
                    // sound-off icon, and an unselected one becomes selected and gets the sound-on
                    // icon.
                    this.setToggleState(!binding.ivToggle.isSelected());
                } else if(Intrinsics.areEqual(view, binding.mcvPermission)) {
                    // Permission flow: reset the helper and load its default permission set. If
                    // every permission is granted, start at once. If the helper reports a denial,
                    // Calibrator.openSettings is called instead of prompting. Otherwise the system
                    // prompt is launched and its answer arrives in PermissionResultCallback.
                    this.getPermissionHelper().reset();
                    this.getPermissionHelper().setPermissions(this.getPermissionHelper().defaultPermissions);
                    if(this.getPermissionHelper().hasPermissions()) {
                        this.getPermissionHelper().start();
                    } else if(this.getPermissionHelper().isDenied()) {
                        Calibrator.openSettings(this);
                    } else {
                        this.getPermissionHelper().requestPermissions(this.permissionLauncher);
                    }
                } else if(Intrinsics.areEqual(view, binding.ivDesignOption0)) {
                    GlideCalls.loadInto(Glide.with(this).load(R.drawable.bubble_design_0).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivDesign);
                    // Each design option shows its bubble in ivDesign and records its own number.
                    this.designIndex = 0;
                } else if(Intrinsics.areEqual(view, binding.ivDesignOption1)) {
                    GlideCalls.loadInto(Glide.with(this).load(R.drawable.bubble_design_1).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivDesign);
                    this.designIndex = 1;
                } else if(Intrinsics.areEqual(view, binding.ivDesignOption2)) {
                    GlideCalls.loadInto(Glide.with(this).load(R.drawable.bubble_design_2).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivDesign);
                    this.designIndex = 2;
                } else if(Intrinsics.areEqual(view, binding.ivDesignOption3)) {
                    GlideCalls.loadInto(Glide.with(this).load(R.drawable.bubble_design_3).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivDesign);
                    this.designIndex = 3;
                } else if(Intrinsics.areEqual(view, binding.ivDesignOption4)) {
                    GlideCalls.loadInto(Glide.with(this).load(R.drawable.bubble_design_4).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivDesign);
                    this.designIndex = 4;
                } else if(Intrinsics.areEqual(view, binding.ivDesignOption5)) {
                    GlideCalls.loadInto(Glide.with(this).load(R.drawable.bubble_design_5).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivDesign);
                    this.designIndex = 5;
                }
            }
        }

    }

    /**
     * Builds the screen in an order that matters: resetReadings must run before the dial images
     * load, because for premium users it sets selectedDial from the saved preference that those
     * loads use as their index.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calibrator.setup(this);
        PreferenceManager.getDefaultSharedPreferences(this);
        this.getResources();
        // The first getBinding call inflates the layout; the same cached views are then set as
        // content and used by every later call in this method and elsewhere.
        this.setContentView(this.getBinding().rootView);
        CoordinatorLayout rootLayout = this.getBinding().coordinatorRoot;
        InsetsListener insetsListener = new InsetsListener(19);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
        // Besides zeroing the readings, this loads or resets the saved dial index and posts the
        // update runnable, so the first update comes about 210 ms after creation.
        this.resetReadings();
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, 2131100541));
        ActivityBinding binding = this.getBinding();
        ActivityBinding viewBinding;
        // Example: a premium user with 2 saved gets dial 2's images drawn and dials[2] flagged.
        // For a non-premium user these loads are skipped and selectedDial stays 0.
        if(PremiumHelper.isPremium()) {
            viewBinding = this.getBinding();
            Glide.with(this).load(this.dials.get(this.selectedDial).dialRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(viewBinding.ivDial);
            Glide.with(this).load(this.dials.get(this.selectedDial).bubbleRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(viewBinding.ivBubbleMain);
            Glide.with(this).load(this.dials.get(this.selectedDial).bubbleRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(viewBinding.ivBubbleAlt);
            Glide.with(this).load(this.dials.get(this.selectedDial).markerRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(viewBinding.ivMarker);
            this.dials.get(this.selectedDial).selected = true;
            this.getDialAdapter().notifyItemChanged(this.selectedDial);
        }

        // isPremium is checked a second time here, and the result sets the visibility of
        // clSurfaceDial, the view whose click opens the dial popup.
        if(!PremiumHelper.isPremium()) {
            binding.clSurfaceDial.setVisibility(4);
        } else {
            View dialContainer = binding.clSurfaceDial;
            Intrinsics.checkNotNullExpressionValue(dialContainer, "clSurfaceDial");
            dialContainer.setVisibility(0);
        }

        // The toggle starts selected. This sets only the state, without the icon swap that
        // setToggleState performs.
        binding.ivToggle.setSelected(true);
        // Gives the adapter the dials list. onDialChosen later changes selected flags on these
        // entries and calls notifyItemChanged for the positions it touched.
        this.getDialAdapter().setItems(this.dials);
        // getLevelDialog here creates the dialog ahead of first use. Its window can be null, hence
        // the check before the background is replaced.
        Window dialogWindow = this.getLevelDialog().getWindow();
        if(dialogWindow != null) {
            ColorDrawable transparent = new ColorDrawable(0);
            dialogWindow.setBackgroundDrawable(transparent);
        }

        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        dispatcher.getClass();
        OnBackPressedCallback callback = this.backCallback;
        Intrinsics.checkNotNullParameter(callback, "onBackPressedCallback");
        // Registers backCallback with no lifecycle owner, so it stays registered until it is
        // removed explicitly.
        dispatcher.addCallback(callback);
        // Makes this activity the adapter's listener, so a tap in the popup list calls
        // onDialChosen.
        this.getDialAdapter().listener = this;
        viewBinding = this.getBinding();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.clSurfaceDial.setOnClickListener(this);
        // Only the three radio buttons use the checked-change listener; every other view goes
        // through onClick.
        viewBinding.rbXAxis.setOnCheckedChangeListener(this);
        viewBinding.rbBoth.setOnCheckedChangeListener(this);
        viewBinding.rbYAxis.setOnCheckedChangeListener(this);
        viewBinding.ivOpenDialog.setOnClickListener(this);
        viewBinding.ivToggle.setOnClickListener(this);
        viewBinding.mcvPermission.setOnClickListener(this);
        viewBinding.ivDesignOption0.setOnClickListener(this);
        viewBinding.ivDesignOption1.setOnClickListener(this);
        viewBinding.ivDesignOption2.setOnClickListener(this);
        viewBinding.ivDesignOption3.setOnClickListener(this);
        viewBinding.ivDesignOption4.setOnClickListener(this);
        viewBinding.ivDesignOption5.setOnClickListener(this);
        DialogInclinometerBinding dialogBinding = (DialogInclinometerBinding)this.dialogBinding$delegate.getValue();
        // The close, calibrate and reset buttons live in the dialog's own binding. Calibrate and
        // reset get separate CalibrateClickListener instances built with the same arguments.
        dialogBinding.btnClose.setOnClickListener(new DialogClickListener(this, 4));
        dialogBinding.btnCalibrate.setOnClickListener(new CalibrateClickListener(this, 1));
        dialogBinding.btnReset.setOnClickListener(new CalibrateClickListener(this, 1));
        PremiumHelper premiumHelper = PremiumHelper.getInstance();
        Bundle[] bundles = {null};
        // Logs the surface_screen event with a one-element array that holds a null Bundle.
        premiumHelper.analytics.logEvent("surface_screen", bundles);
    }

    /**
     * Releases what the screen started: the media player, the pending update runnable, the sensor
     * listener, the dialog and the popup. The getters and getValue calls used here create their
     * object if it was never created, so the dialog and popup may be built only to be dismissed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaPlayer player = this.mediaPlayer;
        if(player != null) {
            player.release();
        }

        ((Handler)this.handler$delegate.getValue()).removeCallbacks((Runnable)this.updateRunnable$delegate.getValue());
        // The listener is removed and sensorManager is set to null, so the null check skips
        // unregistering if this code runs again for the same reading object.
        AccelerometerReading reading = this.getSensorHelper();
        SensorManager sensorManager = reading.sensorManager;
        if(sensorManager != null) {
            sensorManager.unregisterListener(reading);
            reading.sensorManager = null;
        }

        this.getLevelDialog().dismiss();
        ((PopupWindow)this.dialPopup$delegate.getValue()).dismiss();
    }

    /**
     * Prepares a fresh session. It adds a window flag, creates a new media player, replaces any
     * pending update run with one due in delayMs + 10 ms, zeroes the readings and syncs the dial
     * choice with the preferences. Removing before posting keeps repeated calls from stacking
     * several update runs on the handler.
     */
    public final void resetReadings() {
        this.getWindow().addFlags(128);
        this.mediaPlayer = MediaPlayer.create(this.getApplicationContext(), 2131886084);
        ((Handler)this.handler$delegate.getValue()).removeCallbacks((Runnable)this.updateRunnable$delegate.getValue());
        ((Handler)this.handler$delegate.getValue()).postDelayed((Runnable)this.updateRunnable$delegate.getValue(), this.delayMs + (long)10);
        this.lastX = 0.0F;
        this.lastY = 0.0F;
        this.lastZ = 0.0F;
        this.smoothX = 0.0F;
        this.smoothY = 0.0F;
        this.smoothZ = 0.0F;
        // Premium: restore the saved index, defaulting to 0, and move the selected flag from entry
        // 0 to it. Example: a saved 4 gives selectedDial 4, unflags dials[0] and flags dials[4]. A
        // saved value outside 0 to 5 would throw from dials.get.
        if(PremiumHelper.isPremium()) {
            SharedPreferences preferences = this.getSharedPreferences("bubblePrefs", 0);
            this.selectedDial = preferences.getInt("surfaceSelectedDial", 0);
            this.dials.get(0).selected = false;
            this.dials.get(this.selectedDial).selected = true;
        } else {
            // Non-premium: the saved choice is overwritten with 0, so a premium dial picked
            // earlier is not restored on a later launch, and selectedDial keeps its current value.
            SharedPreferences preferences = this.getSharedPreferences("bubblePrefs", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("surfaceSelectedDial", 0);
            editor.apply();
        }

    }

    /**
     * Sets the toggle's selected state, then chooses the icon from the state just set: selected
     * loads toggle_sound_on and unselected loads toggle_sound_off.
     */
    public final void setToggleState(boolean selected) {
        ActivityBinding binding = this.getBinding();
        binding.ivToggle.setSelected(selected);
        if(binding.ivToggle.isSelected()) {
            GlideCalls.loadInto(Glide.with(this).load(R.drawable.toggle_sound_on).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivToggle);
        } else {
            GlideCalls.loadInto(Glide.with(this).load(R.drawable.toggle_sound_off).diskCacheStrategy(DiskCacheStrategy.ALL), binding.ivToggle);
        }

    }

    /**
     * Shows the container for the chosen mode, hides the other two, sets the matching coordinate
     * texts and the divider, and unchecks the other two radio buttons. Example, X_AXIS: clXAxis is
     * visible, clBothAxes and clYAxis are hidden but keep their layout space, actvCoordinatesY and
     * vMiddle are gone, and actvCoordinatesX is visible.
     */
    public final void setAxisMode(AxisMode mode) {
        ActivityBinding binding = this.getBinding();
        switch (mode) {
            case X_AXIS:
                binding.clXAxis.setVisibility(View.VISIBLE);
                binding.clBothAxes.setVisibility(View.INVISIBLE);
                binding.clYAxis.setVisibility(View.INVISIBLE);
                binding.actvCoordinatesY.setVisibility(View.GONE);
                binding.vMiddle.setVisibility(View.GONE);
                binding.actvCoordinatesX.setVisibility(View.VISIBLE);
                binding.rbBoth.setChecked(false);
                binding.rbYAxis.setChecked(false);
                break;
            case Y_AXIS:
                binding.clXAxis.setVisibility(View.INVISIBLE);
                binding.clBothAxes.setVisibility(View.INVISIBLE);
                binding.clYAxis.setVisibility(View.VISIBLE);
                binding.actvCoordinatesY.setVisibility(View.VISIBLE);
                binding.vMiddle.setVisibility(View.GONE);
                binding.actvCoordinatesX.setVisibility(View.GONE);
                binding.rbXAxis.setChecked(false);
                binding.rbBoth.setChecked(false);
                break;
            case BOTH:
                binding.clXAxis.setVisibility(View.INVISIBLE);
                binding.clBothAxes.setVisibility(View.VISIBLE);
                binding.clYAxis.setVisibility(View.INVISIBLE);
                binding.actvCoordinatesY.setVisibility(View.VISIBLE);
                binding.vMiddle.setVisibility(View.VISIBLE);
                binding.actvCoordinatesX.setVisibility(View.VISIBLE);
                binding.rbXAxis.setChecked(false);
                binding.rbYAxis.setChecked(false);
                break;
            // Any other AxisMode value returns before axisMode is assigned, so the field keeps its
            // old mode and no views change.
            default:
                return;
        }

        // Stored only after the views have been switched to match the mode.
        this.axisMode = mode;
    }

    /**
     * Reacts only to a button becoming checked. The setChecked(false) calls that setAxisMode makes
     * on the other buttons fire this method again with isChecked false, and that check keeps them
     * from changing the mode.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ActivityBinding binding = this.getBinding();
        if(isChecked) {
            if(Intrinsics.areEqual(button, binding.rbXAxis)) {
                this.setAxisMode(AxisMode.X_AXIS);
            } else if(Intrinsics.areEqual(button, binding.rbBoth)) {
                this.setAxisMode(AxisMode.BOTH);
            } else if(Intrinsics.areEqual(button, binding.rbYAxis)) {
                this.setAxisMode(AxisMode.Y_AXIS);
            }
        }

    }

    /**
     * Records whether the toggle was on, then switches it off while the screen is paused. Example:
     * a toggle that is on at pause gives wasToggled true and the off icon; one that is off gives
     * wasToggled false and no change.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.wasToggled = this.getBinding().ivToggle.isSelected();
        if(this.wasToggled) {
            this.setToggleState(false);
        }

    }

    /**
     * Turns the toggle back on only when onPause found it on; a toggle that was off stays off.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if(this.wasToggled) {
            this.setToggleState(true);
        }

    }

    /**
     * Builds the main binding by inflating the layout without a parent and looking up each
     * required child in turn; a null at any step ends the chain without building the binding.
     */
    public final class ActivityBindingFactory extends Lambda<ActivityBinding> implements Function0<ActivityBinding> {
        public ActivityBindingFactory() {
            super(0);
        }

        @Override
        public final ActivityBinding invoke() {
            View rootView = SurfaceLevelActivity.this.getLayoutInflater().inflate(2131558448, null, false);
            // missingId is set just before each lookup to the id that the error reports if that
            // lookup returns null. Once the last lookup succeeds the method returns, so reaching
            // the end always means a view was missing.
            int missingId = 2131361849;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_header_action);
            if(ivBack != null) {
                missingId = 2131361851;
                // Some views are checked for presence only and are not kept in the binding.
                if((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.sl_iv_logo) != null) {
                    missingId = 2131361853;
                    AppCompatImageView ivFrame = ViewBindings.findChildViewById(rootView, R.id.sl_iv_h_bubble);
                    if(ivFrame != null) {
                        missingId = 2131361854;
                        AppCompatImageView ivShadow = ViewBindings.findChildViewById(rootView, R.id.sl_iv_h_bubble_end);
                        if(ivShadow != null) {
                            missingId = 2131361855;
                            AppCompatImageView ivTubeX = ViewBindings.findChildViewById(rootView, R.id.sl_iv_h_edge_bottom);
                            if(ivTubeX != null) {
                                missingId = 2131361856;
                                AppCompatImageView ivTubeY = ViewBindings.findChildViewById(rootView, R.id.sl_iv_h_edge_top);
                                if(ivTubeY != null) {
                                    missingId = 2131361857;
                                    AppCompatImageView ivBubbleAlt = ViewBindings.findChildViewById(rootView, R.id.sl_iv_dial_bubble);
                                    if(ivBubbleAlt != null) {
                                        missingId = 2131361858;
                                        AppCompatImageView ivScaleX = ViewBindings.findChildViewById(rootView, R.id.sl_iv_v_bubble);
                                        if(ivScaleX != null) {
                                            missingId = 2131361859;
                                            AppCompatImageView ivScaleY = ViewBindings.findChildViewById(rootView, R.id.sl_iv_v_bubble_end);
                                            if(ivScaleY != null) {
                                                missingId = 2131361860;
                                                AppCompatImageView ivGrid = ViewBindings.findChildViewById(rootView, R.id.sl_iv_v_edge_left);
                                                if(ivGrid != null) {
                                                    missingId = 2131361861;
                                                    AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, R.id.sl_iv_v_edge_right);
                                                    if(ivCenter != null) {
                                                        missingId = 2131361863;
                                                        AppCompatImageView ivOpenDialog = ViewBindings.findChildViewById(rootView, R.id.sl_iv_open_dialog);
                                                        if(ivOpenDialog != null) {
                                                            missingId = 2131361864;
                                                            AppCompatImageView ivDesign = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design);
                                                            if(ivDesign != null) {
                                                                missingId = 2131361866;
                                                                AppCompatImageView ivDesignOption2 = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design_2);
                                                                if(ivDesignOption2 != null) {
                                                                    missingId = 2131361867;
                                                                    AppCompatImageView ivDesignOption4 = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design_4);
                                                                    if(ivDesignOption4 != null) {
                                                                        missingId = 2131361868;
                                                                        AppCompatImageView ivDesignOption0 = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design_0);
                                                                        if(ivDesignOption0 != null) {
                                                                            missingId = 2131361869;
                                                                            AppCompatImageView ivDesignOption1 = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design_1);
                                                                            if(ivDesignOption1 != null) {
                                                                                missingId = 2131361870;
                                                                                AppCompatImageView ivDesignOption3 = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design_3);
                                                                                if(ivDesignOption3 != null) {
                                                                                    missingId = 2131361871;
                                                                                    AppCompatImageView ivDesignOption5 = ViewBindings.findChildViewById(rootView, R.id.sl_iv_design_5);
                                                                                    if(ivDesignOption5 != null) {
                                                                                        missingId = 2131361872;
                                                                                        AppCompatImageView ivDialAnchor = ViewBindings.findChildViewById(rootView, R.id.sl_iv_dial_anchor);
                                                                                        if(ivDialAnchor != null) {
                                                                                            missingId = 2131361873;
                                                                                            AppCompatImageView ivBubbleMain = ViewBindings.findChildViewById(rootView, R.id.sl_iv_bubble);
                                                                                            if(ivBubbleMain != null) {
                                                                                                missingId = 2131361875;
                                                                                                if((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.sl_iv_circle_back) != null) {
                                                                                                    missingId = 2131361878;
                                                                                                    AppCompatImageView ivDial = ViewBindings.findChildViewById(rootView, R.id.sl_iv_dial);
                                                                                                    if(ivDial != null) {
                                                                                                        missingId = 2131361879;
                                                                                                        if((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.sl_iv_h_tube_back) != null) {
                                                                                                            missingId = 2131361881;
                                                                                                            AppCompatImageView ivToggle = ViewBindings.findChildViewById(rootView, R.id.sl_iv_toggle);
                                                                                                            if(ivToggle != null) {
                                                                                                                missingId = 2131361887;
                                                                                                                if((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.sl_iv_v_tube_back) != null) {
                                                                                                                    missingId = 2131361889;
                                                                                                                    if((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.sl_iv_dial_icon) != null) {
                                                                                                                        missingId = 2131361890;
                                                                                                                        AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, R.id.sl_iv_marker);
                                                                                                                        if(ivMarker != null) {
                                                                                                                            missingId = 2131361917;
                                                                                                                            AppCompatTextView actvCoordinatesX = ViewBindings.findChildViewById(rootView, R.id.sl_tv_x);
                                                                                                                            if(actvCoordinatesX != null) {
                                                                                                                                missingId = 2131361918;
                                                                                                                                AppCompatTextView actvCoordinatesY = ViewBindings.findChildViewById(rootView, R.id.sl_tv_y);
                                                                                                                                if(actvCoordinatesY != null) {
                                                                                                                                    missingId = 2131362037;
                                                                                                                                    if((PhShimmerBannerAdView)ViewBindings.findChildViewById(rootView, R.id.container_shimmer) != null) {
                                                                                                                                        missingId = 2131362096;
                                                                                                                                        ConstraintLayout clBothAxes = ViewBindings.findChildViewById(rootView, R.id.sl_cl_both);
                                                                                                                                        if(clBothAxes != null) {
                                                                                                                                            missingId = 2131362100;
                                                                                                                                            ConstraintLayout clXAxis = ViewBindings.findChildViewById(rootView, R.id.sl_cl_x);
                                                                                                                                            if(clXAxis != null) {
                                                                                                                                                missingId = 2131362107;
                                                                                                                                                ConstraintLayout clSurfaceDial = ViewBindings.findChildViewById(rootView, R.id.sl_cl_dial);
                                                                                                                                                if(clSurfaceDial != null) {
                                                                                                                                                    // The inflated root itself is cast to
                                                                                                                                                    // CoordinatorLayout and passed to the binding twice,
                                                                                                                                                    // as the root view and as coordinatorRoot.
                                                                                                                                                    CoordinatorLayout coordinatorRoot = (CoordinatorLayout)rootView;
                                                                                                                                                    missingId = 2131362110;
                                                                                                                                                    ConstraintLayout clYAxis = ViewBindings.findChildViewById(rootView, R.id.sl_cl_y);
                                                                                                                                                    if(clYAxis != null) {
                                                                                                                                                        missingId = 2131362388;
                                                                                                                                                        if((LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.llc_top_bar) != null) {
                                                                                                                                                            missingId = 2131362439;
                                                                                                                                                            MaterialCardView mcvPermission = ViewBindings.findChildViewById(rootView, R.id.mcvPermission);
                                                                                                                                                            if(mcvPermission != null) {
                                                                                                                                                                missingId = 2131362442;
                                                                                                                                                                MaterialCardView mcvInfo = ViewBindings.findChildViewById(rootView, R.id.sl_mcv_info);
                                                                                                                                                                if(mcvInfo != null) {
                                                                                                                                                                    missingId = 2131362619;
                                                                                                                                                                    AppCompatRadioButton rbXAxis = ViewBindings.findChildViewById(rootView, R.id.sl_rb_x);
                                                                                                                                                                    if(rbXAxis != null) {
                                                                                                                                                                        missingId = 2131362620;
                                                                                                                                                                        AppCompatRadioButton rbBoth = ViewBindings.findChildViewById(rootView, R.id.sl_rb_both);
                                                                                                                                                                        if(rbBoth != null) {
                                                                                                                                                                            missingId = 2131362621;
                                                                                                                                                                            AppCompatRadioButton rbYAxis = ViewBindings.findChildViewById(rootView, R.id.sl_rb_y);
                                                                                                                                                                            if(rbYAxis != null) {
                                                                                                                                                                                missingId = 2131362848;
                                                                                                                                                                                View vMiddle = ViewBindings.findChildViewById(rootView, R.id.sl_v_middle);
                                                                                                                                                                                if(vMiddle != null) {
                                                                                                                                                                                    missingId = 2131362849;
                                                                                                                                                                                    View vLineX = ViewBindings.findChildViewById(rootView, R.id.sl_v_line_x);
                                                                                                                                                                                    if(vLineX != null) {
                                                                                                                                                                                        missingId = 2131362850;
                                                                                                                                                                                        View vLineY = ViewBindings.findChildViewById(rootView, R.id.sl_v_line_y);
                                                                                                                                                                                        if(vLineY != null) {
                                                                                                                                                                                            return new ActivityBinding(coordinatorRoot, ivBack, ivFrame, ivShadow, ivTubeX, ivTubeY, ivBubbleAlt, ivScaleX, ivScaleY, ivGrid, ivCenter, ivOpenDialog, ivDesign, ivDesignOption2, ivDesignOption4, ivDesignOption0, ivDesignOption1, ivDesignOption3, ivDesignOption5, ivDialAnchor, ivBubbleMain, ivDial, ivToggle, ivMarker, actvCoordinatesX, actvCoordinatesY, clBothAxes, clXAxis, clSurfaceDial, coordinatorRoot, clYAxis, mcvPermission, mcvInfo, rbXAxis, rbBoth, rbYAxis, vMiddle, vLineX, vLineY);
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
                        }
                    }
                }
            }

            // Reached only when a lookup failed; the resource name for missingId goes into the
            // NullPointerException message.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Inflates the dial popup layout and requires the rv_dials list in it; if the list is absent,
     * a NullPointerException names the missing id. The root is cast to LinearLayoutCompat.
     */
    public final class PopupBindingFactory extends Lambda<DialPopupBinding> implements Function0<DialPopupBinding> {
        public PopupBindingFactory() {
            super(0);
        }

        @Override
        public final DialPopupBinding invoke() {
            View popupView = SurfaceLevelActivity.this.getLayoutInflater().inflate(2131558491, null, false);
            RecyclerView dialList = ViewBindings.findChildViewById(popupView, R.id.rv_dials);
            if(dialList == null) {
                String resourceName = popupView.getResources().getResourceName(2131362667);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                return new DialPopupBinding((LinearLayoutCompat)popupView, dialList);
            }
        }
    }

    /**
     * Builds the AccelerometerReading from the application context rather than from the activity.
     */
    public final class SensorHelperFactory extends Lambda<AccelerometerReading> implements Function0<AccelerometerReading> {
        public SensorHelperFactory() {
            super(0);
        }

        @Override
        public final AccelerometerReading invoke() {
            return new AccelerometerReading(SurfaceLevelActivity.this.getApplicationContext());
        }
    }

    /**
     * Builds the update runnable from this activity and the value 1; resetReadings posts it on the
     * main handler and onDestroy removes it.
     */
    public final class UpdateRunnableFactory extends Lambda<UpdateRunnable> implements Function0<UpdateRunnable> {
        public UpdateRunnableFactory() {
            super(0);
        }

        @Override
        public final UpdateRunnable invoke() {
            return new UpdateRunnable(SurfaceLevelActivity.this, 1);
        }
    }

    /**
     * Inflates the inclinometer dialog layout once and caches the result, so every later access
     * gets the same dialog views.
     */
    public final class DialogBindingFactory extends Lambda<DialogInclinometerBinding> implements Function0<DialogInclinometerBinding> {
        public DialogBindingFactory() {
            super(0);
        }

        @Override
        public final DialogInclinometerBinding invoke() {
            return DialogInclinometerBinding.inflate(SurfaceLevelActivity.this.getLayoutInflater());
        }
    }

    /**
     * Wraps the dialog binding's root in a cancelable Material dialog, so the back button can
     * close it.
     */
    public final class LevelDialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
        public LevelDialogFactory() {
            super(0);
        }

        @Override
        public final Dialog invoke() {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SurfaceLevelActivity.this);
            int state = SurfaceLevelActivity.STATE_NONE;
            // This is the same cached binding whose buttons onCreate wires, so those listeners act
            // on the buttons inside the dialog that is shown.
            LinearLayoutCompat dialogRoot = ((DialogInclinometerBinding)SurfaceLevelActivity.this.dialogBinding$delegate.getValue()).rootView;
            builder.setView(dialogRoot);
            builder.setCancelable(true);
            return builder.create();
        }
    }

    /**
     * Builds the PermissionHelper for this activity; onClick resets and reuses this single
     * instance for every tap on mcvPermission.
     */
    public final class PermissionHelperFactory extends Lambda<PermissionHelper> implements Function0<PermissionHelper> {
        public PermissionHelperFactory() {
            super(0);
        }

        @Override
        public final PermissionHelper invoke() {
            return new PermissionHelper(SurfaceLevelActivity.this);
        }
    }

    /**
     * Builds the popup around the popup binding's root, with a horizontal list of dials driven by
     * the shared DialAdapter.
     */
    public final class DialPopupFactory extends Lambda<PopupWindow> implements Function0<PopupWindow> {
        public DialPopupFactory() {
            super(0);
        }

        @Override
        public final PopupWindow invoke() {
            RecyclerView dialList = ((DialPopupBinding)SurfaceLevelActivity.this.popupBinding$delegate.getValue()).rvDials;
            // setHasFixedSize tells RecyclerView that item changes do not alter the list's own
            // size, so notifyItemChanged does not force a full relayout.
            dialList.setHasFixedSize(true);
            // Setting the shared adapter here makes the popup list and the notifyItemChanged calls
            // in onDialChosen refer to the same adapter, so changed flags appear when items are
            // redrawn.
            dialList.setAdapter(SurfaceLevelActivity.this.getDialAdapter());
            dialList.setLayoutManager(new LinearLayoutManager(SurfaceLevelActivity.this, RecyclerView.HORIZONTAL, false));
            return new PopupWindow(((DialPopupBinding)SurfaceLevelActivity.this.popupBinding$delegate.getValue()).rootView, -1, -2);
        }
    }
}
