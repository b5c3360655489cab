/*
 * Has the same shape as the deal-list contract, but the loader also takes a title keyword. The
 * view receives the matching list or an error signal.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.RspBarterList;

import java.util.List;

public interface SearchContract {

    interface SearchLoader {
        void load(int barterId, int productId, int flag, String keyword);

    }

    interface SearchView extends BaseView {
        void showList(List<RspBarterList> list);

        void showError();

    }
}
