package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;

/**
 * The more page of a friend: whether he may see the user's phone, and deleting him.
 */
public class MorePresenter extends BasePresenter<MoreContract.MoreView> implements MoreContract.MorePresenterBase {

    @Override
    public void setLookPhone(LookPhoneResp lookPhoneResp) {
        request(getHobayApi().isLookPhone(lookPhoneResp), resp -> {
            if (mView != null && resp != null) mView.showLookPhone(resp);
        }, false);
    }

    @Override
    public void deleteFriend(long userId) {
        request(getHobayApi().deleteFriend(userId), () -> {
            if (mView != null) mView.onDeleteSuccess();
        }, true);
    }
}
