// Stand-in for the PremiumHelper library (com.zipoapps.premiumhelper), which cannot be had here.
// Billing/ads/analytics are not real: the user is never premium unless a test's own call sets it.
package com.zipoapps.premiumhelper;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public final class PremiumHelper {
    private static PremiumHelper instance;
    private static boolean premium;

    public final Analytics analytics = new Analytics();
    public final Preferences preferences = new Preferences();
    public final HappyMoment happyMoment = new HappyMoment();
    public String privacyPolicyUrl = "https://policy.example/2023/05/bubble-level-app.html";

    // Test hooks: what the stand-in was asked to do (no UI is shown).
    public String lastOfferingSource;
    public int lastOfferingTheme;
    public int offeringCount;
    public int ignoreNextAppStartCount;
    public int rateDialogCount;

    private PremiumHelper() {
    }

    public static synchronized PremiumHelper getInstance() {
        if (instance == null) {
            instance = new PremiumHelper();
        }
        return instance;
    }

    public static boolean isPremium() {
        return premium;
    }

    public static void setPremium(boolean value) {
        premium = value;
    }

    public static synchronized void resetForTests() {
        instance = new PremiumHelper();
        premium = false;
    }

    public static void showPremiumOffering(Activity activity, String source, int theme) {
        PremiumHelper helper = getInstance();
        helper.lastOfferingSource = source;
        helper.lastOfferingTheme = theme;
        helper.offeringCount++;
    }

    public static void ignoreNextAppStart() {
        getInstance().ignoreNextAppStartCount++;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void showRateDialog(FragmentManager fm, int theme, String source, Object listener) {
        rateDialogCount++;
    }
}
