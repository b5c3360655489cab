// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message): hears that a message was taken back.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
