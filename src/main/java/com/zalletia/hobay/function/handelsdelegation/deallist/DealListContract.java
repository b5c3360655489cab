/*
 * Pairs a loader that fetches barter groups by id, product and flag with a view that receives the
 * resulting list or an error signal.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.RspBarterList;

import java.util.List;

public interface DealListContract {

    interface Loader2 {
        void load(int barterId, int productId, int flag, boolean showLoading);

    }

    interface ListView2 extends BaseView {
        void showList(List<RspBarterList> list);

        void showError();

    }
}
