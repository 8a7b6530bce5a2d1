/*
 * Thin wrapper over the app's default SharedPreferences, used by the screens as a JSON cache and
 * for flags such as the login state. Several methods are aliases of one another, so callers using
 * either name read and write the same keys.
 */
package com.rentarel.smartkrishi.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value store over the default shared preferences, which the settings screen writes too. A
 * missing text reads as "" and a missing flag as false.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * True for a stored key of any type, including one that holds an empty string.
     */
    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public boolean contains(String key) {
        return hasKey(key);
    }

    /**
     * apply returns before the write reaches disk, but reads through any instance see the new
     * value at once.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, String value) {
        putString(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        return getFlag(key);
    }

    /**
     * Unlike getFlag, the caller chooses the value returned for a missing key.
     */
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in the default file, including the settings screen's values and the
     * "isLoggedIn" flag.
     */
    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
