/*
 * Shows an on-screen ruler that starts in inches and lets the user change the unit through a
 * dialog. The binding is inflated lazily and checked view by view. onCreate then sets the ruler to
 * inches with a coefficient of 1.0, shows only the inches board and labels the unit button to
 * match. The unit button opens a dialog whose three option buttons each get a
 * RulerUnitClickListener that carries the dialog, an index from 0 to 2 and this activity. The
 * close button acts as back, and opening the screen logs a ruler_screen analytics event.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.rulermeter;

import androidx.core.view.ViewCompat;

import insets.InsetsListener;

import dialog.RulerDialogBinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerCmBoard;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerInchesBoard;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerMmBoard;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerView;

import androidx.core.content.ContextCompat;

import app.chart.Calibrator;

import clicklisteners.RulerUnitClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zipoapps.ads.PhShimmerBannerAdView;
import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import databinding.RulerBinding;

import units.RulerUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class RulerMeterActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_UNIT_INDEX = 0;


    /**
     * Fails on the first required view that is not found and names its ID in the message. The root
     * ConstraintLayout serves as both the root view and the root layout. The title image, the ad
     * view and the main layout are checked for presence but are not kept in the binding.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<RulerBinding>() {
        @Override
        public final RulerBinding invoke() {
            View root = getLayoutInflater().inflate(R.layout.activity_ruler_meter, null, false);

            int missingId = R.id.btnSave;
            AppCompatButton appCompatButton = ViewBindings.findChildViewById(root, R.id.btnSave);
            if (appCompatButton != null) {
                missingId = R.id.close_btn;
                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(root, R.id.close_btn);
                if (appCompatImageView != null) {
                    missingId = R.id.ac_iv_ruler_title;
                    if (((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ac_iv_ruler_title)) != null) {
                        missingId = R.id.banner_big_native_ad_view_home;
                        if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(root, R.id.banner_big_native_ad_view_home)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) root;
                            missingId = R.id.main;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.main)) != null) {
                                missingId = R.id.ruler_view_cmboard_board;
                                RulerCmBoard rulerCmBoard = ViewBindings.findChildViewById(root, R.id.ruler_view_cmboard_board);
                                if (rulerCmBoard != null) {
                                    missingId = R.id.ruler_view_cmboard_imperial_board;
                                    RulerInchesBoard rulerInchesBoard = ViewBindings.findChildViewById(root, R.id.ruler_view_cmboard_imperial_board);
                                    if (rulerInchesBoard != null) {
                                        missingId = R.id.ruler_view_mmboard_board_metric;
                                        RulerMmBoard rulerMmBoard = ViewBindings.findChildViewById(root, R.id.ruler_view_mmboard_board_metric);
                                        if (rulerMmBoard != null) {
                                            missingId = R.id.rulerview;
                                            RulerView rulerView = ViewBindings.findChildViewById(root, R.id.rulerview);
                                            if (rulerView != null) {

                                                return new RulerBinding(constraintLayout, appCompatButton, appCompatImageView, constraintLayout, rulerCmBoard, rulerInchesBoard, rulerMmBoard, rulerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
    });

    /**
     * Every call goes through the same Lazy, so the layout is inflated only once and then reused.
     */
    public final RulerBinding getBinding() {
        return (RulerBinding) binding.getValue();
    }


    /**
     * Only the close and unit buttons are handled; taps on any other view do nothing.
     */
    @Override
    public void onClick(View view) {
        RulerBinding binding = getBinding();
        if (Intrinsics.areEqual(view, binding.closeButton)) {
            onBackPressed();
        } else if (Intrinsics.areEqual(view, binding.unitButton)) {

            // Any exception while building or showing the dialog is printed and then swallowed, so
            // a failure leaves the screen unchanged and shows no dialog.
            try {
                RulerDialogBinding dialogBinding = RulerDialogBinding.inflate(getLayoutInflater());
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                ConstraintLayout root = (ConstraintLayout) dialogBinding.root;
                // Because the dialog is cancelable, back or a tap outside it dismisses it without
                // choosing a unit.
                builder.setView(root).setCancelable(true);
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the dialog layout's own shape show
                    // instead of the default dialog frame.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The listeners are created in the order third, first, second, but each index
                // matches its button's position: 0 for the first button, 1 for the second and 2
                // for the third.
                dialogBinding.thirdOptionButton.setOnClickListener(new RulerUnitClickListener(alertDialog, 2, this));
                dialogBinding.firstOptionButton.setOnClickListener(new RulerUnitClickListener(alertDialog, 0, this));
                dialogBinding.secondOptionButton.setOnClickListener(new RulerUnitClickListener(alertDialog, 1, this));
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calibrator.setup(this);
        // This is the first access to the binding, so it inflates the layout here.
        setContentView(getBinding().rootView);
        // FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(128);
        ConstraintLayout constraintLayout = getBinding().rootLayout;

        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new InsetsListener(26));
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, R.color.ruler_status_bar));
        RulerBinding binding = getBinding();
        // The starting state must agree across the ruler, the button label and the boards: the
        // inches unit, a coefficient of 1.0, the IN label, and only the inches board visible (0 is
        // VISIBLE, 8 is GONE).
        binding.rulerView.setRulerCoefficient(1.0f);
        binding.rulerView.setRulerUnit(RulerUnit.IN);
        String string = getResources().getString(R.string.unit);
        // The label is the localized unit string followed by IN, for example Unit IN when that
        // string is Unit.
        String unitLabel = string + " IN";
        binding.unitButton.setText(unitLabel);
        getBinding().inchesBoard.setVisibility(0);
        getBinding().cmBoard.setVisibility(8);
        getBinding().mmBoard.setVisibility(8);
        RulerBinding binding2 = getBinding();

        // The listeners are attached last, after every view is already in its starting state.
        binding2.closeButton.setOnClickListener(this);
        binding2.unitButton.setOnClickListener(this);
        Bundle[] bundleArr = {null};
        // The event is passed a one-element array that holds a null Bundle as its parameters.
        PremiumHelper.getInstance().analytics.logEvent("ruler_screen", bundleArr);
    }
}
