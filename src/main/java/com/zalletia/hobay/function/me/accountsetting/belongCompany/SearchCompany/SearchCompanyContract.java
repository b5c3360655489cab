/*
 * Defines the search screen's view callbacks and the presenter calls behind them: a new search,
 * loading the next page, and sending a join request.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

import java.util.List;

public interface SearchCompanyContract {
    interface View2 extends BaseView {
        void showMessage(String msg);

        /**
         * A null or empty list is how the view is asked to show its empty state.
         */
        void showSearchResults(List<ReqCompanyInfo> infos);

        void appendSearchResults(List<ReqCompanyInfo> results);

        void showLoadMoreError(String s);

        void showReviewing(String name);

        void showLoadMoreEnd();

        void showInfo(String msg);

        void finishWithResult();
    }

    interface Presenter {
        void searchCompany(String keyword);

        void loadMore();

        void joinCompany(long companyId, String companyName);
    }
}
