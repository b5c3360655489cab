/*
 * Builds the four base URLs (api, image, m, applogs) for the environment named by type, with
 * partner hosts for release. When type equals UrlBuilder's channel, fixed partner hosts are
 * returned; otherwise the backend templates get type plus a "-2" suffix.
 */
package com.zalletia.hobay.module.config

import android.text.TextUtils
import com.zalletia.hobay.data.source.IPAddressBean

class IPAddressTPH(val type: String) {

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
        return String.format(url, "$type-2")
    }

    fun getReleaseBean(): IPAddressBean {
        val main = "http://api.partner.example/"
        val image = "http://image.partner.example/"
        val http5 = "http://m.partner.example/"
        val log = "http://applogs.partner.example/"
        return IPAddressBean(main, image, http5, log)
    }
}
