// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the in-process IM client (login state, conversations); no network.
package com.tencent.imsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private TIMOfflinePushToken pushToken;
    private String loginUser = "";

    public static TIMManager getInstance() { return INSTANCE; }

    public boolean init(Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
        return true;
    }

    /** Empty when nobody is logged in. */
    public synchronized String getLoginUser() { return loginUser; }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (cb != null) cb.onError(6017, "invalid identifier or userSig");
            return;
        }
        synchronized (this) { loginUser = identifier; }
        if (cb != null) cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        synchronized (this) { loginUser = ""; }
        if (cb != null) cb.onSuccess();
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        this.pushToken = token;
        if (cb != null) cb.onSuccess();
    }

    public void setUserConfig(TIMUserConfig config) { this.userConfig = config; }

    /** The conversations that hold messages. */
    public java.util.List<TIMConversation> getConversationList() {
        java.util.List<TIMConversation> list = new java.util.ArrayList<>();
        synchronized (conversations) {
            for (TIMConversation c : conversations.values()) {
                synchronized (c.messages) {
                    if (!c.messages.isEmpty()) list.add(c);
                }
            }
        }
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            String key = type + "/" + peer;
            TIMConversation c = conversations.get(key);
            if (c == null) conversations.put(key, c = new TIMConversation(type, peer));
            return c;
        }
    }
}
