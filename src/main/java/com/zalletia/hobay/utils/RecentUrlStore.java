/*
 * Keeps download records in a preferences file of their own. Each url is a key that holds its
 * download id, and the last url saved sits under one fixed key. Writes go through apply, so reads
 * see them at once and they reach the disk later.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;

/**
 * The download urls of late: each url with the id of its download, and the last url downloaded.
 */
public class RecentUrlStore {
    private static final String KEY_RECENT = "recent_url";
    /**
     * Created lazily under the class lock; it holds no state of its own.
     */
    private static RecentUrlStore instance;

    private RecentUrlStore() {
    }

    public static synchronized RecentUrlStore getInstance() {
        if (instance == null) {
            instance = new RecentUrlStore();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("recent_url", Context.MODE_PRIVATE);
    }

    public void saveUrl(String url) {
        prefs().edit().putString(KEY_RECENT, url).apply();
    }

    public void put(String url, long downloadId) {
        prefs().edit().putLong(url, downloadId).apply();
    }

    /**
     * Returns defValue when no id is kept for the url.
     */
    public long get(String url, long defValue) {
        return prefs().getLong(url, defValue);
    }

    public void remove(String url) {
        prefs().edit().remove(url).apply();
    }
}
