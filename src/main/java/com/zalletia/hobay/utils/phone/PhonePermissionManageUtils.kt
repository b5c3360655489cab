/*
 * Opens a device vendor's permission-management screen for this app. jumpPermissionAct asks
 * RomTypeDetector for a numeric code and hands off to one private routine per code. Each routine
 * builds an Intent that names a vendor component, an action or a launch intent, usually with this
 * app's package name as an extra, and starts it. Any exception thrown while doing so is caught in
 * jumpPermissionAct and only logged, so callers never see a failure. One routine reads a system
 * property through a getprop shell command to choose its target activity.
 */
package com.zalletia.hobay.utils.phone

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.Log
import com.zalletia.hobay.utils.IoUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object PhonePermissionManageUtils {

    fun jumpPermissionAct(context: Context) {
        try {
            // Codes 1 through 5 each select one routine; any other value matches no branch, and
            // nothing is started.
            when (RomTypeDetector.getRomType()) {
                1 -> huawei(context)

                2 -> xiaomi(context)

                3 -> oppo(context)

                4 -> vivo(context)

                5 -> meizu(context)

            }


        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("Permission", "打开管理界面失败  :  ${Unit}")
        }

    }

    private fun huawei(context: Context) {
        val intent = Intent()
        // NEW_TASK lets startActivity work from a Context that is not an Activity, such as the
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("packageName", context.packageName)
        val comp = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")//华为权限管理
        intent.component = comp
        context.startActivity(intent)
    }

    private fun meizu(context: Context) {
        // Uses an implicit action with the default category instead of a component name, so the
        // system resolves which activity handles it.
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("packageName", context.packageName)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        context.startActivity(intent)
    }

    private fun xiaomi(context: Context) {
        val miuiVer = getMiuiVersion()
        val intent = Intent()

        // V6/V7 and V8/V9 target two different editor activities in the same package. For any
        // other string, including null, the Intent is started with no action or component set.
        when (miuiVer) {
            "V6", "V7" -> {
                intent.action = "miui.intent.action.APP_PERM_EDITOR"
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", context.packageName)
            }

            "V8", "V9" -> {
                intent.action = "miui.intent.action.APP_PERM_EDITOR"
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                intent.putExtra("extra_pkgname", context.packageName)
            }

        }
        context.startActivity(intent)
    }


    private fun oppo(context: Context) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("packageName", context.packageName)
        intent.component = ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
        context.startActivity(intent)
    }


    private fun vivo(context: Context) {
        // Starts that package's own launcher entry instead of a specific activity inside it.
        context.startActivity(context.packageManager.getLaunchIntentForPackage("com.vivo.securedaemonservice"))
    }


    private fun getMiuiVersion(): String? {
        val propName = "ro.miui.ui.version.name"
        val line: String
        var input: BufferedReader? = null
        try {
            // Runs getprop as a child process and reads only the first line of its output, which
            // holds the property value.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        } finally {
            // The finally block runs on both paths, so the reader is closed even when readLine
            // throws or the method returns null.
            IoUtils.close(input)
        }

        return line
    }


    /**
     * Looks up the launcher activity of the named package and starts it. getPackageInfo throws
     * NameNotFoundException when the package is not installed, and this method passes that
     * exception on to its caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun doStartApplicationWithPackageName(packagename: String, context: Context) {
        // 通过包名获取此APP详细信息
        val packageinfo: PackageInfo = context.packageManager.getPackageInfo(packagename, 0)

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        val resolveIntent = Intent(Intent.ACTION_MAIN, null)
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resolveIntent.setPackage(packageinfo.packageName)

        // 通过getPackageManager()的queryIntentActivities方法遍历
        val resolveinfoList = context.packageManager.queryIntentActivities(resolveIntent, 0)

        // Only the first launcher activity returned by the query is used.
        val resolveinfo:ResolveInfo? = resolveinfoList.iterator().next()
        if (resolveinfo != null) {
            // packagename = 参数packname
            val packageName = resolveinfo.activityInfo.packageName
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            val className = resolveinfo.activityInfo.name
            // LAUNCHER Intent
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            val cn = ComponentName(packageName, className)

            intent.component = cn
            context.startActivity(intent)
        }
    }
}
