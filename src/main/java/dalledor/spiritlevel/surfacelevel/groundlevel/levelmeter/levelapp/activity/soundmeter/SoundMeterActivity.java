/*
 * Runs a sound-level screen: it inflates and checks its layout, records audio into a temporary
 * file in app storage, and shows readings from one shared SoundSample as min, average and max
 * text, a numeric value, a rotated needle and a chart entry. A Handler on the main looper does
 * every reading-driven view update when it receives message code 1, reading mSoundSample each
 * time, so that sample is shared between the UI thread and whatever posts the message. onCreate
 * must run first, because it creates the recorder, chart helper and sample that the other
 * lifecycle methods use without null checks. onPause and onDestroy stop the recorder and delete
 * its file, and onResume restarts recording through startRecording only after a pause.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter;

import clicks.ButtonClickListener;

import insets.InsetsListener;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.chart.Calibrator;
import app.chart.RealtimeChart;
import app.listeners.ControlClickListener;
import app.listeners.ActivityActionClickListener;
import app.ui.ViewClickListener;

import databinding.SoundMeterBinding;
import permissions.PermissionHelper;
import model.SoundSample;
import tasks.DelayedActivityTask;
import callbacks.PermissionResultCallback;

import com.chart.chartlib.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public final class SoundMeterActivity extends AppCompatActivity {

    // Inflates the layout and binds its views, failing on the first missing required view.
    public final Lazy<SoundMeterBinding> viewBinding = LazyKt.lazy(() -> {
        // The layout is inflated with no parent; the result becomes the activity content when
        // onCreate calls setContentView.
        View view = getLayoutInflater().inflate(2131558445, null, false);
        // id always holds the last ID looked up, so when a lookup fails the break leaves it naming
        // the missing view for the error message below.
        int id;
        missingView:
        {
            id = 2131361849;
            AppCompatImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) break missingView;
            id = 2131362034;
            // Several views, like this one, are only checked for presence and are not passed to
            // the binding.
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362037;
            if ((PhShimmerBannerAdView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362090;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingView;
            // The inflated root is itself the ConstraintLayout; it is passed to the binding twice,
            // as root and as the layout that onCreate gives window insets.
            ConstraintLayout root = (ConstraintLayout) view;
            id = 2131362138;
            TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingView;
            id = 2131362139;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362388;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362397;
            LineChart chart = ViewBindings.findChildViewById(view, id);
            if (chart == null) break missingView;
            id = 2131362399;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362428;
            TextView maxText = ViewBindings.findChildViewById(view, id);
            if (maxText == null) break missingView;
            id = 2131362429;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362439;
            MaterialCardView materialCard = ViewBindings.findChildViewById(view, id);
            if (materialCard == null) break missingView;
            id = 2131362453;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362454;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362457;
            TextView minText = ViewBindings.findChildViewById(view, id);
            if (minText == null) break missingView;
            id = 2131362459;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362461;
            TextView avgText = ViewBindings.findChildViewById(view, id);
            if (avgText == null) break missingView;
            id = 2131362498;
            ImageView needle = ViewBindings.findChildViewById(view, id);
            if (needle == null) break missingView;
            id = 2131362571;
            CardView stopCard = ViewBindings.findChildViewById(view, id);
            if (stopCard == null) break missingView;
            id = 2131362572;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362573;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362588;
            CardView startCard = ViewBindings.findChildViewById(view, id);
            if (startCard == null) break missingView;
            id = 2131362589;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362590;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362633;
            CardView actionCard = ViewBindings.findChildViewById(view, id);
            if (actionCard == null) break missingView;
            id = 2131362634;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            id = 2131362635;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingView;
            // Reached only when every lookup above found its view.
            return new SoundMeterBinding(root, backButton, root, valueText, chart, maxText, materialCard,
                    minText, avgText, needle, stopCard, startCard, actionCard);
        }
        // getResourceName turns the failed ID into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    });
    public RealtimeChart mChartHelper;
    /**
     * Degrees of needle rotation per unit of amplitude: an amplitude of 100 turns the needle 180
     * degrees.
     */
    public final double mScale = 1.8;
    public AudioRecorder mRecorder;
    /**
     * Volatile, like mIsStart and mIsRunning, so writes made on the main thread are seen by other
     * threads without locking.
     */
    public volatile Thread mThread;
    public SoundSample mSoundSample;
    /**
     * Flips between 0 and 1 on each update message.
     */
    public int mTick;
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public boolean mIsRecording;
    public volatile boolean mIsStart = true;
    public boolean mIsPaused;
    public volatile boolean mIsRunning = true;
    public static final int initialLevel = 0;
    public boolean hasVisitedWhileRunning;

    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 1 changes anything; other codes are passed to super and otherwise
            // ignored.
            if (msg.what == 1) {
                SoundMeterActivity soundMeterActivity = SoundMeterActivity.this;
                TextView textView = soundMeterActivity.getBinding().minText;
                SoundSample soundSample = soundMeterActivity.mSoundSample;
                // The int cast truncates toward zero, so a minDb of 42.9 shows as "42 dB".
                textView.setText(((Object) (soundSample != null ? Integer.valueOf((int) soundSample.minDb) : null)) + " dB");

                SoundMeterActivity soundMeterActivity2 = SoundMeterActivity.this;
                TextView textView2 = soundMeterActivity2.getBinding().avgText;
                SoundSample soundSample2 = soundMeterActivity2.mSoundSample;
                // The average is the midpoint of min and max, not a mean over samples: min 40 and
                // max 80 give "60 dB".
                Integer valueOf = soundSample2 != null ? Integer.valueOf((int) ((soundSample2.minDb + soundSample2.maxDb) / 2)) : null;
                textView2.setText(((Object) valueOf) + " dB");

                SoundMeterActivity soundMeterActivity3 = SoundMeterActivity.this;
                TextView textView3 = soundMeterActivity3.getBinding().maxText;
                SoundSample soundSample3 = soundMeterActivity3.mSoundSample;
                textView3.setText(((Object) (soundSample3 != null ? Integer.valueOf((int) soundSample3.maxDb) : null)) + " dB");

                SoundMeterActivity soundMeterActivity4 = SoundMeterActivity.this;
                TextView textView4 = soundMeterActivity4.getBinding().valueText;
                SoundSample soundSample4 = soundMeterActivity4.mSoundSample;
                textView4.setText(String.valueOf(soundSample4 != null ? Integer.valueOf((int) soundSample4.amplitude) : null));

                SoundMeterActivity soundMeterActivity5 = SoundMeterActivity.this;
                ImageView imageView = soundMeterActivity5.getBinding().needle;
                SoundSample soundSample5 = soundMeterActivity5.mSoundSample;
                // Amplitude is truncated before scaling: 50.7 becomes 50, which times 1.8 gives a
                // rotation of 90 degrees.
                Double valueOf2 = soundSample5 != null ? Double.valueOf(((int) soundSample5.amplitude) * soundMeterActivity5.mScale) : null;
                imageView.setRotation((float) (valueOf2.doubleValue() + 0.0f));
                RealtimeChart realtimeChart = SoundMeterActivity.this.mChartHelper;
                if (realtimeChart != null) {
                    SoundSample soundSample6 = SoundMeterActivity.this.mSoundSample;
                    // The chart gets the untruncated amplitude, unlike the text and needle.
                    Float valueOf3 = soundSample6 != null ? Float.valueOf(soundSample6.amplitude) : null;
                    realtimeChart.addEntry(valueOf3.floatValue());
                }
                // Example: a tick of 0 becomes 1, and 1 goes back to 0.
                int i = SoundMeterActivity.this.mTick;
                if (i == 1) {
                    SoundMeterActivity.this.mTick = 0;
                } else {
                    SoundMeterActivity.this.mTick = i + 1;
                }
            }
        }
    };
    public boolean clickEnabled = true;

    public SoundMeterActivity() {
        // Registering in the constructor happens before the activity starts, as AndroidX requires
        // for result launchers; the callback receives the permission grant results.
        androidx.activity.result.ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this, 1));
        this.permissionLauncher = launcher;
    }

    public final SoundMeterBinding getBinding() {
        return (SoundMeterBinding) this.viewBinding.getValue();
    }

    /**
     * The helper is built on the first call here, not at construction, even though its field is
     * declared below.
     */
    public final PermissionHelper getSoundHelper() {
        return (PermissionHelper) this.soundHelper.getValue();
    }

    public final Lazy<PermissionHelper> soundHelper = LazyKt.lazy(() -> new PermissionHelper(this));

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the first getBinding call inflates the
        // layout with resources in the chosen language; a missing preference falls back to "en".
        String selectedLocale = getSharedPreferences("bubblePrefs", 0).getString("selectedLocale973", "en");
        Locale locale = new Locale(selectedLocale != null ? selectedLocale : "en");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        getWindow().requestFeature(1);
        Window window = getWindow();
        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, 2131100541));
        setContentView(getBinding().root);
        getWindow().addFlags(128);
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().mainLayout, new InsetsListener(21));
        // minDb starts at 500 and amplitude at 10, so an update that arrives before any other
        // write shows "500 dB" as minimum and turns the needle 18 degrees.
        SoundSample soundSample = new SoundSample();
        soundSample.minDb = 500.0f;
        soundSample.amplitude = 10.0f;
        this.mSoundSample = soundSample;
        LineChart lineChart = getBinding().mChart;
        // The chart helper wraps the layout's LineChart; setupChart is called once the recorder
        // also exists.
        this.mChartHelper = new RealtimeChart(this, lineChart);
        getBinding().needle.setRotation(0.0f);
        // onPause and onDestroy call this recorder without a null check, so it must exist before
        // either can run.
        this.mRecorder = new AudioRecorder();
        RealtimeChart realtimeChart = this.mChartHelper;
        if (realtimeChart != null) {
            realtimeChart.setupChart();
        }
        // Each listener gets the activity and an int selector; the material card and start button
        // get the same listener type and selector, so both lead to the same action.
        getBinding().backButton.setOnClickListener(new ButtonClickListener(this, 3));
        getBinding().materialCard.setOnClickListener(new ActivityActionClickListener(this, 3));
        getBinding().startButton.setOnClickListener(new ActivityActionClickListener(this, 3));
        getBinding().stopButton.setOnClickListener(new ControlClickListener(this, 1));
        getBinding().actionCard.setOnClickListener(new ViewClickListener(this, 3));
        // Logged on every onCreate, including when the activity is recreated.
        PremiumHelper.getInstance().analytics.logEvent("sound_screen", new Bundle[]{null});
    }

    @Override 
    public void onDestroy() {
        // Clearing mIsRunning is the only signal given to the worker here; the thread is not
        // joined or waited on.
        if (this.mThread != null) {
            this.mIsRunning = false;
            this.mThread = null;
        }
        // Stops the recorder and removes its temporary output file.
        // stop() is called before the output file is read and deleted. The field is then cleared so
        // later code never reuses the deleted file.
        this.mRecorder.stop();
        File outputFile = this.mRecorder.outputFile;
        if (outputFile != null) {
            outputFile.delete();
            this.mRecorder.outputFile = null;
        }
        super.onDestroy();
    }

    @Override 
    public void onPause() {
        super.onPause();
        // mIsPaused lets the next onResume restart recording; mIsStart is cleared until
        // startRecording sets it again.
        this.mIsStart = false;
        this.mIsPaused = true;
        // Same cleanup as onDestroy, so a later startRecording writes a new temp.amr instead of
        // appending to the old one.
        this.mRecorder.stop();
        File outputFile = this.mRecorder.outputFile;
        if (outputFile != null) {
            outputFile.delete();
            this.mRecorder.outputFile = null;
        }
        // Unlike onDestroy, mIsRunning is left true here; only the thread reference is dropped.
        this.mThread = null;
    }

    @Override 
    public void onResume() {
        super.onResume();
        // The first onResume after onCreate does nothing, because mIsPaused starts false and only
        // onPause sets it.
        if (this.mIsPaused && this.hasVisitedWhileRunning) {
            // Recording is about to resume, so the stop control replaces the start control.
            getBinding().startButton.setVisibility(View.GONE);
            getBinding().stopButton.setVisibility(View.VISIBLE);
            RealtimeChart realtimeChart = this.mChartHelper;
            // The chart is set up again only when its started flag is false.
            Boolean valueOf = realtimeChart != null ? Boolean.valueOf(realtimeChart.started) : null;
            if (!valueOf.booleanValue()) {
                RealtimeChart realtimeChart2 = this.mChartHelper;
                if (realtimeChart2 != null) {
                    realtimeChart2.setupChart();
                }
            }
            startRecording();
        }
    }

    public final void startRecording() {
        // The target path is SoundMeter/temp.amr under the app's internal files directory; dir
        // becomes null when the folder is missing and cannot be created.
        File dir = new File(getFilesDir(), "SoundMeter");
        boolean exists = dir.exists();
        File file = null;
        if (!exists && !dir.mkdir()) {
            dir = null;
        }
        if (dir != null) {
            File file2 = new File(dir, "temp.amr");
            try {
                // An existing temp file is reused; if creating it fails or throws, file stays null
                // and the toast in the else branch below is shown.
                if (file2.exists() || file2.createNewFile()) {
                    file = file2;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (file != null) {
            try {
                AudioRecorder soundRecorder = this.mRecorder;
                if (soundRecorder != null) {
                    soundRecorder.outputFile = file;
                }
                // When start() reports failure, a toast is shown, no thread is created and mThread
                // is left unchanged.
                if (!this.mRecorder.start()) {
                    Toast.makeText(this, getResources().getString(2131952129), 0).show();
                } else {
                    // The worker starts only after the recorder's start() reports success.
                    Thread thread = new Thread(new DelayedActivityTask(this, 6));
                    this.mThread = thread;
                    thread.start();
                }
            } catch (Exception e2) {
                // Catches any exception from assigning the file, starting the recorder or starting
                // the thread.
                Toast.makeText(this, getResources().getString(2131952070), 0).show();
                e2.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(2131951973), 1).show();
        }
        // Set on every path, including the failure paths above.
        this.mIsStart = true;
    }
}
