/*
 * Runs the exact-match search for a keyword and a page, asking for 10 results per page, and hands
 * the response's result field to the view's showSearchResults. Failures go to ignoreError, so the
 * view gets no call when a search fails.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.huanBusiness.chatlimit.ChatLimitPresenter;

public class PreciseSearchPresenter extends ChatLimitPresenter<PreciseSearchContract.View2> implements PreciseSearchContract.Presenter {

    @Override
    public void searchMatching(String s, int page) {
        addSubscription(getHobayApi().searchByAccurate(s, page, 10), this::showMatches, PreciseSearchPresenter::ignoreError, true);
    }

    private void showMatches(RspSearchInfo rspSearchInfo) {
        mView.showSearchResults(rspSearchInfo.result);
    }

    private static void ignoreError(String s) {
    }
}
