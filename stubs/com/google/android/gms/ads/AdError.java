// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): not available in this build.
// No ad ever fills: each load is recorded in StubAds.requests and answered with a posted no-fill.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ", " + domain + ")";
    }
}
