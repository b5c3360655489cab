/*
 * Pairs three presenter actions with the view callbacks that report their success, each action
 * answered by its matching callback.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.view.BaseView;

import java.util.List;

public interface BarterApplyDetailContract {

    interface Presenter {
        void loadDetail();

        void agreeApply();

        void refuseApply();
    }

    interface View2 extends BaseView {
        /**
         * Receives the rows to display; the activity treats the first element as the head
         * RspApplyDetailInfo.
         */
        void showDetail(List<MultiItemEntity> entities);

        void onAgreeSuccess();

        void onRefuseSuccess();
    }
}
