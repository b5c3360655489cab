/*
 * Reads an UploadBean from the start intent, gives ApkInstaller a download URL on the kept server
 * and a file name, then stops itself.
 */
package com.zalletia.hobay.module.uploadAPK;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalletia.hobay.function.install.ApkInstaller;
import com.zalletia.hobay.module.config.UrlBuilder;

/**
 * Fetches the version in EXTRA_UPLOAD_BEAN in the background; ApkInstaller offers it to the
 * installer once it is in.
 */
public class UploadService extends Service {
    public static final String EXTRA_UPLOAD_BEAN = "upload_bean";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra fetches nothing.
        UploadBean bean = intent == null ? null : (UploadBean) intent.getSerializableExtra(EXTRA_UPLOAD_BEAN);
        if (bean != null) {
            // versionName "1.2" and channel "a" request base +
            // "appversion/no_download?version=1.2&channel=a", saved as "hobay_1.2.apk".
            ApkInstaller.INSTANCE.down(UrlBuilder.getBaseUrl() + "appversion/no_download?version=" + bean.versionName
                    + "&channel=" + bean.channel, "hobay_" + bean.versionName + ".apk");
        }
        // Stops without waiting for the download; START_NOT_STICKY means the system does not
        // restart the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
