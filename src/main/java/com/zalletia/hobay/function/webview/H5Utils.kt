/*
 * Appends the modulePhone=1 marker to a URL that lacks it, joining with & or ? as needed, and
 * later swaps that marker for a=1 before the URL leaves the screen.
 */
package com.zalletia.hobay.function.webview

object H5Utils {
    val ANDROID_H5 = "modulePhone=1"

    fun injectIsParams(url: String?): String? {
        if (url != null && !url.contains(ANDROID_H5)) {
            return if (url.contains("?")) {
                url + "&" + ANDROID_H5
            } else
                url + "?" + ANDROID_H5
        }
        return url
    }


    fun removeParams(url: String?): String? {
        url ?: return url
        return url.replace(ANDROID_H5, "a=1")
    }
}
