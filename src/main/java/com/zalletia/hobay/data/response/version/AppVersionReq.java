package com.zalletia.hobay.data.response.version;

/**
 * The installed version of the app, sent to ask for a newer one.
 */
public class AppVersionReq {
    public String channel;
    public int versionCode;
    public String versionName;

    public AppVersionReq() {
    }

    public AppVersionReq(String channel, int versionCode, String versionName) {
        this.channel = channel;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
