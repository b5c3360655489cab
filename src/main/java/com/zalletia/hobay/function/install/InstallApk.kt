/*
 * Downloads an APK with the system DownloadManager and passes the finished file to
 * ApkInstallActivity. judge() looks up the download id stored in RecentUrlStore for the same URL
 * and checks its status. When no stored download is usable it enqueues a new one, then registers a
 * completion receiver on the activity. installApk() checks the file before launching the
 * installer, and files posted on RxBus code 19 follow the same path. The activity is held weakly,
 * and judge() returns early once it is gone.
 */
package com.zalletia.hobay.function.install

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.module.config.UrlBuilder
import com.zalletia.hobay.module.uploadAPK.UploadBean
import com.zalletia.hobay.module.uploadAPK.UploadService
import com.zalletia.hobay.utils.IoUtils
import com.zalletia.hobay.utils.RecentUrlStore
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.lang.ref.WeakReference

/**
 * 下载并安装apk
 */
class InstallApk constructor(act: BaseActivity) {
    private val installCode = 85
    private var weakAct: WeakReference<BaseActivity>? = null

    init {
        weakAct = WeakReference(act)
        // The subscription is added to the activity's disposables; a null event shows the failure
        // toast, and any other value is cast to File and installed.
        act.addDisposable(RxBus.newBuilderWithCode(19).onNext(Consumer {
            if (it == null)
                ToastUtils.show("安装失败, 请重试!")
            else installApk(it as File)
        }).create())
    }

    /**
     * Only request code 85 with RESULT_OK does anything: it reinstalls the last file stored by
     * installApk, and installApk rejects a null or empty file.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = when (requestCode) {
        installCode -> when (resultCode) {
            Activity.RESULT_OK -> {
                installApk(apkFile)
            }  //安装成功
            else -> {
            } //安装失败
        }
        else -> {
        }  //其他requestCode
    }

    private var apkFile: File? = null
    fun startApk(appVersion: VersionCodeInfo) {
        // Builds the download URL from the base URL, the version name and the channel.
        startApk(UrlBuilder.getBaseUrl() + "appversion/no_download?version=" + appVersion.versionName.toString() + "&channel=" + appVersion.channel.toString(), "yufang_" + appVersion.versionName + ".apk")
    }

    /**
     * Starts UploadService with the channel, version name and size; does nothing once the activity
     * is gone.
     */
    private fun startUploadService(info: VersionCodeInfo) {
        val uploadIntent = Intent(App.getsInstance(), UploadService::class.java)
        uploadIntent.putExtra(UploadService.EXTRA_UPLOAD_BEAN, UploadBean(info.channel, info.versionName, info.appSize))
        weakAct?.get()?.startService(uploadIntent)
    }

    fun startApk(url: String, saveName: String = "yufang.apk") {
        // Any exception from judge, such as a null path from !!, ends in a toast instead of a
        // crash.
        try {
            judge(url)
        } catch (e: Exception) {
            ToastUtils.show("文件下载失败")
        }
    }

    private fun judge(url: String) {
        val dm = weakAct?.get()?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            ?: return
        // -1L means no earlier download for this URL, so a new one is enqueued below.
        var downloadId: Long = RecentUrlStore.getInstance().get(url, -1L)
        var flag = true
        if (downloadId != -1L) {
            val query = DownloadManager.Query()//筛选下载任务，传入任务ID，可变参数
            query.setFilterById(downloadId)
            val c = dm.query(query)
            if (c != null && c.moveToFirst()) {
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))
                val localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                when (status) {
                    DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                        when (reason) {
                            // A download queued for Wi-Fi keeps its id, so the receiver waits for
                            // it; PAUSED_UNKNOWN clears it and a new download starts.
                            DownloadManager.PAUSED_QUEUED_FOR_WIFI -> {
                            }
                            DownloadManager.PAUSED_UNKNOWN -> downloadId = -1L
                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        val parse = Uri.parse(localUri)
                        val destApkFile = File(parse.path!!)
                        // A missing or empty file resets the id so the download starts again;
                        // otherwise it installs now, and because the id was not reset no new
                        // download is enqueued.
                        if (destApkFile == null || !destApkFile.exists() || destApkFile.length() == 0L) {
                            downloadId = -1L
                        } else installApk(destApkFile)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        downloadId = -1L
                        // Reason 1006 shows the toast, removes the stored URL and sets the id to
                        // 1, so nothing is enqueued. Reason 1007 sets flag false, so the new
                        // download goes to the public Downloads folder instead of the app's
                        // external files folder.
                        when (reason) {
                            1006 -> {
                                ToastUtils.show("内存空间不足")
                                downloadId = 1
                                RecentUrlStore.getInstance().remove(url);
                            }
                            1007 -> flag = false
                            else -> {
                            }
                        }
                    }
                }
            }
            IoUtils.close(c)
        }
        // Example: a stored id whose status is FAILED with another reason becomes -1, and a new
        // download named by the current time in millis is enqueued and saved for this URL.
        if (downloadId == -1L) {
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            request.setTitle("正在下载煜坊")
            if (flag) request.setDestinationInExternalFilesDir(weakAct?.get(), Environment.DIRECTORY_DOWNLOADS, "${System.currentTimeMillis()}.apk")
            else request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${System.currentTimeMillis()}.apk")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)   //下载进行中时通知栏显示该条下载信息
            downloadId = dm.enqueue(request)
            RecentUrlStore.getInstance().put(url, downloadId)
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered on every judge call, even after an install has already started; it responds
        // only to a completion broadcast whose id equals the final downloadId.
        weakAct?.get()?.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                val completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                var cursor: Cursor? = null
                try {
                    if (completeId == downloadId) {// 比较保存的id是否与当前的一样
                        // Unregistering first means one receiver handles at most one completion; a
                        // retry through startApk registers a new one.
                        context?.unregisterReceiver(this)
                        val query = DownloadManager.Query()//筛选下载任务，传入任务ID，可变参数
                        query.setFilterById(completeId)
                        cursor = dm.query(query)
                        if (cursor != null && cursor.moveToFirst()) {
                            val parse = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                            val destApkFile = File(parse.path!!)
                            if (destApkFile == null || !destApkFile.exists() || destApkFile.length() == 0L) {
                                RecentUrlStore.getInstance().remove(url);
                                // Removing the stored id makes judge find -1L and download again.
                                startApk(url);
                            } else installApk(destApkFile)
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils.show("安装失败, 请重试!")
                } finally {
                    IoUtils.close(cursor)
                }
            }
        }, filter)
    }

    private fun installApk(destApkFile: File?) {
        // The same check as in judge, so files from RxBus and onActivityResult are also checked.
        if (destApkFile == null || !destApkFile.exists() || destApkFile.length() == 0L) {
            ToastUtils.show("文件下载失败")
            return
        }
        apkFile = destApkFile
        val context = App.getsInstance()
        ApkInstallActivity.start(context, destApkFile.path)
    }

    private fun startInstallIntent(destApkFile: File) {
        val context = App.getsInstance()
        val apkUri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //7.0及以上使用FileProvider
            // Uses the ".provider" authority, unlike the ".rxdownload.provider" one used by
            // ApkInstallActivity; NEW_TASK is added below because the context is the application.
            apkUri = FileProvider.getUriForFile(context, context.applicationInfo.packageName + ".provider", destApkFile)
        } else apkUri = Uri.fromFile(destApkFile)
        val install = Intent(Intent.ACTION_VIEW)
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        context.startActivity(install)
    }
}
