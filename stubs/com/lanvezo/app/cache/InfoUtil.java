// Stand-in for the host app's cache of the user's details and token: keeps each value by its key
// in memory for as long as the process lives.
package com.lanvezo.app.cache;

import java.util.HashMap;
import java.util.Map;

public class InfoUtil {
    private static final Map<String, String> values = new HashMap<>();

    public static void putString(String key, String value) {
        values.put(key, value);
    }

    public static String getString(String key) {
        return values.get(key);
    }
}
