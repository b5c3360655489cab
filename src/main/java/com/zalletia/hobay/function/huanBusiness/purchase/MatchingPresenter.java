/*
 * Requests supplier matches page by page, 10 per page, through the inherited request helper and
 * passes each successful response to the attached view. loadMatchings sends no tag and hands the
 * result to showFirstPage. searchMatchings sends the given tag and hands the result to
 * showSearchResult. Both error callbacks ignore the message, so a failed request leaves the view
 * as it was.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.huanBusiness.chatlimit.ChatLimitPresenter;

public class MatchingPresenter extends ChatLimitPresenter<MatchingContract.MatchingView> implements MatchingContract.MatchingPresenterContract {
    @Override
    public void loadMatchings(int page, String tag, boolean loading) {

        // The page size 10 must match the fragment, which works out the next page number by
        // dividing the loaded row count by 10.
        request(getHobayApi().searchSuppliersByUser(page, 10, null),
                result -> {
                    onFirstPageLoaded(result);
                },
                MatchingPresenter::handleSearchError,
                loading);
    }
    private void onFirstPageLoaded(RspSearchInfo2 result) {
        view.showFirstPage(result);
    }
    /**
     * The body is empty, so on failure the error text is dropped and the view gets no callback.
     */
    private static void handleSearchError(String errorMsg) {
    }

    @Override
    public void searchMatchings(int page, String tag, boolean loading) {
        request(getHobayApi().searchSuppliersByUser(page, 10, tag),
                this::onSearchLoaded,
                MatchingPresenter::handleFirstPageError,
                loading);
    }

    private static void handleFirstPageError(String errorMsg) {
    }

    private void onSearchLoaded(RspSearchInfo2 result) {
        view.showSearchResult(result);
    }
}
