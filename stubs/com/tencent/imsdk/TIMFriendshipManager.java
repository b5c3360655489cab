// Stand-in for the Tencent IM SDK (com.tencent.imsdk): profile changes of the logged-in user, kept in memory.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, String> nicknames = new HashMap<>();

    public static TIMFriendshipManager getInstance() { return INSTANCE; }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || user.isEmpty()) {
            if (cb != null) cb.onError(6014, "not logged in");
            return;
        }
        // Unlike the Tencent SDK, which saves profiles on its server, the nickname stays only in
        // memory.
        synchronized (nicknames) {
            if (param.nickname != null) nicknames.put(user, param.nickname);
        }
        if (cb != null) cb.onSuccess();
    }

    public static class ModifyUserProfileParam {
        private String nickname;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }
    }
}
