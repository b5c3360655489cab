/*
 * Hosts one fragment, chosen at run time, inside a single generic activity. `start` writes the
 * fragment's class name, a status-bar flag and an optional argument bundle into the intent under
 * the companion keys. `initData` and `initStatusBar` read those same extras back when the activity
 * is set up. Activity results are also passed on to the UMeng share SDK.
 */
package com.zalletia.hobay.base.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import cn.tanpinhui.R
import com.zalletia.hobay.App
import com.zalletia.hobay.utils.StatusBarUtil
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.frame.*

class FrameActKT : BaseActivity() {
    override fun getLayoutResId(): Int = com.zalletia.hobay.R.layout.frame

    override fun initData() {
        // Without the class-name extra nothing is added and the container stays empty. The class
        // name also serves as the fragment's tag.
        intent?.getStringExtra(fragmentClassNameKey)?.let { fragmentName ->
            try {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl, Fragment.instantiate(mContext, fragmentName, intent?.getBundleExtra(exDateKey)), fragmentName)
                    .commit()
            } catch (e: Exception) {
                // Instantiation fails if the class cannot be loaded or built reflectively, which
                // needs a public no-argument constructor. The activity then closes instead of
                // showing an empty container.
                e.printStackTrace()
                Log.e("", "fragment will not null $fragmentName")
                finish()
            }
        }
    }

    override fun configViews() {

    }

    override fun initStatusBar() {
        // A null intent or a missing extra both count as false, so the base class's status-bar
        // handling runs.
        val isStatusBar = intent?.getBooleanExtra(statusBarKey, false) ?: false
        if (isStatusBar) {
            StatusBarUtil.setTranslucent(this, 0, null)
            // With a translucent status bar, the container stops reserving space for it, so
            // content draws underneath.
            fl.fitsSystemWindows = false
        } else {
            super.initStatusBar()
        }
    }

    companion object {
        /**
         * 启动FrameActKT，并在其中显示cls指定的fragment
         *
         * @param bundle          传给fragment的参数
         * @param statusBar       statusbar是否与actity融为一体，true：是，false：否
         * @param isNewTask       是否以新任务启动
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, cls: Class<out Fragment>, bundle: Bundle? = null, statusBar: Boolean? = false, isNewTask: Boolean = false) {
            val intent = Intent(context, FrameActKT::class.java)
            // The new-task flag is set when the caller asks for it, or when the app's activity
            // list is empty, for example when launching from a non-activity context.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                // 没有已打开的页面时同样以新任务启动
                if (App.getsInstance().getActivityList().isEmpty()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            intent.putExtra(fragmentClassNameKey, cls.name)
            intent.putExtra(statusBarKey, statusBar)
            intent.putExtra(exDateKey, bundle)
            context.startActivity(intent)
        }

        /**
         * `start` writes these keys and the activity reads them, so renaming one affects both
         * sides.
         */
        @JvmStatic
        val fragmentClassNameKey = "fragment_class_name"
        @JvmStatic
        val statusBarKey = "statusBar"
        @JvmStatic
        val exDateKey = "ex_date"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so that UMeng share and login flows started from the hosted
        // fragment can receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
