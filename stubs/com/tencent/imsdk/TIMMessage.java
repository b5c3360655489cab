// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message kept in memory by its conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgId = "msg-" + SEQ.incrementAndGet();
    private final List<TIMElem> elements = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    String sender;
    boolean self = true;
    TIMConversation conversation;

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

    public TIMMessageStatus status() { return status; }

    public TIMConversation getConversation() { return conversation; }
}
