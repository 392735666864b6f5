// Stand-in for the PremiumHelper library's analytics: records the event names in memory, sends nothing.
package com.zipoapps.premiumhelper;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    public final List<String> events = new ArrayList<>();

    public void logEvent(String name, Bundle... params) {
        events.add(name);
    }
}
