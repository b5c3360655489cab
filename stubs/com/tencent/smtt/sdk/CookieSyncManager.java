// Stand-in for the Tencent X5 browser core (com.tencent.smtt): the system web view syncs cookies by itself, so there is nothing to start.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }
}
