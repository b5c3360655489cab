package com.zalletia.hobay.module.api;

import com.zalletia.hobay.module.config.UrlBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The settings of the app's own OkHttp clients.
 */
public class HttpModule {

    /**
     * Where the kept server is a full URL (a server on this machine, see UrlBuilder), a call to an
     * outside service goes to that server, path and query kept; else it goes where it names.
     */
    public static Interceptor clientConfig() {
        return chain -> {
            HttpUrl server = HttpUrl.parse(UrlBuilder.getServer());
            if (server == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }
}
