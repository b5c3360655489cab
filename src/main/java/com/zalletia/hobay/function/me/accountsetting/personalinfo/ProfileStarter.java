package com.zalletia.hobay.function.me.accountsetting.personalinfo;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;

/**
 * Opens the logged-in user's own profile page, where he edits it.
 */
public class ProfileStarter {
    public static void start(BaseActivity activity) {
        activity.startFragment(activity.getString(R.string.personal_info), PersonalInfoFragment.class);
    }
}
