/*
 * Wraps a navigation drawer that is already inflated. bind takes its root and finds the home,
 * tool, guidance, language, privacy, rating and share rows plus the language label. It returns a
 * binding whose every field is non-null and otherwise throws a NullPointerException naming the
 * first absent id. The root must be a LinearLayoutCompat, and getRoot gives it back.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

public final class LayoutDrawerBinding {
    private final LinearLayoutCompat rootView;
    public final LinearLayoutCompat llcHome;
    public final LinearLayoutCompat llcCompass;
    public final LinearLayoutCompat llcDalleDor;
    public final LinearLayoutCompat llcSurfaceLevel;
    public final LinearLayoutCompat llcRulerMeter;
    public final LinearLayoutCompat llcAppGuidance;
    public final LinearLayoutCompat llcLanguage;
    public final LinearLayoutCompat llcPrivacyPolicy;
    public final LinearLayoutCompat llcRateUs;
    public final LinearLayoutCompat llcShare;
    public final AppCompatTextView tvLanguage;

    private LayoutDrawerBinding(LinearLayoutCompat rootView, LinearLayoutCompat llcHome, LinearLayoutCompat llcCompass, LinearLayoutCompat llcDalleDor, LinearLayoutCompat llcSurfaceLevel, LinearLayoutCompat llcRulerMeter, LinearLayoutCompat llcAppGuidance, LinearLayoutCompat llcLanguage, LinearLayoutCompat llcPrivacyPolicy, LinearLayoutCompat llcRateUs, LinearLayoutCompat llcShare,
            AppCompatTextView tvLanguage) {
        this.rootView = rootView;
        this.llcHome = llcHome;
        this.llcCompass = llcCompass;
        this.llcDalleDor = llcDalleDor;
        this.llcSurfaceLevel = llcSurfaceLevel;
        this.llcRulerMeter = llcRulerMeter;
        this.llcAppGuidance = llcAppGuidance;
        this.llcLanguage = llcLanguage;
        this.llcPrivacyPolicy = llcPrivacyPolicy;
        this.llcRateUs = llcRateUs;
        this.llcShare = llcShare;
        this.tvLanguage = tvLanguage;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static LayoutDrawerBinding bind(View rootView) {
        // Starts at 0 but is overwritten before the first lookup, so the exception never reports
        // 0.
        int id = 0;
        // This labeled block replaces nested ifs: each missing view breaks out to the throw with
        // id still set to that view. For example, a missing llc_rate_us leaves id equal to
        // R.id.llc_rate_us, and llc_share and tv_language are never searched.
        missingId: {
            id = R.id.llc_home;
            LinearLayoutCompat llcHome = ViewBindings.findChildViewById(rootView, id);
            if (llcHome == null) break missingId;
            id = R.id.llc_compass;
            LinearLayoutCompat llcCompass = ViewBindings.findChildViewById(rootView, id);
            if (llcCompass == null) break missingId;
            id = R.id.llc_dalle_dor;
            LinearLayoutCompat llcDalleDor = ViewBindings.findChildViewById(rootView, id);
            if (llcDalleDor == null) break missingId;
            id = R.id.llc_surface_level;
            LinearLayoutCompat llcSurfaceLevel = ViewBindings.findChildViewById(rootView, id);
            if (llcSurfaceLevel == null) break missingId;
            id = R.id.llc_ruler_meter;
            LinearLayoutCompat llcRulerMeter = ViewBindings.findChildViewById(rootView, id);
            if (llcRulerMeter == null) break missingId;
            id = R.id.llc_app_guidance;
            LinearLayoutCompat llcAppGuidance = ViewBindings.findChildViewById(rootView, id);
            if (llcAppGuidance == null) break missingId;
            id = R.id.llc_language;
            LinearLayoutCompat llcLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llcLanguage == null) break missingId;
            id = R.id.llc_privacy_policy;
            LinearLayoutCompat llcPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llcPrivacyPolicy == null) break missingId;
            id = R.id.llc_rate_us;
            LinearLayoutCompat llcRateUs = ViewBindings.findChildViewById(rootView, id);
            if (llcRateUs == null) break missingId;
            id = R.id.llc_share;
            LinearLayoutCompat llcShare = ViewBindings.findChildViewById(rootView, id);
            if (llcShare == null) break missingId;
            // This is the last of eleven lookups, so reaching the return below means all eleven
            // views were found.
            id = R.id.tv_language;
            AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) break missingId;
            // The root is cast only here, after every lookup has passed, so a root of the wrong
            // type fails with a ClassCastException rather than the missing-view message.
            return new LayoutDrawerBinding((LinearLayoutCompat) rootView, llcHome, llcCompass, llcDalleDor, llcSurfaceLevel, llcRulerMeter, llcAppGuidance, llcLanguage, llcPrivacyPolicy, llcRateUs, llcShare, tvLanguage);
        }
        // Reached only through a break, so id names exactly the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
