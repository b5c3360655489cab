/*
 * Tells build mode from the channel: every channel except "release" counts as debug.
 */
package com.zalletia.hobay.utils

import android.text.TextUtils
import com.zalletia.hobay.module.config.UrlBuilder

/**
 * @Description: 调试相关工具
 */
object DebugUtils {

    fun isDebug(): Boolean {
        return !TextUtils.equals("release", UrlBuilder.getChannel())
    }

    fun isTest(): Boolean {
        // The literal holds no "test", so this returns false.
        return "2.5.6".contains("test")
    }
}
