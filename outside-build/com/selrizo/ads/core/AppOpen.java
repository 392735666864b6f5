/*
 * Shows an app-open ad when a LifecycleOwner reports ON_START, using activity lifecycle callbacks
 * to track the activity to show it on. The start handler checks the shared AdState flags so it
 * stays quiet while an interstitial or rewarded ad is on screen. If an ad is cached it shows that
 * ad; otherwise it starts a load. loadAppOpenAd guards itself with AdState.appOpenLoading, and its
 * load callback fills or clears appOpenAd and reports success to the caller as a Boolean. If no
 * activity has been recorded when ON_START arrives, nothing happens.
 */
package com.selrizo.ads.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import adcallbacks.AppOpenContentCallback;
import adcallbacks.AppOpenLoadResult;

import adstate.AdState;

import q5.e;

import s5.a_2;

import sb.g_2;

public final class AppOpen implements Application.ActivityLifecycleCallbacks, LifecycleObserver, LifecycleEventObserver {
    /**
     * The loaded ad waiting to be shown; it is null until a load succeeds and is set back to null
     * when a load fails.
     */
    public a_2 appOpenAd;
    /**
     * The most recent activity reported as started or resumed; it serves both as the load context
     * and as the screen the ad is shown on.
     */
    public Activity currentActivity;

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Activity activity;
        // Only ON_START is acted on, and only when an activity has been recorded; other events and
        // a null activity are ignored.
        if (event == Lifecycle.Event.ON_START && (activity = this.currentActivity) != null) {
            this.currentActivity = activity;
            // These shared flags keep this ad from covering another full-screen ad that is already
            // showing.
            if (AdState.interstitialShowing || AdState.rewardedShowing || AdState.rewardedInterstitialShowing) {
                Log.e("AdsTag", "App open can't show because others ads are showing");
                return;
            }
            if (this.appOpenAd != null) {
                // A cached ad gets a fresh content callback bound to this object before show is
                // called, and no load is started in this branch.
                AppOpenContentCallback contentCallback = new AppOpenContentCallback(this);
                a_2 ad = this.appOpenAd;
                if (ad != null) {
                    ad.c(contentCallback);
                }
                a_2 adToShow = this.appOpenAd;
                if (adToShow != null) {
                    Activity activity2 = this.currentActivity;
                    g_2.b(activity2);
                    adToShow.d(activity2);
                }
                return;
            }
            // Nothing is shown in this branch; an ad becomes available to show only after the load
            // callback stores it in appOpenAd.
            loadAppOpenAd(AppOpenLoadResult.INSTANCE);
        }
    }

    public final void loadAppOpenAd(rb.l_2 onLoaded) {
        // The shared appOpenLoading flag allows one outstanding request; a second call made while
        // it is set only logs a message.
        if (AdState.appOpenLoading) {
            Log.e("AdsTag", "App open is Already Loading Please Wait....");
            return;
        }
        AdState.appOpenLoading = true;
        Log.e("AdsTag", "App open Loading Request Sent...........");
        if (this.appOpenAd != null) {
            return;
        }
        a_2.a_3 loadCallback = new a_2.a_3() {
            @Override
            public final void j(q5.j_2 error) {
                AppOpen.this.appOpenAd = null;
                // On failure onLoaded runs before the flag is cleared, so a reload attempted from
                // inside onLoaded is turned away by the check at the top.
                onLoaded.h(Boolean.FALSE);
                AdState.appOpenLoading = false;
                Log.e("AdsTag", "App Open Load failed due to:  " + error);
            }

            @Override
            public final void k(Object obj) {
                a_2 loadedAd = (a_2) obj;
                AppOpen.this.appOpenAd = loadedAd;
                // On success the flag is cleared first, and onLoaded receives TRUE only after
                // appOpenAd already holds the new ad.
                AdState.appOpenLoading = false;
                onLoaded.h(Boolean.TRUE);
                Log.e("AdsTag", " App open loaded");
            }
        };
        e.a_2 requestBuilder = new e.a_2();
        // The load uses currentActivity as its context, null as the second argument and a request
        // built from a default builder.
        a_2.b(this.currentActivity, null, new e(requestBuilder), loadCallback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        g_2.e(activity, "p0");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        g_2.e(activity, "p0");
        // A destroyed activity is not kept for a later ad.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        g_2.e(activity, "p0");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        g_2.e(activity, "p0");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        g_2.e(activity, "p0");
        g_2.e(bundle, "p1");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        g_2.e(activity, "p0");
        // Both start and resume record the activity, so the latest visible one becomes the target
        // for the next show.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        g_2.e(activity, "p0");
    }
}
