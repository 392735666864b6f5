// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not available in this build.
// There is no server: fetchAndActivate fails (as offline) unless a test sets serverValues, whose values
// are then activated. Values are the defaults overlaid by the activated values.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** Test hook: what the (absent) server answers; null makes every fetch fail. */
    public static volatile Map<String, String> serverValues = null;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * The instance comes back even if FirebaseApp.initializeApp was never called, unlike the
     * library, whose getInstance throws IllegalStateException without a default app.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Task<Void> task = new Task<>();
        task.complete(null, null);
        return task;
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        Map<String, String> answer = serverValues;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == null) {
                task.complete(null, new IOException("Remote config fetch failed: no server"));
                return;
            }
            synchronized (this) {
                activated.clear();
                activated.putAll(answer);
            }
            // Each successful fetch gives true here; the library gives false when the fetched
            // values were already the active ones.
            task.complete(true, null);
        });
        return task;
    }

    public synchronized String getString(String key) {
        if (activated.containsKey(key)) return activated.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).toLowerCase(Locale.ROOT);
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
                || value.equals("y") || value.equals("on");
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String k : defaults.keySet()) if (k.startsWith(prefix)) keys.add(k);
        for (String k : activated.keySet()) if (k.startsWith(prefix)) keys.add(k);
        return keys;
    }
}
