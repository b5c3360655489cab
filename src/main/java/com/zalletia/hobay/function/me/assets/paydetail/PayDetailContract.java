/*
 * Declares both sides of the payment-detail screens: the callbacks a presenter drives on its view
 * (list page, load error, type titles, single detail) and the requests behind them.
 * PayDetailActivity and PayDetailInfoFragment both implement View2, and each uses only the
 * callbacks it needs.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.Map;

public interface PayDetailContract {

    interface View2 extends BaseView {
        /**
         * isLoadMore is false for page 1 and true for later pages.
         */
        void showList(RspSearchInfo<PayDetailResp> info, boolean isLoadMore);
        void showLoadError(boolean isLoadMore);
        void showFilters(Map<String, String> filters);
        void showDetail(PayDetailInfo.WallDetail detail);
    }

    interface Presenter {
        void loadPage(String type, int page);

        void loadFilters();
        void loadDetail(long id);
    }
}
