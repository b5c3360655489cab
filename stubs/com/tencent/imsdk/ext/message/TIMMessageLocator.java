// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message): points at one message (e.g. a revoked one).
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    final String msgId;

    public TIMMessageLocator(String msgId) { this.msgId = msgId; }
}
