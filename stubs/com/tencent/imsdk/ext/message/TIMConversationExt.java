// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message): history, draft and read state of one in-memory conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TIMConversationExt {
    private static final Map<TIMConversation, TIMMessageDraft> DRAFTS = new WeakHashMap<>();
    /** Per conversation, how many of its messages (oldest first) have been read. */
    private static final Map<TIMConversation, Integer> READ = new WeakHashMap<>();
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) { this.conversation = conversation; }

    /**
     * Up to {@code count} stored messages older than {@code last} (all when null), newest first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> page = new ArrayList<>();
        List<TIMMessage> all = store();
        synchronized (all) {
            int from = last == null ? all.size() : all.indexOf(last);
            for (int i = from - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        }
        if (cb != null) cb.onSuccess(page);
    }

    /** Marks the messages up to msg (all when null) as read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        List<TIMMessage> all = store();
        synchronized (all) {
            int upTo = msg == null ? all.size() : all.indexOf(msg) + 1;
            synchronized (READ) {
                Integer read = READ.get(conversation);
                READ.put(conversation, Math.max(read == null ? 0 : read, upTo));
            }
        }
        if (cb != null) cb.onSuccess();
    }

    /** The messages of others not read yet. */
    public long getUnreadMessageNum() {
        List<TIMMessage> all = store();
        int read;
        synchronized (READ) {
            Integer r = READ.get(conversation);
            read = r == null ? 0 : r;
        }
        long unread = 0;
        synchronized (all) {
            for (int i = read; i < all.size(); i++) {
                if (!all.get(i).isSelf()) unread++;
            }
        }
        return unread;
    }

    /**
     * Takes back a message the user sent: the IM service marks it, the peer's client hears of it
     * (TIMMessageRevokedListener) and both show it as taken back.
     */
    public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
        TIMManager.getInstance().revoke(msg, cb);
    }

    public boolean hasDraft() { return getDraft() != null; }

    public TIMMessageDraft getDraft() {
        synchronized (DRAFTS) { return DRAFTS.get(conversation); }
    }

    public void setDraft(TIMMessageDraft draft) {
        synchronized (DRAFTS) {
            if (draft == null) DRAFTS.remove(conversation); else DRAFTS.put(conversation, draft);
        }
    }

    boolean removeMessage(TIMMessage msg) {
        List<TIMMessage> all = store();
        synchronized (all) { return all.remove(msg); }
    }

    /** The conversation's own message list (oldest first), which TIMConversation keeps package-private. */
    @SuppressWarnings("unchecked")
    private List<TIMMessage> store() {
        try {
            Field f = TIMConversation.class.getDeclaredField("messages");
            f.setAccessible(true);
            return (List<TIMMessage>) f.get(conversation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
