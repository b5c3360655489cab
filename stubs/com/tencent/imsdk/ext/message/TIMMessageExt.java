// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message): extra operations on one stored message.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) { this.msg = msg; }

    /** Deletes the message from its conversation's store. */
    public boolean remove() {
        TIMConversation c = msg == null ? null : msg.getConversation();
        return c != null && new TIMConversationExt(c).removeMessage(msg);
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return msg != null && locator != null && msg.getMsgId().equals(locator.msgId);
    }
}
