// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a conversation with one peer; its messages are kept
// here and sent to the peer through the IM service (ImServer).
package com.tencent.imsdk;

import com.google.gson.JsonObject;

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

    TIMMessage find(String id) {
        synchronized (messages) {
            for (TIMMessage m : messages) if (m.getMsgId().equals(id)) return m;
        }
        return null;
    }

    /**
     * Keeps the message as the logged-in user's (sending) and hands it to the IM service; the
     * callback hears, on the main thread, whether the service took it.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager im = TIMManager.getInstance();
        String user = im.getLoginUser();
        synchronized (messages) {
            msg.self = true;
            msg.sender = user;
            msg.conversation = this;
            msg.status = TIMMessageStatus.Sending;
            msg.time = System.currentTimeMillis() / 1000;
            if (!messages.contains(msg)) messages.add(msg);
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", msg.getMsgId());
        body.addProperty("to", peer);
        body.add("elems", TIMManager.elemsJson(msg));
        if (user.isEmpty()) {
            ImServer.later(() -> {
                msg.status = TIMMessageStatus.SendFail;
                if (cb != null) cb.onError(6014, "not logged in");
            }, 0);
            return;
        }
        ImServer.call("im/send", user, im.sig(), body, (results, code, error) -> {
            if (results == null) {
                msg.status = TIMMessageStatus.SendFail;
                if (cb != null) cb.onError(code, error);
            } else {
                msg.status = TIMMessageStatus.SendSucc;
                im.fetchLater();
                if (cb != null) cb.onSuccess(msg);
            }
        });
    }
}
