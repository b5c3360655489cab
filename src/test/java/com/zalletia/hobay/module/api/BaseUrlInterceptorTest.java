/*
 * Runs real OkHttp calls through BaseUrlInterceptor to a last interceptor that records the request
 * and answers 200 with an empty JSON object, so the test reads exactly what BaseUrlInterceptor
 * passed on.
 */
package com.zalletia.hobay.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalletia.hobay.module.api.support.BaseUrlInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlInterceptorTest {
    /**
     * Holds the request the recording interceptor saw; each test reads it after execute returns.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new BaseUrlInterceptor())
            .addInterceptor(chain -> {
                sent.set(chain.request());
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
            })
            .build();

    @Test
    public void theHeaderSwapsTheRibbonSegmentAndIsDropped() throws Exception {
        client.newCall(new Request.Builder().url("http://127.0.0.1/ribbon-api/search/product?q=1")
                .header("args_url_name", "/search-feign/").build()).execute();
        // The header's value /search-feign/ takes the place of the /ribbon-api/ segment, the rest
        // of the path and the query are kept, and the header is not sent on.
        assertEquals("http://127.0.0.1/search-feign/search/product?q=1", sent.get().url().toString());
        assertNull(sent.get().header("args_url_name"));
    }

    @Test
    public void withoutTheHeaderTheRequestIsUnchanged() throws Exception {
        client.newCall(new Request.Builder().url("http://127.0.0.1/ribbon-api/user/getUser").build()).execute();
        assertEquals("http://127.0.0.1/ribbon-api/user/getUser", sent.get().url().toString());
    }
}
