// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): not available in this build.
// No ad ever fills: each load is recorded in StubAds.requests and answered with a posted no-fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class StubAds {
    /** One load: kind is "banner", "native", "appOpen" or "interstitial". */
    public static final class Request {
        public final String kind;
        public final String adUnitId;
        public final AdRequest request;

        Request(String kind, String adUnitId, AdRequest request) {
            this.kind = kind;
            this.adUnitId = adUnitId;
            this.request = request;
        }
    }

    /** Test hook: every load in order. */
    public static final List<Request> requests = new ArrayList<>();

    private StubAds() {
    }

    /** Test hook. */
    public static void reset() {
        synchronized (requests) {
            requests.clear();
        }
    }

    /** Records the load and posts the no-fill answer on the main looper. */
    public static void load(String kind, String adUnitId, AdRequest request, NoFill answer) {
        synchronized (requests) {
            requests.add(new Request(kind, adUnitId, request));
        }
        new Handler(Looper.getMainLooper()).post(
                () -> answer.onNoFill(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public interface NoFill {
        void onNoFill(LoadAdError error);
    }
}
