// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the stand-in's link to its IM service. The cloud
// service is not here: the app's own server (the app's server switch, UrlBuilder) relays the
// messages between users (routes im/login, im/send, im/pull, im/revoke, im/read). Calls run on
// RxJava's io threads; their answers come back on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalletia.hobay.module.config.UrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.schedulers.Schedulers;

final class ImServer {
    interface Answer {
        void done(JsonObject results, int code, String error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImServer() {
    }

    /** POSTs the body to the path as the IM user; the answer's results (or the refusal) reach the main thread. */
    static void call(String path, String user, String sig, JsonObject body, Answer answer) {
        Schedulers.io().scheduleDirect(() -> {
            JsonObject results = null;
            int code = 0;
            String error = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(UrlBuilder.getBaseUrl() + path).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                if (user != null) c.setRequestProperty("imUser", user);
                if (sig != null) c.setRequestProperty("userSig", sig);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = c.getResponseCode();
                InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while (in != null && (n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
                JsonObject bean = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
                if ("success".equals(bean.get("state").getAsString())) {
                    results = bean.has("results") && bean.get("results").isJsonObject() ? bean.getAsJsonObject("results") : new JsonObject();
                } else {
                    code = 6200 + status % 100;
                    error = bean.has("message") ? bean.get("message").getAsString() : "error";
                }
            } catch (Exception e) {
                code = 6012;
                error = "network error: " + e.getMessage();
            }
            JsonObject r = results;
            int k = code;
            String err = error;
            MAIN.post(() -> answer.done(r, k, err));
        });
    }

    static void later(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
