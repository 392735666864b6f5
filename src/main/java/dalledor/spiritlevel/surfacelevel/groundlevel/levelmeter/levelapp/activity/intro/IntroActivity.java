/*
 * Acts as a launch screen that applies the saved language, sets the intro layout and at once
 * forwards to the next screen. It reads a locale code and two boolean flags from the bubblePrefs
 * shared preferences: a pending language choice leads to SelectLanguageActivity, a pending
 * guidance screen leads to UserGuidanceActivity and records the intro as complete in PremiumHelper
 * preferences, and otherwise MainActivity opens. The activity finishes itself in onCreate right
 * after starting the chosen screen.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.intro;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import insets.InsetsListener;

import androidx.viewbinding.ViewBindings;

import X0.HandlerRunnable;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import m1.IntroBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import java.util.Locale;

public final class IntroActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Checks five views in the order left_im, left_tv, leftGuideLine, leftLinear, rightLinear, yet
     * the binding keeps only the root ConstraintLayout, passed as both root and container. For the
     * first two missingId is set before the lookup and for the last three in the else branch after
     * it, so in each case the throw names the first view not found.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<IntroBinding>() {
        public IntroBinding invoke() {
            View root = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
            int missingId = R.id.left_im;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(root, R.id.left_im);
            if (appCompatImageView != null) {
                missingId = R.id.left_tv;
                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(root, R.id.left_tv);
                if (appCompatTextView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    Guideline guideline = ViewBindings.findChildViewById(root, R.id.leftGuideLine);
                    if (guideline != null) {
                        LinearLayoutCompat leftLinear = ViewBindings.findChildViewById(root, R.id.leftLinear);
                        if (leftLinear != null) {
                            LinearLayoutCompat rightLinear = ViewBindings.findChildViewById(root, R.id.rightLinear);
                            if (rightLinear != null) {
                                return new IntroBinding(constraintLayout, constraintLayout);
                            }
                            missingId = R.id.rightLinear;
                        } else {
                            missingId = R.id.leftLinear;
                        }
                    } else {
                        missingId = R.id.leftGuideLine;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
    });
    /**
     * Bound to the main looper, so runnables posted from onPause run on the UI thread after
     * onPause returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // "en" is the fallback when no locale was saved; the null check covers getString, which
        // the platform declares as nullable.
        String string = getSharedPreferences("bubblePrefs", 0).getString("selectedLocale973", "en");
        if (string == null) {
            string = "en";
        }
        // The default locale and the resource configuration are updated before setContentView, so
        // the layout inflates its strings in the saved language.
        Locale locale = new Locale(string);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView((((IntroBinding) this.binding.getValue()).root));
        ConstraintLayout constraintLayout = ((IntroBinding) this.binding.getValue()).container;
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new InsetsListener(18));
        getWindow().addFlags(128);
        Intent intent;
        // Both flags default to true, so a first run with nothing saved opens the language screen;
        // the guidance screen is chosen only once the language flag is false, and MainActivity
        // only when both are false.
        if (getSharedPreferences("bubblePrefs", 0).getBoolean("app_language973", true)) {
            intent = new Intent(getApplicationContext(), SelectLanguageActivity.class);
            intent.putExtra("fromWhere", "splash");
        } else if (getSharedPreferences("bubblePrefs", 0).getBoolean("showGuidanceScreen973", true)) {
            intent = new Intent(getApplicationContext(), UserGuidanceActivity.class);
            // The guidance and main routes add the same flag set, while the language route adds
            // none.
            intent.addFlags(268468224);
            PremiumHelper premiumHelper = PremiumHelper.getInstance();
            Boolean completed = Boolean.TRUE;
            // The intro is marked complete only on the guidance route.
            premiumHelper.preferences.put(completed, "intro_complete");
        } else {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(268468224);
        }
        startActivity(intent);
        // finish does not return from onCreate, so the window calls below still run on the
        // finishing activity.
        finish();
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_gray_1));
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling the task is removed and the process exits; the throw
        // after System.exit is not reached because exit does not return normally.
        super.onBackPressed();
        finishAndRemoveTask();
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Each pause posts a HandlerRunnable built with this activity and 0 to the main-thread
        // handler.
        this.handler.post(new HandlerRunnable(this, 0));
    }


}
