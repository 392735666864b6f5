// Stand-in for the PremiumHelper library's preferences: an in-memory map.
package com.zipoapps.premiumhelper;

import java.util.HashMap;
import java.util.Map;

public final class Preferences {
    private final Map<String, Object> values = new HashMap<>();

    public void put(Object value, String key) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
