/*
 * Hands a downloaded APK to the system installer and closes once the installer returns. start()
 * passes the file path as an extra; onCreate reads the package name from the archive, records the
 * time and opens the installer for result; onActivityResult runs check() and finishes.
 */
package com.zalletia.hobay.function.install

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.orhanobut.logger.Logger
import java.io.File

class ApkInstallActivity : Activity() {


    private lateinit var apkFile: File
    private var installPackageName = ""
    private var installTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apkPath: String? = intent.getStringExtra(argsInPath)
        // The !! throws if the extra is missing, so launch this activity through start(), which
        // always sets it.
        apkFile = File(apkPath!!)
        // Empty when the file does not parse as a package, which makes the next check finish
        // without installing.
        installPackageName = getApkPackageName(this, apkFile)
        installTime = System.currentTimeMillis()

        if (TextUtils.isEmpty(installPackageName)) return super.finish()
        super.startActivityForResult(createApkInstallIntent(), rcInstallApk)
    }


    private fun createApkInstallIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val data: Uri
        // The authority must match a FileProvider declared for this app; from API 24 the installer
        // gets a content URI instead of a file URI.
        val packageName = packageName + ".rxdownload.provider"

        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, packageName, apkFile)
        } else {
            Uri.fromFile(apkFile)
        }

        intent.setDataAndType(data, apkMimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return intent
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("requestCode:$requestCode" + "  resultCode:" + resultCode + "  data:" + data)
        if (requestCode == rcInstallApk) {
            check()
        }
        // Runs for every request code, so the activity lasts one installer round trip.
        finish()
    }


    /**
     * 检查安装结果
     */
    private fun check() {
        // A package that is not installed throws NameNotFoundException, which is caught; otherwise
        // ret is 1 when its source APK changed after installTime, e.g. 5000 versus 4000.
        try {
            val appInfo = packageManager.getApplicationInfo(installPackageName, 0)
            val apkLastModifyTime = File(appInfo.sourceDir).lastModified()

            val ret = apkLastModifyTime.compareTo(installTime)
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    private fun getApkPackageName(context: Context, apkFile: File): String {
        val pm = context.packageManager
        val packageInfo = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_META_DATA)
        if (packageInfo != null) {
            return packageInfo.packageName
        }
        return ""
    }


    companion object {
        private var rcInstallApk = 100
        private var apkMimeType = "application/vnd.android.package-archive"


        private var argsInPath = "argsInPath"

        fun start(context: Context, apkPath: String) {
            val intent = Intent(context, ApkInstallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(argsInPath, apkPath)
            context.startActivity(intent)
        }
    }

}
