// Stand-in for Firebase core (com.google.firebase:firebase-common): not available in this build.
package com.google.firebase;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /** Creates the default app once; later calls return it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        if (defaultApp == null) return Collections.emptyList();
        List<FirebaseApp> apps = new ArrayList<>();
        apps.add(defaultApp);
        return apps;
    }
}
