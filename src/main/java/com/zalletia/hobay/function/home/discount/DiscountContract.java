/*
 * Pairs the discount list presenter, which accepts sort changes and next-page requests, with the
 * view callbacks it uses to show a first page, append later pages, end paging or mark a page load
 * as failed.
 */
package com.zalletia.hobay.function.home.discount;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public interface DiscountContract {
    interface Presenter {
        void loadMore();

        void setSort(String sort);
    }

    interface View2 extends BaseView {
        void showSearchResult(RspSearchInfo t);

        void showLoadMoreError(String errorInfo);

        void appendData(List<DiscountResponse> messages);

        void showLoadMoreEnd();

    }
}
