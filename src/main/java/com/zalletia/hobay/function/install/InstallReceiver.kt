package com.zalletia.hobay.function.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.d.a.j
import zlc.season.rxdownload3.b_2
import zlc.season.rxdownload3.core.t

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val param = intent.getParcelableExtra<InstallBean>("infoType")
                ?: return
        j.a("downApk:  点击了  Notification  $param")
        when (param.state) {
            "Succeed" -> ApkInstaller.instance.install(param.url, param.saveName, t())
            "Suspend", "Failed" -> ApkInstaller.instance.down(param.url, param.saveName)
            else -> if (param.state.contains("Downloading")) {
                b_2.c(param.url).r()
            }
        }
    }
}
