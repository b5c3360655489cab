// Stand-in for the Tencent IM SDK (com.tencent.imsdk): SDK settings given to TIMManager.init.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;
    private boolean logPrint;
    private TIMLogLevel logLevel = TIMLogLevel.OFF;

    public TIMSdkConfig(int sdkAppId) { this.sdkAppId = sdkAppId; }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        logLevel = level;
        return this;
    }
}
