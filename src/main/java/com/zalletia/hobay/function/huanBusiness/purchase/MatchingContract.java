package com.zalletia.hobay.function.huanBusiness.purchase;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.huanBusiness.chatlimit.IChatLimitView;

/**
 * The companies matching my purchase wants: the first page (with the wants' tags) and a page of
 * one tag. A contact may start once the chat quota allows it (IChatLimitView).
 */
public interface MatchingContract {

    interface MatchingView extends BaseView, IChatLimitView {
        void showFirstPage(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> result);

        void showSearchResult(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> result);

        /**
         * Runs what the user tapped once the chat quota allowed it.
         */
        void runPendingAction();

        @Override
        default void chatLimitScs() {
            runPendingAction();
        }
    }

    interface MatchingPresenterContract {
        void loadMatchings(int page, String tag, boolean loading);

        void searchMatchings(int page, String tag, boolean loading);
    }
}
