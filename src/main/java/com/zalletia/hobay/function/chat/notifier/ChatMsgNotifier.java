package com.zalletia.hobay.function.chat.notifier;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.zalletia.hobay.event.RxBus;

import java.util.List;
import java.util.Observable;

/**
 * Hands the messages of the logged-in user's IM session to the open chat (observers: a message
 * sent or received, the locator of one taken back) and keeps the unread count of the messages
 * tab: the unread chat messages of every conversation plus the unread notices the backend
 * reports, posted as RxBus code 33 (the tab's badge).
 */
public class ChatMsgNotifier extends Observable implements TIMMessageListener, TIMMessageRevokedListener {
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
     * Called while the logged-in user's IM settings are made: listens to the session's messages;
     * the badge starts from the messages stored so far.
     */
    public void configure(TIMUserConfig config) {
        TIMManager.getInstance().addMessageListener(this);
        config.setMessageRevokedListener(this);
        notifyUnread();
    }

    /** A message sent or received, for the open chat. */
    public void notify(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            notify(msg);
        }
        notifyUnread();
        return false;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        setChanged();
        notifyObservers(locator);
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
