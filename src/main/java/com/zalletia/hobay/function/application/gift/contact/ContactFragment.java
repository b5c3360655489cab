package com.zalletia.hobay.function.application.gift.contact;

import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.module.config.UrlBuilder;
import com.zalletia.hobay.utils.UserManager;

/**
 * The phone-contact picker of the gift, debt and family-pay screens. Its screen comes with those
 * screens; here are the user's invite and card links that the Me and invite pages share.
 */
public class ContactFragment extends BaseFragment {

    /**
     * What the invite QR code holds: the registration page with the inviting user.
     */
    public static String getQrCode() {
        return UrlBuilder.buildUrl("register?inviteUserId=" + UserManager.getInstance().getUserId());
    }

    /**
     * The page that shares the user's card.
     */
    public static String getShareUrl() {
        return UrlBuilder.buildUrl("share/card?userId=" + UserManager.getInstance().getUserId());
    }
}
