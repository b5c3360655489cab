package com.zalletia.hobay.data.response.version;

/**
 * A version of the app the server offers.
 */
public class VersionCodeInfo {
    public String versionName;
    public String channel;
    public int versionCode;
    public int isForceUpdate;//1 强制更新
    public String changeLog;
    public String appSize;
}
