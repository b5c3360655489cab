/*
 * Takes an InstallBean from the "infoType" extra and acts on its state: installs after success,
 * downloads again after suspend or failure, or resumes an active download. A null intent or
 * missing extra is ignored.
 */
package com.zalletia.hobay.function.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.orhanobut.logger.Logger
import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Status

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val param = intent.getParcelableExtra<InstallBean>("infoType")
                ?: return
        Logger.d("downApk:  点击了  Notification  $param")
        // The state is matched exactly for the first three cases; any other state containing
        // "Downloading" restarts the download with RxDownload.
        when (param.state) {
            "Succeed" -> ApkInstaller.instance.install(param.url, param.saveName, Status())
            "Suspend", "Failed" -> ApkInstaller.instance.down(param.url, param.saveName)
            else -> if (param.state.contains("Downloading")) {
                RxDownload.start(param.url).subscribe()
            }
        }
    }
}
