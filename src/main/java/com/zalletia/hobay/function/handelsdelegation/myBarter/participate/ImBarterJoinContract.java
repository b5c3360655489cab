/*
 * Contract between the joined-groups list and its presenter: the presenter loads a page, and the
 * view receives the first page, a later page, or an error flagged with whether it came from
 * load-more.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;

import java.util.List;

public interface ImBarterJoinContract {

    interface BarterJoinView extends BaseView {

        void showList(List<RspBarterJoinAndCreate> data);

        void showMoreList(List<RspBarterJoinAndCreate> data);

        void showError(String e, boolean isLoadMore);
    }

    interface PageLoader {
        void loadPage(int page, boolean isLoadMore);
    }

}
