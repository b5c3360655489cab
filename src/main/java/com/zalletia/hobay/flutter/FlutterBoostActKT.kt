/*
 * Hosts a Flutter page in a FlutterBoost container. The companion start puts a route and a
 * parameter map into Intent extras, and the framework reads them back through getContainerName and
 * getContainerParams to choose and configure the page. onCreate makes the status bar translucent
 * with light mode. Plugins are registered from the generated registrant plus
 * FlutterLocationBridge, and a loading layout with an animated gif shows while Flutter starts.
 * Activity results are forwarded to the UMeng share API, which is released on destroy, and toasts
 * go through one ShowToast that is cancelled then.
 */
package com.zalletia.hobay.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.IOnShowToast
import com.zalletia.hobay.base.view.ShowToast
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.StatusBarUtils
import com.zalletia.hobay.utils.getDp
import com.taobao.idlefish.flutterboost.containers.BoostFlutterActivity
import com.umeng.socialize.UMShareAPI
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * 用于FlutterPage展示的载体 BoostFlutterActivity
 */
open class FlutterBoostActKT : BoostFlutterActivity(), IOnShowToast {

    companion object {

        /**
         * Opens nothing for an empty route or while the app reports logged out. The login route is
         * handed to FlutterLoginActKT before the fast-click check here, so that path only runs the
         * check inside FlutterLoginActKT.start.
         */
        @JvmStatic
        fun start(act: Context, route: String?, map: HashMap<*, *>? = null) {
            if (TextUtils.isEmpty(route) || App.getsInstance().isLoggedOut) {
                return
            }
            if (TextUtils.equals(route, FlutterLocationBridge.loginRoute())) {
                FlutterLoginActKT.start(act, map)
                return
            }
            if (FastClickUtils.getInstance().isFastClick()) {
                return
            }
            // From a context that is no Activity (a receiver's), or when the app tracks no activities,
            // Android requires FLAG_ACTIVITY_NEW_TASK to start one.
            val intent = Intent(act, FlutterBoostActKT::class.java)
            if (act !is android.app.Activity || App.getsInstance().getActivities().isEmpty()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(FlutterLocationBridge.routeKey(), route)
            // A null map is stored as a null extra, which getParamsFromIntent later turns into an
            // empty map.
            intent.putExtra(FlutterLocationBridge.paramsKey(), map)
            act.startActivity(intent)
        }
    }

    /**
     * One toast helper per activity, so toast and the cancel in onDestroy act on the same
     * instance.
     */
    private val mShowToast = ShowToast()

    /*重写这个方法来方便我们传递参数*/
    override fun getContainerParams(): Map<*, *> {
        // Each call rebuilds the map from the Intent rather than caching it.
        return this.getParamsFromIntent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    protected fun initStatusBar() {
        StatusBarUtils.StatusBarUtil.setTranslucent(this, 0, null)
        StatusBarUtils.StatusBarUtil.setLightMode(this)
    }

    /**
     * Returns the params extra only when it is a HashMap. A missing extra, or one of another type,
     * gives a new empty map, so callers never get null. It is open so subclasses can supply their
     * own parameters.
     */
    open fun getParamsFromIntent(): HashMap<*, *> {
        val intent = super.getIntent()
        val serializableExtra = intent?.getSerializableExtra(FlutterLocationBridge.paramsKey())
        if (serializableExtra == null || serializableExtra !is HashMap<*, *>) {
            return HashMap<Any, Any>()
        }
        return serializableExtra
    }

    //注册插件
    override fun onRegisterPlugins(registry: PluginRegistry?) {
        GeneratedPluginRegistrant.registerWith(registry)
        // Registers the app's own bridge on the same registry after the generated plugins.
        FlutterLocationBridge.registerWith(registry)
    }

    /**
     * Returns null when the activity was started without a route extra.
     */
    override fun getContainerName(): String? {
        val intent = super.getIntent()
        return intent?.getStringExtra(FlutterLocationBridge.routeKey())
    }

    override fun createSplashScreenView(): View {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
        // The top padding is getDp(46) plus the status bar height, because the translucent bar set
        // in initStatusBar lets content draw beneath it.
        contentView.setPadding(0, getDp(46) + DensityUtils.getStatusBarHeight(), 0, 0)
        val imageView = contentView.findViewById<ImageView>(R.id.iv_loading)
        Glide.with(imageView).load(R.drawable.gif_loading).into(imageView)
        return contentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so the boost container also receives the result before the share SDK
        // does.
        super.onActivityResult(requestCode, resultCode, data)
        //将结果转发给友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The share API is released before super.onDestroy, while the toast is cancelled after it.
        UMShareAPI.get(this).release()
        super.onDestroy()
        mShowToast.cancel(this)
    }

    override fun toast(text: String?) {
        mShowToast.show(text, this)
    }

}
