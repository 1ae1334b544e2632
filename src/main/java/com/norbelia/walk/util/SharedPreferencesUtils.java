/*
 * Thin wrapper over one private preferences file. Typed getters return the stored value or the
 * given default, and each put writes one key.
 */
package com.norbelia.walk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences，所有键放在同一个文件（系统按文件名缓存，每次取用不再另存实例）
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "walk_config";
    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper. Its only state is the preferences object, which the system
     * shares per file name.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later read in this process already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
