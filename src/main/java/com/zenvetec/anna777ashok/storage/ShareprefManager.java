package com.zenvetec.anna777ashok.storage;

import android.content.Context;

/**
 * The app's stored values: session, payment details and what the main screen loads, in the one
 * preferences file "ZENVETECLogin".
 */
public class ShareprefManager {
    /**
     * Renaming this file loses every stored value, and tests open the same file by name to read
     * the question set.
     */
    private static final String PREF_NAME = "ZENVETECLogin";

    // null when the key was never stored
    public static String getString(String key, Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setString(String key, String value, Context context) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
