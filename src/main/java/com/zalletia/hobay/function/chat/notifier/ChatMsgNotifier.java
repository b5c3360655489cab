package com.zalletia.hobay.function.chat.notifier;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.zalletia.hobay.event.RxBus;

/**
 * Keeps the unread count of the messages tab: the unread chat messages of every conversation plus
 * the unread notices the backend reports, posted as RxBus code 33 (the tab's badge).
 */
public class ChatMsgNotifier {
    public static final int CODE_UNREAD = 33;
    private static ChatMsgNotifier instance;
    private int noticeUnread;

    private ChatMsgNotifier() {
    }

    public static synchronized ChatMsgNotifier getInstance() {
        if (instance == null) {
            instance = new ChatMsgNotifier();
        }
        return instance;
    }

    /**
     * Called while the logged-in user's IM settings are made: the badge starts from the messages
     * stored so far.
     */
    public void configure(TIMUserConfig config) {
        notifyUnread();
    }

    public int getChatUnread() {
        long unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            unread += new TIMConversationExt(conversation).getUnreadMessageNum();
        }
        return (int) unread;
    }

    public void setNoticeUnread(int noticeUnread) {
        this.noticeUnread = Math.max(noticeUnread, 0);
        notifyUnread();
    }

    public void notifyUnread() {
        RxBus.getInstance().post(CODE_UNREAD, getChatUnread() + noticeUnread);
    }
}
