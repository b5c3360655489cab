/*
 * OkHttp interceptor that lets a request choose another base path through the args_url_name
 * header. A non-empty header value replaces every "/ribbon-api/" segment of the URL, and the
 * header is removed before the request goes on. Without the header the request proceeds unchanged.
 */
package com.zalletia.hobay.module.api.support

import android.text.TextUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //获取request
        val request = chain.request()
        //从request中获取header，通过给定的键args_url_name
        val headerValue = request.headers().get("args_url_name")
        if (!TextUtils.isEmpty(headerValue)) {
            //匹配获得新的BaseUrl
            val oldUrl = request.url().toString()
            val builder = request.newBuilder()
            // The value is inserted verbatim, so it must carry its own slashes: "/ribbon-api/user"
            // with "/other/" gives "/other/user".
            val replaceUrl = oldUrl.replace("/ribbon-api/", headerValue!!, false)

            //用新的url重建这个request，并将配置的header删除，该header仅用作app和okhttp之间使用
            return chain.proceed(builder.url(replaceUrl).removeHeader("args_url_name").build())
        } else {
            //如果没有配置header，则什么都不干
            return chain.proceed(request)
        }
    }
}
