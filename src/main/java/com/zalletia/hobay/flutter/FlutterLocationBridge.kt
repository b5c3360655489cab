package com.zalletia.hobay.flutter

import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.zalletia.hobay.App
import com.zalletia.hobay.data.response.login.RspLoginResponse
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

/**
 * The names the native side and the flutter pages share (routes, intent keys, the channel), and
 * the channel on which the native side sends events to the flutter pages.
 */
class FlutterLocationBridge {

    companion object {
        /** Intent key of the initial route of a FlutterActKT page. */
        const val data = "data"

        const val channelName = "com.zalletia.hobay/native"

        private var channel: MethodChannel? = null

        /**
         * Whether locations are passed on to the Flutter side; logging out turns it back on.
         */
        @JvmStatic
        var locationEnabled = true

        @JvmStatic
        fun paramsKey() = "params"

        @JvmStatic
        fun routeKey() = "route"

        @JvmStatic
        fun loginRoute() = "login"

        /** The flutter page of the home page's service and picture entries. */
        @JvmStatic
        fun pageUrl() = "flutterPage"

        /** The flutter page listing the swap goods. */
        @JvmStatic
        fun swapListUrl() = "swapList"

        /** The flutter page that pays a swap order (orderId). */
        @JvmStatic
        fun swapOrderPayRoute() = "swapOrderPay"

        /** The flutter pages that messages open: the tabbed page (index), a list (index) and a detail. */
        val tabRoute = "/tab"
        val listRoute = "/list"
        val detailRoute = "/detail"

        /** The page that login opens; the login route itself. */
        @JvmStatic
        fun loginPage() = loginRoute()

        /** The login page's call that hands its login answer to the native side. */
        const val saveLoginMethod = "saveLoginResponse"

        /** A flutter page's call that opens a native page: its argument is the page url (PageRouter). */
        const val openPageMethod = "openPage"

        /**
         * Keeps the bridge's channel so that sendEvent reaches the pages, and takes the login
         * answer that the login page hands on: LoginResponseSaver keeps it.
         */
        @JvmStatic
        fun registerWith(registry: PluginRegistry?) {
            channel = MethodChannel(null, channelName).apply {
                setMethodCallHandler { call, result ->
                    if (call.method == saveLoginMethod) {
                        val gson = Gson()
                        LoginResponseSaver.saveLoginResponse(gson.fromJson(gson.toJson(call.arguments), RspLoginResponse::class.java))
                        result.success(true)
                    } else if (call.method == openPageMethod) {
                        val app = App.getsInstance()
                        result.success(PageRouter.openPageByUrl(app.currentActivity ?: app, call.arguments as? String ?: "", 0))
                    }
                }
            }
        }

        /** Tells the flutter pages where the user is: latitude, longitude and city of the fix. */
        @JvmStatic
        fun resultSuccess(location: AMapLocation?) {
            location ?: return
            if (!locationEnabled) return
            sendEvent("location", mapOf("latitude" to location.latitude, "longitude" to location.longitude,
                    "city" to location.city, "errorCode" to location.errorCode))
        }

        /** Sends the event to the flutter pages; nothing is sent before a page registered the bridge. */
        @JvmStatic
        @JvmOverloads
        fun sendEvent(name: String, params: Map<*, *>? = null, extra: Map<*, *>? = null) {
            channel?.invokeMethod(name, if (extra == null) params else mapOf("params" to params, "extra" to extra))
        }
    }
}
