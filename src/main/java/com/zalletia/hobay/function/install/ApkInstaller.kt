package com.zalletia.hobay.function.install

import android.Manifest
import androidx.collection.ArrayMap
import com.d.a.j
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.module.config.UrlBuilder
import com.zalletia.hobay.utils.ToastUtils
import io.a.f.g_2
import java.io.File
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.f_2
import zlc.season.rxdownload3.core.i
import zlc.season.rxdownload3.core.k
import zlc.season.rxdownload3.core.u
import zlc.season.rxdownload3.core.w

object ApkInstaller {

    init {
        zlc.season.rxdownload3.core.b_2.a(zlc.season.rxdownload3.core.b_2.a_2.a(App.getsInstance())
                .g(false)
                .h(true)
                .j(true)
                .k(true)
                .b(AppInterceptor()))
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
        requestDownload(url + "appversion/no_download?version=" + appVersion.versionName + "&channel=" + appVersion.channel, activity, savename)
    }

    // 申请存储权限
    fun requestDownload(url: String, activity: BaseActivity?, saveName: String = "hobay.apk") {
        activity?.let {
            it.requestPermission(g_2<com.f.b.a_2> {
                if (it.b) {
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
        j.a("downApk:   启动")
        val status = statusMap[url] ?: false
        if (status is f_2 || status is w || status is k) {
            j.a("downApk:   正在下载中")
            return
        }
        val mission = i(url)
        mission.a(saveName)
        mission.a(true)
        if (!statusMap.containsKey(url)) {
            zlc.season.rxdownload3.b_2.a(mission, false)
                    .a(io.a.a.b.a_2.a())
                    .b(g_2<Status> {
                        j.a("downApk:    " + it)
                        statusMap[url] = it
                        if (it is zlc.season.rxdownload3.core.g_2) {
                            it.b().printStackTrace()
                        }
                        if (it is f_2 && it.g() > it.h()) {
                            j.a("downApk:    下载超出最大文件大小")
                            deleteApk(url, saveName)
                        }
                        if (it is u) {
                            j.a("downApk:    成功    " + it)
                            install(url, saveName, it)
                        }
                    }, g_2<Throwable> {
                        it.printStackTrace()
                    })
        }
        zlc.season.rxdownload3.b_2.c(mission).r()
    }

    /**
     * 删除缓存
     */
    private fun deleteApk(url: String, saveName: String) {
        zlc.season.rxdownload3.b_2.b(url, true).e(g_2<Any> {
            j.a("downApk:    删除成功")
            down(url, saveName)
        })
    }


    /**
     * 安装
     */
    fun install(url: String, saveName: String, status: Status) {
        zlc.season.rxdownload3.b_2.e(url).a(g_2<File> {
            j.a("downApk:    安装    " + status)
            if (!it.exists() || it.length() == 0L || status.g() > status.h()) {
                //删除缓存文件
                deleteApk(url, saveName)
            } else {
                val installStatus = statusMap[url]
                //满足完整安装条件执行安装操作
                if (installStatus is u) {
                    val context = App.getsInstance()
                    ApkInstallActivity.start(context, it.path)
                }
            }
        }, g_2<Throwable> {
            it.printStackTrace()
            j.a("downApk:    " + System.err)
            j.a("downApk:    安装失败   " + status)
        })
    }
}
