// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): not available in this build.
// Events are kept in memory (loggedEvents) instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Test hook: every logged (name, params) in order. */
    public static final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(name, params));
        }
    }

    /** Test hook. */
    public static void resetForTest() {
        synchronized (loggedEvents) {
            loggedEvents.clear();
        }
    }
}
