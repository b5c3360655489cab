/*
 * Runs the association keyword search for the list screen, sending first-page results to
 * showSearchResults and later pages to appendResults. setKeyword must be called before
 * loadFirstPage or loadNextPage, since both read the stored keyword.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;

/**
 * Keyword search with 1-based pages of 10. page holds the number of the last page loaded; a failed
 * load-more steps it back.
 */
public class BusinessAssociationPresenter extends BasePresenter<BusinessAssociationContract.View2> implements BusinessAssociationContract.Presenter {

    private int page = 1;
    private String keyword;

    @Override
    public void loadFirstPage() {

        // Resetting to 1 starts a fresh search for the current keyword, and a first-page error
        // leaves page at 1.
        page = 1;
        super.request(getApi().queryPageByAssociationName(page, 10, keyword), info -> onFirstPageLoaded(info), e -> onFirstPageError(e), true);

    }

    private void onFirstPageLoaded(SearchBusinessAssociationInfo searchBusinessAssociationInfo) {
        view.showSearchResults(searchBusinessAssociationInfo.page.result);
    }

    private void onFirstPageError(String msg) {
        view.showMessage(msg);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadNextPage() {
        page++;
        // Example: after page 2 is shown, the increment requests page 3; if that fails, page drops
        // back to 2, so the next scroll asks for page 3 again.
        super.request(getApi().queryPageByAssociationName(page, 10, keyword), info -> onNextPageLoaded(info), e -> onNextPageError(e), false);
    }

    private void onNextPageLoaded(SearchBusinessAssociationInfo searchBusinessAssociationInfo) {
        view.appendResults(searchBusinessAssociationInfo.page.result);
    }

    private void onNextPageError(String msg) {
        page--;
        view.showMessage(msg);
    }
}
