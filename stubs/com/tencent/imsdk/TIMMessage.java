// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message kept by its conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final String msgId;
    private final List<TIMElem> elements = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    String sender;
    boolean self = true;
    long time = System.currentTimeMillis() / 1000;
    TIMConversation conversation;

    public TIMMessage() {
        this(UUID.randomUUID().toString());
    }

    TIMMessage(String msgId) {
        this.msgId = msgId;
    }

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) { return i >= 0 && i < elements.size() ? elements.get(i) : null; }

    public long getElementCount() { return elements.size(); }

    public boolean isSelf() { return self; }

    public String getSender() { return sender; }

    public String getMsgId() { return msgId; }

    /** Seconds since the epoch. */
    public long timestamp() { return time; }

    public TIMMessageStatus status() { return status; }

    public TIMConversation getConversation() { return conversation; }
}
