package app.core.lib.sdk.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * The app's preferences: values kept in the default SharedPreferences of the given context, and
 * the country-code-to-flag conversion the server rows and the main screen use.
 */
public class EventLogger {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored string, or null when the key holds nothing. */
    public static String getString(Context context, String key) {
        // A missing key gives null, so callers must check before use.
        return prefs(context).getString(key, null);
    }

    /** Stores a string under the key. */
    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; the new value is readable at once.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored flag, false when the key holds nothing. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Same as putString: written in the background, visible at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores the list as JSON text, to be read back with getString. */
    public static void putList(Context context, String key, List list) {
        // Gson writes the list as a JSON array, e.g. ["a","b"]; a null list is stored as the text
        // null.
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * Turns a two-letter country code into its flag emoji: each letter becomes the matching
     * regional indicator symbol, e.g. "de" gives U+1F1E9 U+1F1EA. A null code gives "".
     */
    public static String toDisplay(String countryCode) {
        StringBuilder flag = new StringBuilder();
        if (countryCode == null) {
            return flag.toString();
        }
        // Locale.ROOT keeps the upper-casing the same on every device locale, e.g. Turkish.
        String code = countryCode.toUpperCase(Locale.ROOT);
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            // Anything but a letter is dropped, so "d-e" gives the same flag as "de".
            if (c >= 'A' && c <= 'Z') {
                // Regional indicator A is U+1F1E6, so 'E' gives U+1F1E6 + 4 = U+1F1EA.
                flag.appendCodePoint(0x1F1E6 + (c - 'A'));
            }
        }
        return flag.toString();
    }
}
