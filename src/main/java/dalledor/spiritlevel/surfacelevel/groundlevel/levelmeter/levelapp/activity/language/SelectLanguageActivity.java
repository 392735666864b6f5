/*
 * Shows a fixed list of sixteen languages in a RecyclerView, lets the user pick one, and then
 * stores and applies that choice. onCreate fills the shared Calibrator.languages list, marks the
 * saved language as selected and moves it to index 0, so that selectedPosition, which starts at 0,
 * points at it. onLanguageSelected moves the selected flag from row to row and keeps
 * selectedPosition up to date. The apply button reads the item at selectedPosition, writes its
 * code and title to the bubblePrefs preferences, sets the default and resource locale, and starts
 * the guidance screen or the main screen in a fresh task. Close and back end the whole app when
 * the screen was opened from the splash path.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import insets.InsetsListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;

import androidx.core.content.ContextCompat;

import adapter.LanguageAdapter;
import adapter.LanguageAdapter.OnLanguageClickListener;

import model.LanguageItem;

import app.chart.Calibrator;

import com.google.android.material.card.MaterialCardView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Locale;

import databinding.LanguageBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLanguageActivity extends AppCompatActivity implements View.OnClickListener, OnLanguageClickListener {

    public static final int DEFAULT_POSITION = 0;


    /**
     * Inflates the layout on first access and checks that each required child exists. missingId is
     * updated before each lookup, so the exception names the first view that was not found. The
     * root LinearLayoutCompat is passed twice, once as the root view and once as the root layout.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<LanguageBinding>() {
        @Override
        public final LanguageBinding invoke() {
            View root = getLayoutInflater().inflate(2131558443, null, false);

            int missingId = R.id.apply;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(root, R.id.apply);
            if (materialCardView != null) {
                missingId = R.id.close_btn;
                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(root, R.id.close_btn);
                if (appCompatImageView != null) {
                    missingId = R.id.container_shimmer;
                    if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(root, R.id.container_shimmer)) != null) {
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) root;

                        missingId = R.id.recyclerViewLanguages;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerViewLanguages);
                        if (recyclerView != null) {
                            missingId = R.id.topBar;
                            if (((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.topBar)) != null) {
                                return new LanguageBinding(linearLayoutCompat, materialCardView, appCompatImageView, linearLayoutCompat, recyclerView);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
    });
    public LanguageAdapter adapter;
    /**
     * Index into Calibrator.languages of the row that is currently flagged as selected. It starts
     * at 0 because onCreate moves the saved language to index 0.
     */
    public int selectedPosition;
    /**
     * Launch origin, read from the fromWhere extra. The default value splash makes back and close
     * end the app.
     */
    public String fromWhere = "splash";


    /**
     * Clears the flag on the item that was selected before, sets it on the tapped item and redraws
     * only those two rows. For example, moving from row 0 to row 3 refreshes rows 3 and 0, and
     * then selectedPosition becomes 3. Tapping the row that is already selected clears and then
     * sets the same item, so it stays selected.
     */
    @Override
    public final void onLanguageSelected(int position, LanguageItem languageItem) {
        Calibrator.languages.get(selectedPosition).selected = false;
        languageItem.selected = true;

        RecyclerView.Adapter currentAdapter = adapter;
        // adapter is only assigned in onCreate, so this check throws if a tap arrives before that.
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        currentAdapter.notifyItemChanged(position);
        RecyclerView.Adapter currentAdapter2 = adapter;
        if (currentAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        currentAdapter2.notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }


    /**
     * Close behaves like back, apply commits the choice, and any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        LanguageBinding binding = (LanguageBinding) this.binding.getValue();
        if (!Intrinsics.areEqual(view, binding.closeButton)) {
            if (!Intrinsics.areEqual(view, binding.applyButton)) {
                return;
            }

            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SharedPreferences.Editor editor = applicationContext.getSharedPreferences("bubblePrefs", 0).edit();
            editor.putBoolean("app_language973", false);
            editor.apply();
            // The choice is read from the shared list at selectedPosition, so the adapter rows and
            // Calibrator.languages must hold the same items in the same order.
            String languageCode = Calibrator.languages.get(selectedPosition).languageCode;
            Intrinsics.checkNotNullParameter(languageCode, "languageCode");

            SharedPreferences.Editor localeEditor = getSharedPreferences("bubblePrefs", Context.MODE_PRIVATE).edit();
            localeEditor.putString("selectedLocale973", languageCode);
            localeEditor.apply();

            // Locale.setDefault changes the JVM default, and updateConfiguration changes these
            // resources, so strings resolved through them afterwards use the new language.
            final Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);

            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            // The title is saved next to the code so that the language name can be read back
            // without searching the list again.
            String languageTitle = Calibrator.languages.get(selectedPosition).title;
            SharedPreferences.Editor titleEditor = getSharedPreferences("bubblePrefs", Context.MODE_PRIVATE).edit();
            titleEditor.putString("languageTitle973", languageTitle);
            titleEditor.apply();
            Intent intent;
            // showGuidanceScreen973 defaults to true, so when no value is stored the guidance
            // screen opens. That branch also sets the helper's intro_complete preference to true.
            boolean showGuidance = getSharedPreferences("bubblePrefs", 0).getBoolean("showGuidanceScreen973", true);
            if (showGuidance) {
                intent = new Intent(getApplicationContext(), UserGuidanceActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(268468224);
                PremiumHelper premiumHelper = PremiumHelper.getInstance();
                Boolean introComplete = Boolean.TRUE;
                premiumHelper.preferences.put(introComplete, "intro_complete");
            } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(268468224);
            }
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in its task, so back from
            // the next screen does not return here.
            finishAffinity();
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calibrator.setup(this);

        Window mainWindow = getWindow();

        mainWindow.setStatusBarColor(ContextCompat.getColor(this, 2131099820));
        mainWindow.setNavigationBarColor(Color.BLACK);

        Lazy lazy = this.binding;
        // This first getValue inflates and checks the layout; later calls in this method return
        // the same binding.
        setContentView(((LanguageBinding) lazy.getValue()).rootView);
        // FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(128);
        LinearLayoutCompat linearLayoutCompat = ((LanguageBinding) lazy.getValue()).rootLayout;
        InsetsListener listener = new InsetsListener(19);
        ViewCompat.setOnApplyWindowInsetsListener(linearLayoutCompat, listener);
        this.adapter = new LanguageAdapter(this);
        ArrayList<LanguageItem> languages = Calibrator.languages;

        // The list is a shared static field, so it is cleared first; otherwise opening the screen
        // again would add the entries twice.
        languages.clear();
        languages.add(new LanguageItem(2131231068, "Arabic - العربية", "ar"));
        languages.add(new LanguageItem(2131231107, "Chinese - 中文", "zh"));
        languages.add(new LanguageItem(2131231119, "Dutch - Nederlands", "nl"));
        languages.add(new LanguageItem(2131231122, "English - Default", "en"));
        languages.add(new LanguageItem(2131231129, "French - Français", "fr"));
        languages.add(new LanguageItem(2131231130, "German - Deutsch", "de"));
        languages.add(new LanguageItem(2131231140, "Indonesian - Bahasa Indonesia", "in"));
        languages.add(new LanguageItem(2131231141, "Italian - Italiano", "it"));
        languages.add(new LanguageItem(2131231142, "Japanese - 日本", "ja"));
        languages.add(new LanguageItem(2131231144, "Korean - 한국어", "ko"));
        languages.add(new LanguageItem(2131231123, "Persian - فارسی", "fa"));
        languages.add(new LanguageItem(2131231171, "Portuguese - Português", "pt"));
        languages.add(new LanguageItem(2131231185, "Russian - Русский", "ru"));
        languages.add(new LanguageItem(2131231194, "Spanish - Español", "es"));
        languages.add(new LanguageItem(2131231203, "Thai - ไทย", "th"));
        languages.add(new LanguageItem(2131231204, "Turkish - Türkçe", "tr"));

        String selectedCode = "en";
        // If no entry has the saved code, every item ends up unselected, while selectedPosition
        // still refers to row 0.
        String savedCode = getSharedPreferences("bubblePrefs", 0).getString("selectedLocale973", "en");
        if (savedCode != null) {
            selectedCode = savedCode;
        }
        // Mark the saved language and move it to the top of the list
        int index = 0;
        ArrayList<LanguageItem> languageItems;
        // Each item is visited once. Removing at index and inserting at 0 shifts the earlier items
        // down by one, so the element now at index has already been checked. For example, with a
        // saved fr at index 4, the list becomes fr, ar, zh, nl, en, de and so on, and index moves
        // to 5, which still holds de.
        while (true) {
            languageItems = Calibrator.languages;

            if (index >= languageItems.size()) {
                break;
            }
            Object item = languageItems.get(index);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            LanguageItem languageItem = (LanguageItem) item;
            if (Intrinsics.areEqual(languageItem.languageCode, selectedCode)) {
                languageItem.selected = true;
                Object removed = languageItems.remove(index);
                Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                languageItems.add(0, (LanguageItem) removed);
            } else {
                languageItem.selected = false;
            }
            index++;
        }

        // fromWhere stays splash when the intent carries no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("fromWhere", "splash");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.fromWhere = string;
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, 2131100541));

        LanguageBinding binding = (LanguageBinding) lazy.getValue();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.getRecycledViewPool().clear();
        LanguageAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ListAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The adapter gets the same LanguageItem objects whose selected flags onLanguageSelected
        // changes, which is why notifyItemChanged is enough to redraw the selection.
        adapter2.submitList(languageItems);
        LanguageAdapter adapter3 = this.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Row taps reach onLanguageSelected through this listener.
        adapter3.clickListener = this;
        LanguageBinding binding2 = (LanguageBinding) lazy.getValue();

        binding2.closeButton.setOnClickListener(this);
        binding2.applyButton.setOnClickListener(this);
    }

    /**
     * super finishes this screen. When the screen came from splash, the whole task is also
     * finished and the process ends, so the app closes rather than going back to an earlier
     * screen.
     */
    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        String origin = this.fromWhere;


        if (Intrinsics.areEqual(origin, "splash")) {
            finishAffinity();
            System.exit(0);
            // Not reached in practice, because System.exit halts the JVM.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }


    }
}
