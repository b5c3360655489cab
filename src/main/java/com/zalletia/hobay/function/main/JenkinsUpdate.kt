/*
 * Checks a remote endpoint for the latest debug build and, when its timestamp is newer than the
 * one saved in the "update" preferences, asks the user whether to install it. The request runs
 * asynchronously on OkHttp. The parsed response's timestamp is compared with the stored value, and
 * the dialog is posted back to the UI thread through a view on HomeActivity. Confirming saves the
 * download URL to RecentUrlStore and hands it to ApkInstaller.
 */
package com.zalletia.hobay.function.main

import android.content.Context
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.main.Update
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.install.ApkInstaller
import com.zalletia.hobay.module.api.HttpModule
import com.zalletia.hobay.utils.DebugUtils
import com.zalletia.hobay.utils.RecentUrlStore
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class JenkinsUpdate {
    val updateTimeKey = "update_time"

    // Asks fir.im for the latest debug build and offers to install it when it is newer than the last one seen
    fun update(activity: HomeActivity) {
        // Release builds return here, so they never make a network request and never touch the
        // preferences.
        if (!DebugUtils.isDebug()) return;
        val preferences = activity.getSharedPreferences("update", Context.MODE_PRIVATE)
        // The default of 0 means that on first run any positive updated_at counts as newer. For
        // example, stored 1000 and server 1200 shows the dialog, while server 1000 does not.
        val lastUpdated = preferences.getLong(updateTimeKey, 0)
        val concat = Request.Builder()
                .url("https://api.fir.im/apps/latest/APP_ID_PLACEHOLDER?api_token=API_TOKEN_PLACEHOLDER").build()
        val client = OkHttpClient().newBuilder().addInterceptor(HttpModule.clientConfig()).build()
        // enqueue delivers the callbacks on an OkHttp background thread, which is why the dialog
        // is posted to a view further down.
        client.newCall(concat).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // A null body, unreadable JSON or any other exception lands in the catch, so the
                // stored timestamp stays unchanged for that call.
                try {
                    val responseBody = response.body()!!
                    val string = responseBody.string()
                    val update = Gson().fromJson(string, Update::class.java)
                    if (update.updated_at > lastUpdated) {
                        val mRbCredit = activity.mRbCredit
                        // post moves the dialog creation onto the main thread, which owns the
                        // activity's views.
                        mRbCredit.post(object : Runnable {
                            override fun run() {

                                SelectDialog(activity).setDialogTitle("有新的debug安装包,是否安装")
                                        .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm).setRightClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                val downloadUrl = update.install_url
                                                RecentUrlStore.getInstance().saveUrl(downloadUrl)
                                                val installer = ApkInstaller
                                                // The APK file name joins versionShort and build, so
                                                // versionShort "1.2" with build "34" gives
                                                // "1.2_34.apk".
                                                installer.requestDownload(downloadUrl, activity as BaseActivity, "${update.versionShort}_${update.build}.apk")
                                            }
                                        }).show()
                            }
                        })
                    }
                    // The timestamp is saved whether or not the user confirms, so a cancelled
                    // prompt is not shown again until a build with a later updated_at appears.
                    preferences.edit().putLong(updateTimeKey, update.updated_at).apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
