/*
 * A singleton with no state of its own over one preferences file. Each call fetches the file from
 * the application context and reads or writes a single key, and the aliased overloads all lead to
 * the same few writes. Writes use apply, so reads see them at once and they reach the disk later.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;

/**
 * The app's own preferences, one file for the whole app.
 */
public class SpHelper {
    private static SpHelper instance;

    private SpHelper() {
    }

    /**
     * Read anew on each use, from the application of the moment.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("hobay", Context.MODE_PRIVATE);
    }

    /**
     * Created lazily under the class lock; callers must use this method, since the constructor is
     * private.
     */
    public static synchronized SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper();
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * A missing key reads as "" and never as null, the same as getString(key).
     */
    public String get(String key) {
        return prefs().getString(key, "");
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Ints share one key space with strings, so a key written here must be read back with getInt.
     */
    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * Wipes every key in this file only; other preference files are left as they are.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
