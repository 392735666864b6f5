// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): not available in this build.
// No ad ever fills: each load is recorded in StubAds.requests and answered with a posted no-fill.
package com.google.android.gms.ads;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static synchronized RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
