package com.zalletia.hobay.function.install

import android.text.TextUtils
import com.zalletia.hobay.utils.UserManager
import okhttp3.OkHttpClient
import zlc.season.rxdownload3.http.OkHttpClientFactory

/**
 * The client of the APK downloads: like the API calls, it sends the logged-in user's token.
 */
class AppInterceptor : OkHttpClientFactory {
    override fun build(): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = UserManager.getInstance().token
                var request = chain.request()
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("token", token).build()
                }
                chain.proceed(request)
            }
            .build()
}
