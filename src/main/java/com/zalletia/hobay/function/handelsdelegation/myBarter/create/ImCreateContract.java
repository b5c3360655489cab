/*
 * Pairs the presenter's page request with the view callbacks for a first page, an appended page,
 * or an error flagged as coming from a load-more or not.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;

import java.util.List;

public interface ImCreateContract {
    interface Presenter {
        void loadPage(int page, boolean loadMore);
    }

    interface View2 extends BaseView {
        void showError(String msg, boolean isLoadMore);

        void showList(List<RspBarterJoinAndCreate> data);

        void appendList(List<RspBarterJoinAndCreate> list);
    }
}
