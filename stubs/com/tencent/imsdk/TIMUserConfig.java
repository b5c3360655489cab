// Stand-in for the Tencent IM SDK (com.tencent.imsdk): per-user settings handed to TIMManager.setUserConfig.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;
    TIMMessageRevokedListenerHolder revoked = new TIMMessageRevokedListenerHolder();

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig base) {
        if (base != null) {
            userStatusListener = base.userStatusListener;
            revoked = base.revoked;
        }
    }

    /** Hears the messages the other side takes back. */
    public TIMUserConfig setMessageRevokedListener(com.tencent.imsdk.ext.message.TIMMessageRevokedListener listener) {
        revoked.listener = listener;
        return this;
    }

    TIMUserStatusListener userStatusListener() {
        return userStatusListener;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    static final class TIMMessageRevokedListenerHolder {
        com.tencent.imsdk.ext.message.TIMMessageRevokedListener listener;
    }
}
