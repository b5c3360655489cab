// Stand-in for AMap's servers, which the AMap location and search SDKs ask (com.amap.api): they are
// not here, so the app's own server (the app's server switch, UrlBuilder) answers from the places it
// knows (routes map/*). Calls run on RxJava's io threads; the answer's results, or null when there
// was none, come back on the main thread.
package com.amap.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalletia.hobay.module.config.UrlBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.schedulers.Schedulers;

public final class MapServer {
    public interface Answer {
        void done(JsonObject results);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MapServer() {
    }

    /** GETs the path with the query's names and values (null values left out). */
    public static void get(String path, Answer answer, Object... query) {
        Schedulers.io().scheduleDirect(() -> {
            JsonObject results = null;
            try {
                StringBuilder url = new StringBuilder(UrlBuilder.getBaseUrl()).append(path).append('?');
                for (int i = 0; i + 1 < query.length; i += 2) {
                    if (query[i + 1] != null) url.append(query[i]).append('=').append(URLEncoder.encode(query[i + 1].toString(), "UTF-8")).append('&');
                }
                HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                if (c.getResponseCode() == 200) {
                    try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                        results = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("results");
                    }
                }
            } catch (Exception e) {
                // no answer: results stay null
            }
            JsonObject r = results;
            MAIN.post(() -> answer.done(r));
        });
    }
}
