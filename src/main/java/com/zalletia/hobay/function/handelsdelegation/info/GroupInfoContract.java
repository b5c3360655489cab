/*
 * Pairs a presenter call that loads a barter group's information by id with a view method that
 * receives the loaded RspBarterGroupInfo.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;

public interface GroupInfoContract {

    interface GroupInfoPresenterApi {

        void loadGroupInfo(long barterId);
    }

    interface GroupInfoView extends BaseView {

        void showGroupInfo(RspBarterGroupInfo groupInfo);
    }
}
