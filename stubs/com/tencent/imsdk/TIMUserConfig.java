// Stand-in for the Tencent IM SDK (com.tencent.imsdk): per-user settings handed to TIMManager.setUserConfig.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig base) {
        if (base != null) userStatusListener = base.userStatusListener;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }
}
