// Stand-in for Umeng social share (com.umeng.socialize): no platform apps or share service here, so there are no results to route.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) { return INSTANCE; }

    /** Platform apps would answer here; none is installed, so there is nothing to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The account a platform's app would hand over (unionid ...); none, as no app is installed,
     * unless a test's own call sets one.
     */
    public static java.util.Map<String, String> authorisedAccount;

    /** Asks the platform's app for the user's account; the app is not installed here. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (authorisedAccount != null) {
            listener.onComplete(platform, 0, authorisedAccount);
            return;
        }
        listener.onError(platform, 0, new IllegalStateException("没有安装应用"));
    }

    public void release() {
    }
}
