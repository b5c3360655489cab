package com.zalletia.hobay.function.me.accountsetting.personalinfo;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.UserManager;

/**
 * Opens the logged-in user's own profile page.
 */
public class ProfileStarter {
    public static void start(BaseActivity activity) {
        FriendDataFrag.start(UserManager.getInstance().getUserId(), activity);
    }
}
