/*
 * Builds both Retrofit service proxies on the server URL from UrlBuilder and caches them. Each
 * accessor is synchronized and calls build, which rebuilds both services only when that URL
 * differs from the one last built. The token is read for every request, so a login or logout takes
 * effect without a rebuild.
 */
package com.zalletia.hobay.module.api;

import android.text.TextUtils;

import com.zalletia.hobay.module.api.support.BaseUrlInterceptor;
import com.zalletia.hobay.module.config.UrlBuilder;
import com.zalletia.hobay.utils.UserManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services, built on the server that UrlBuilder keeps; they are built anew when that
 * server changes. The logged-in user's token goes with every call as the "token" header.
 */
public class ApiClient {
    private static String baseUrl;
    private static ApiService api;
    private static HobayApi2 api2;

    public static synchronized ApiService api() {
        build();
        return api;
    }

    public static synchronized HobayApi2 api2() {
        build();
        return api2;
    }

    private static void build() {
        String url = UrlBuilder.getBaseUrl();
        // baseUrl is null before the first build, so the first call always builds; url must not be
        // null here.
        if (url.equals(baseUrl)) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Reading the token per request, not at build time, keeps the cached client in
                    // step with the current user.
                    String token = UserManager.getInstance().getToken();
                    Request request = chain.request();
                    // A null or empty token sends the request without the header.
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new BaseUrlInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);
        api2 = retrofit.create(HobayApi2.class);
        // Retrofit rejects a base URL that does not end in "/". Recording the URL only after both
        // services exist means a build that throws is retried on the next call.
        baseUrl = url;
    }
}
