/*
 * Logs the current user into the Tencent IM SDK and sets up the IM session. login2 first
 * initializes the SDK and logs the app user out if a token exists without an IM signature. It then
 * logs in to IM only when no IM user is logged in, and sends the nickname. After a successful IM
 * login it registers an offline push token for one ROM type. Unless it returned early, it finally
 * installs a user config whose listener logs out of IM and of the app when the user is forced
 * offline or the signature expires.
 */
package com.zalletia.hobay.function.main;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.chat.im.ImSdkInitializer;
import com.zalletia.hobay.function.chat.notifier.ChatEventNotifier;
import com.zalletia.hobay.function.chat.notifier.ChatMsgNotifier;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.chat.ChatSession;
import com.zalletia.hobay.utils.phone.RomTypeDetector;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.lang.ref.WeakReference;

public class ImLoginHelper {
    /**
     * A weak reference, so the helper does not keep the activity from being collected; login2
     * stops at once if the activity is gone.
     */
    private WeakReference<BaseActivity> activityRef;

    public ImLoginHelper(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 重新登录
     */
    public void login2() {
        if (activityRef.get() == null) {
            return;
        }
        ImSdkInitializer.init2(activityRef.get().getApplicationContext());

        String usersig = UserManager.getInstance().getUserSig();
        long id = UserManager.getInstance().getUserId();
        String currLoginUserId = TIMManager.getInstance().getLoginUser();
        String token = UserManager.getInstance().getToken();
        // A token with no IM signature logs the app user out, since neither the login nor the
        // profile step below runs without a signature.
        if (!TextUtils.isEmpty(token) && TextUtils.isEmpty(usersig)) {
            activityRef.get().logout();
            return;
        }
        // An id of -1 means there is no user id. The login is skipped when the IM SDK already
        // reports a logged-in user.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(usersig) && id != -1 && TextUtils.isEmpty(currLoginUserId)) {
            //  未登录IM时登录
            TIMManager.getInstance().login(String.valueOf(id), usersig, new TIMCallBack() {
                @Override
                public void onError(int code, String errmsg) {
                    //错误码code和错误描述errmsg，可用于定位请求失败原因
                    Logger.d("chat loginSms onError", "loginSms failed. code: " + code + " errmsg: " + errmsg);
                }

                @Override
                public void onSuccess() {
                    ChatSession.init();
                    ChatMsgNotifier.getInstance();
                    boolean debug = DebugUtils.INSTANCE.isDebug();
                    int romType = RomTypeDetector.getRomType();
                    TIMOfflinePushToken tokenLocal = null;
                    // Only ROM type 2 gets a push token. Its registration id comes from the stored
                    // Mi_Reg_id entry, and the app id differs between debug and release builds.
                    // Any other type leaves tokenLocal null, and no token is registered.
                    if (romType != 1 && romType == 2) {
                        String reg_id = SpHelper.getInstance().getString("Mi_Reg_id");
                        long appid;
                        if (debug) {
                            appid = 3105;
                        } else {
                            appid = 3106;
                        }
                        tokenLocal = new TIMOfflinePushToken(appid, reg_id);
                    }
                    if (tokenLocal != null) {
                        TIMManager.getInstance().setOfflinePushToken(tokenLocal, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Logger.d("初始化小米或者华为推送失败");
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }
            });
        }
        // The nickname is sent whenever the credentials are complete, even if IM was already
        // logged in; both outcomes are ignored.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(usersig) && id != -1) {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            param.setNickname(UserManager.getInstance().getNickname());
            TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

        // The config is built and set on every call that gets this far, whatever the login
        // outcome, and both notifiers hook into it.
        TIMUserConfig config = new TIMUserConfig();
        ChatEventNotifier.getInstance().configure(config);
        ChatMsgNotifier.getInstance().configure(config);
        TIMUserStatusListener listener = new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // IM is logged out first, then the app user, if the activity still exists.
                TIMManager.getInstance().logout(null);
                if (activityRef.get() != null) {
                    activityRef.get().logout();
                }
            }

            @Override
            public void onUserSigExpired() {
                TIMManager.getInstance().logout(null);
                if (activityRef.get() != null) {
                    activityRef.get().logout();
                }
            }
        };
        // Switches on local message storage and read receipts for the session.
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(config.setUserStatusListener(listener));
        ext.enableStorage(true)
                .enableReadReceipt(true);
        TIMManager.getInstance().setUserConfig(ext);
    }

}
