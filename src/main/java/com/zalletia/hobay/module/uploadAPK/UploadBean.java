package com.zalletia.hobay.module.uploadAPK;

import java.io.Serializable;

/**
 * A version of the app to fetch: its channel, name and size.
 */
public class UploadBean implements Serializable {
    public String channel;
    public String versionName;
    public String appSize;

    public UploadBean(String channel, String versionName, String appSize) {
        this.channel = channel;
        this.versionName = versionName;
        this.appSize = appSize;
    }
}
