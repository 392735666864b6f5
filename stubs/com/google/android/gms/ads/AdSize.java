// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): not available in this build.
// No ad ever fills: each load is recorded in StubAds.requests and answered with a posted no-fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    /** An anchored adaptive banner of the given width in dp; the stand-in uses the standard 50 dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }
}
