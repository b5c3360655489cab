package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.chatlimit.IChatLimitView;

import java.util.List;

/**
 * Precise search for companies by keyword, ten a page; a contact opens once the chat quota allows
 * it (IChatLimitView).
 */
public interface PreciseSearchContract {

    interface Presenter {
        void searchMatching(String keyword, int page);
    }

    interface View2 extends BaseView, IChatLimitView {
        void showSearchResults(List<MatchingInfo> matchingInfos);

        /**
         * Runs what the user tapped once the chat quota allowed it.
         */
        void runPendingAction();

        @Override
        default void chatLimitScs() {
            runPendingAction();
        }
    }
}
