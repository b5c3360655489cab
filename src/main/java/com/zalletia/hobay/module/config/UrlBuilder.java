package com.zalletia.hobay.module.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;
import com.zalletia.hobay.BuildConfig;
import com.zalletia.hobay.data.source.IPAddressBean;

/**
 * Builds the hosts of every call from the server kept in the app's preferences: a full URL
 * ("http://127.0.0.1:8089/") is the base of every API, web and image call; a name ("88", "test")
 * picks that server's hosts; nothing kept means the release hosts.
 */
public class UrlBuilder {
    private static final String PREFS = "server_config";
    private static final String KEY_SERVER = "server";

    /**
     * The channel the app was built for: the manifest's CHANNEL meta-data, the release channel
     * when it names none.
     */
    public static String getChannel() {
        android.os.Bundle meta = App.getContext().getApplicationInfo().metaData;
        String channel = meta == null ? null : meta.getString("CHANNEL");
        return channel == null ? BuildConfig.RELEASE_CHANNEL : channel;
    }

    public static String getTestServer() {
        return "test";
    }

    public static void setServer(String server) {
        prefs().edit().putString(KEY_SERVER, server).commit();
    }

    public static String getServer() {
        return prefs().getString(KEY_SERVER, getChannel());
    }

    /**
     * The hosts of the kept server, for the flutter side as for the native one.
     */
    public static IPAddressBean getAppUrl() {
        String server = getServer();
        if (server.startsWith("http://") || server.startsWith("https://")) {
            String base = server.endsWith("/") ? server : server + "/";
            return new IPAddressBean(base, base, base, base);
        }
        if (BuildConfig.CHANNEL.equals("tph")) {
            return new IPAddressTPH(server).getBean();
        }
        return new IPAddress(server).getBean();
    }

    public static String getBaseUrl() {
        return getAppUrl().getMain();
    }

    public static String getImageUrl() {
        return getAppUrl().getImage();
    }

    /**
     * A web page of the kept server, path given without a leading slash.
     */
    public static String buildUrl(String path) {
        return getAppUrl().getHttp5() + path;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
