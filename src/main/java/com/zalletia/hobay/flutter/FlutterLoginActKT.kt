/*
 * Shows the Flutter login page with a fixed login route and ignores any route extra. start skips
 * quick repeats and does nothing when the current activity is already this one, so login screens
 * do not stack. On the first show of the container it sends a "tokenInvalid" event through
 * FlutterLocationBridge.
 */
package com.zalletia.hobay.flutter

import android.content.Context
import android.content.Intent
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.utils.FastClickUtils

class FlutterLoginActKT : FlutterBoostActKT() {

    companion object {

        @JvmStatic
        fun start(act: Context, map: HashMap<*, *>? = null) {
            Logger.d("FlutterLoginActKT   in")
            if (FastClickUtils.getInstance().isFastClick()) {
                return
            } else if (App.getsInstance().getCurrentActivity() !is FlutterLoginActKT) {
                Logger.d("FlutterLoginActKT   in   success")
                val intent = Intent(act, FlutterLoginActKT::class.java)
                if (App.getsInstance().getActivities().isEmpty()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(FlutterLocationBridge.paramsKey(), map)
                act.startActivity(intent)
            }
        }
    }

    override fun getContainerName(): String? {
        return FlutterLocationBridge.loginRoute()
    }

    /**
     * Stays true only until the first onContainerShown. Later returns to this page, such as after
     * another page on top closes, send no event.
     */
    var first = true

    override fun onContainerShown() {
        super.onContainerShown()
        if (first) {
            FlutterLocationBridge.sendEvent("tokenInvalid")
        }
        first = false
    }
}
