// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message): user settings plus message-storage options.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    private boolean storage;
    private boolean readReceipt;

    public TIMUserConfigMsgExt(TIMUserConfig base) {
        super(base);
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        storage = enable;
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        readReceipt = enable;
        return this;
    }
}
