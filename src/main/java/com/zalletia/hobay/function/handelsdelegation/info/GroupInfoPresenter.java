/*
 * Loads a barter group's information through getHobayApi and hands the response to the attached
 * view's showGroupInfo.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;

public class GroupInfoPresenter extends BasePresenter<GroupInfoContract.GroupInfoView>
        implements GroupInfoContract.GroupInfoPresenterApi{

    @Override
    public void loadGroupInfo(long barterId) {
        // Only a success callback is given, so the view is updated only when the request succeeds.
        super.request(getHobayApi().getBarterGroupInfo(barterId), this::onGroupInfoLoaded, true);
    }

    private void onGroupInfoLoaded(RspBarterGroupInfo barterGroupInfo) {
        //获取到的群组信息，更新UI
        view.showGroupInfo(barterGroupInfo);
    }
}
