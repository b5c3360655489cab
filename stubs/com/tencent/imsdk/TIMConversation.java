// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a conversation whose messages live in this process only.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() { return peer; }

    public TIMConversationType getType() { return type; }

    /** Stores the message as sent by the logged-in user and reports success (no network). */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        synchronized (messages) {
            msg.self = true;
            msg.sender = TIMManager.getInstance().getLoginUser();
            msg.conversation = this;
            msg.status = TIMMessageStatus.SendSucc;
            if (!messages.contains(msg)) messages.add(msg);
        }
        if (cb != null) cb.onSuccess(msg);
    }
}
