/*
 * Builds the four base URLs (api, image, m, applogs) for the environment named by type. When type
 * equals UrlBuilder's channel, fixed release hosts are returned; otherwise type fills the %s of
 * each backend host template.
 */
package com.zalletia.hobay.module.config

import android.text.TextUtils
import com.zalletia.hobay.data.source.IPAddressBean

class IPAddress(val type: String) {

    fun getBean(): IPAddressBean {
        return if (TextUtils.equals(type, UrlBuilder.getChannel())) {
            return getReleaseBean()
        } else {
            IPAddressBean(
                getRealUrl("http://api.%s.backend.example/"),
                getRealUrl("http://image.%s.backend.example/"),
                getRealUrl("http://m.%s.backend.example/"),
                getRealUrl("http://applogs.%s.backend.example/")
            )
        }
    }

    private fun getRealUrl(url: String): String {
        return String.format(url, type)
    }

    fun getReleaseBean(): IPAddressBean {
        return IPAddressBean(
            "http://api.main.example/",
            "http://image.main.example/",
            "http://m.main.example/",
            "http://applogs.main.example/"
        )
    }
}
