/*
 * Opens a Flutter page chosen by a route string and answers Flutter requests over a method
 * channel. start rejects a null or empty route with a toast and otherwise stores the route in the
 * intent. createFlutterView reads it back as the initial route and installs a transparent view
 * drawn above the window. onCreate attaches ChannelCallHandler after super.onCreate, which creates
 * the view that the channel is bound to.
 */
package com.zalletia.hobay.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.orhanobut.logger.Logger
import com.zalletia.hobay.module.config.UrlBuilder
import com.zalletia.hobay.utils.ToastUtils
import com.google.gson.Gson
import com.umeng.socialize.UMShareAPI
import io.flutter.app.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterView

private class FlutterActKT : FlutterActivity() {

    companion object {
        @JvmStatic
        fun start(act: Activity, route: String?) {
            if (TextUtils.isEmpty(route)) {
                ToastUtils.show("请传入跳转的界面")
                return
            }

            val intent = Intent(act, FlutterActKT::class.java)
            // createFlutterView reads the same key to get the route.
            intent.putExtra(FlutterLocationBridge.data, route)
            act.startActivity(intent)
        }
    }


    private val umShareApi by lazy {
        UMShareAPI.get(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MethodChannel(flutterView, FlutterLocationBridge.channelName).setMethodCallHandler(ChannelCallHandler)
    }


    override fun createFlutterView(context: Context?): FlutterView {
        val matchParent = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val nativeView = createFlutterNativeView()
        val flutterView = FlutterView(this, null, nativeView)

        // This is null when the activity was started without this extra.
        flutterView.setInitialRoute(intent?.getStringExtra(FlutterLocationBridge.data))

        flutterView.layoutParams = matchParent
        setFlutterView(flutterView)
        setContentView(flutterView)
        return flutterView
    }

    /**
     * 将FlutterView的背景设置为透明
     */
    private fun setFlutterView(flutterView: FlutterView?) {
        flutterView?.setZOrderOnTop(true);//flutterview放于顶层渲染
        flutterView?.holder?.setFormat(PixelFormat.TRANSPARENT);//flutterview背景设置为透明
    }

    /**
     * The handler is a stateless singleton, so one instance serves every activity instance.
     */
    private object ChannelCallHandler : MethodChannel.MethodCallHandler {

        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            Logger.d("接收到 flutter 的回调  " + call.method)
            // Only getAppURL sends a reply: the app URL, turned into JSON by Gson.
            when (call.method) {
                "data" -> {

                }
                "getAppURL" -> result.success(Gson().toJson(UrlBuilder.getAppUrl()))
            }
        }
    }
}
