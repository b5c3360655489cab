package com.zalletia.hobay.utils.chat;

import com.tencent.imsdk.TIMManager;
import com.zalletia.hobay.function.chat.notifier.ChatMsgNotifier;

/**
 * The IM session of the logged-in user, set up once the IM login has succeeded.
 */
public class ChatSession {
    private static String userId = "";

    /**
     * Takes the IM user that just logged in and brings the unread count up to date.
     */
    public static void init() {
        userId = TIMManager.getInstance().getLoginUser();
        ChatMsgNotifier.getInstance().notifyUnread();
    }

    /** The IM user of the session; empty before init. */
    public static String getUserId() {
        return userId;
    }
}
