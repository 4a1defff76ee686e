/*
 * Wraps one SharedPreferences file behind a static instance that exposes boolean and int reads and
 * writes.
 */
package org.galdetor.freeebook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings. init runs once in the Application, before any getInstance.
 */
public class SharedPreferencesUtil {

    /**
     * Null until init runs; a second init call replaces the instance with one for the new name and
     * mode.
     */
    private static SharedPreferencesUtil sInstance;
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context, String prefsName, int mode) {
        sInstance = new SharedPreferencesUtil(context.getSharedPreferences(prefsName, mode));
    }

    /**
     * Returns null before init, so a caller then fails with NullPointerException on its first read
     * or write.
     */
    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory values at once and writes them to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
