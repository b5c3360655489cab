/*
 * Gives Java and Kotlin callers one static entry point, with overloads, that opens the Flutter
 * login page through FlutterBoostActKT.
 */
package com.zalletia.hobay.function.login2

import android.content.Context
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterLocationBridge

/**
 * 全局统一的登录入口
 */
class LoginAct {
    companion object {

        /**
         * 提供静态方法与 java 交互
         */
         @JvmStatic
         @JvmOverloads
        fun start(act: Context, bindUserId: Long? = null, secondRegister: Boolean = false) {
            FlutterBoostActKT.start(act, FlutterLocationBridge.loginPage())
        }
    }
}
