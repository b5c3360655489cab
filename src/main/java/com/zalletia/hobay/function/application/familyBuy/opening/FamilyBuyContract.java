/*
 * Declares what the family-sharing screen and its presenter offer each other: the presenter looks
 * up a user by phone and submits the opening request, and the view receives the found user,
 * errors, success and specific refusal outcomes.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public interface FamilyBuyContract {
    interface Presenter {
        void openFamilyBuy(ReqFamilyBuyInfo reqFamilyBuy, String code);

        void loadUserInfo(String phone);
    }

    interface View2 extends BaseView {
        void showUserInfo(RspUserInfo userInfo);

        void showLoadError(String errMsg);

        void showOpenError(String errMsg);

        void showOpenSuccess();


        void showNoPermission();

        void showPendingReview();

        void showRealNameRequired();

        void showBindRequired();

        void showQuotaExceeded();
    }

}
