// Stand-in for the PremiumHelper library's "happy moment" (an interstitial/rate prompt): shows nothing, counts.
package com.zipoapps.premiumhelper;

import android.app.Activity;

public final class HappyMoment {
    public boolean requested;
    public int shownCount;

    public void show(Activity activity, int theme) {
        requested = false;
        shownCount++;
    }
}
