/*
 * Pairs the dishonesty list view with a presenter that takes an explicit page number, so the
 * caller works out which page to load and the presenter keeps no page state.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface DishonestyContract {

    interface DishonestyViewContract extends BaseView {

        /**
         * Receives the whole page wrapper rather than a bare list.
         */
        void showData(RspSearchInfo<DishonestyResp> data, boolean isLoadMore);

        void showLoadMoreFail();
    }

    interface DishonestyPresenterContract {

        void requestData(int pageNum);
    }
}
