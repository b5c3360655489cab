/*
 * Downloads an app version's APK with RxDownload and opens the install screen once the file is
 * complete. startApk builds the URL and file name, requestDownload gets storage permission, and
 * down starts the mission. down subscribes to each URL's status stream once, recording every
 * status in statusMap to skip repeat starts. An oversized download or a missing, empty or
 * oversized finished file goes to deleteApk, which deletes it and calls down again; install opens
 * ApkInstallActivity only while the recorded status is still Succeed.
 */
package com.zalletia.hobay.function.install

import android.Manifest
import androidx.collection.ArrayMap
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.module.config.UrlBuilder
import com.zalletia.hobay.utils.ToastUtils
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.DownloadConfig
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Normal
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.core.Waiting

object ApkInstaller {

    val instance: ApkInstaller get() = this

    init {
        // Runs once, on first access to the object, so the App instance must already exist and
        // every mission uses this config.
        DownloadConfig.init(DownloadConfig.Builder.create(App.getsInstance())
                .enableDb(false)
                .enableService(true)
                .enableNotification(true)
                .enableAutoStart(true)
                .setOkHttpClientFacotry(AppInterceptor()))
    }

    /**
     * 为防止重复下载,记录所有下载状态
     */
    private val statusMap = ArrayMap<String, Status>()

    /**
     * 开始下载
     */
    fun startApk(appVersion: VersionCodeInfo, activity: BaseActivity?) {
        val url = UrlBuilder.getBaseUrl()
        val savename = "hobay_" + appVersion.versionName + ".apk"
        // For example, versionName 2.1 and channel web give the file hobay_2.1.apk and the query
        // appversion/no_download?version=2.1&channel=web on the base URL.
        requestDownload(url + "appversion/no_download?version=" + appVersion.versionName + "&channel=" + appVersion.channel, activity, savename)
    }

    // 申请存储权限
    fun requestDownload(url: String, activity: BaseActivity?, saveName: String = "hobay.apk") {
        // With a null activity no permission is asked and nothing downloads.
        activity?.let {
            it.requestPermission(Consumer<Permission> {
                if (it.granted) {
                    // Only errors thrown while starting the download reach this catch; errors in
                    // the streams go to their own error consumers.
                    try {
                        down(url, saveName)
                    } catch (e: Exception) {
                        ToastUtils.show("下载失败")
                    }
                } else {
                    ToastUtils.showPermissionDenied()
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * 开始下载,同一地址的任务已在进行时跳过
     */
    fun down(url: String, saveName: String) {
        Logger.d("downApk:   启动")
        // A URL with no entry yields false, which matches none of the checks below, so the
        // download goes ahead; Normal is treated as busy as well.
        val status = statusMap[url] ?: false
        if (status is Downloading || status is Waiting || status is Normal) {
            Logger.d("downApk:   正在下载中")
            return
        }
        val mission = Mission(url)
        mission.setSaveName(saveName)
        mission.setRangeFlag(true)
        // The status subscription is made only the first time a URL is seen; later calls reuse it
        // and just call start, and it keeps updating statusMap.
        if (!statusMap.containsKey(url)) {
            RxDownload.create(mission, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Status> {
                        Logger.d("downApk:    " + it)
                        statusMap[url] = it
                        if (it is Failed) {
                            it.getThrowable().printStackTrace()
                        }
                        // For example, 12 MB received against a 10 MB total means the file is
                        // wrong, so it is deleted and fetched again.
                        if (it is Downloading && it.getDownloadSize() > it.getTotalSize()) {
                            Logger.d("downApk:    下载超出最大文件大小")
                            deleteApk(url, saveName)
                        }
                        if (it is Succeed) {
                            Logger.d("downApk:    成功    " + it)
                            install(url, saveName, it)
                        }
                    }, Consumer<Throwable> {
                        it.printStackTrace()
                    })
        }
        // The result is ignored here; progress arrives through the subscription made above.
        RxDownload.start(mission).subscribe()
    }

    /**
     * 删除缓存
     */
    private fun deleteApk(url: String, saveName: String) {
        RxDownload.delete(url, true).subscribe(Consumer<Any> {
            Logger.d("downApk:    删除成功")
            // Because statusMap already holds this URL, down only restarts the mission and makes
            // no new subscription.
            down(url, saveName)
        })
    }


    /**
     * 安装
     */
    fun install(url: String, saveName: String, status: Status) {
        RxDownload.file(url).subscribe(Consumer<File> {
            Logger.d("downApk:    安装    " + status)
            // The status passed in is checked again against the file on disk before anything is
            // installed.
            if (!it.exists() || it.length() == 0L || status.getDownloadSize() > status.getTotalSize()) {
                //删除缓存文件
                deleteApk(url, saveName)
            } else {
                // The status is read again from the map, so installing goes ahead only while the
                // latest status is Succeed.
                val installStatus = statusMap[url]
                //满足完整安装条件执行安装操作
                if (installStatus is Succeed) {
                    val context = App.getsInstance()
                    ApkInstallActivity.start(context, it.path)
                }
            }
        }, Consumer<Throwable> {
            it.printStackTrace()
            Logger.d("downApk:    " + System.err)
            Logger.d("downApk:    安装失败   " + status)
        })
    }
}
