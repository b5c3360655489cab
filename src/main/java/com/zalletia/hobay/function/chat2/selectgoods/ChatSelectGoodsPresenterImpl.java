/*
 * Loads product pages for the chat product picker from five sources: own products, collections,
 * cart, bought and browsed. selectTab always asks for page 1 as a fresh load, and loadTabPage asks
 * for a given page as an append. Each source has a loader, a success handler and a failure
 * handler. Every loader requests 10 items per page and passes isLoadMore unchanged to its
 * handlers, which either replace the view's list or append to it.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public class ChatSelectGoodsPresenterImpl extends BasePresenter<ChatSelectGoodsContract.ChatSelectGoodsView>
        implements ChatSelectGoodsContract.ChatSelectGoodsPresenter {
    @Override
    public void loadCollections(int page, final boolean isLoadMore) {
        // The last argument to request is !isLoadMore, so a first-page load passes true and a
        // further page passes false. The page size is fixed at 10 here and in every other loader.
        request(getApi().queryCollectedProductPage(page, 10),
                (response) -> onCollectionsLoaded(isLoadMore, response),
                (msg) -> onCollectionsFailed(isLoadMore, msg), !isLoadMore);
    }

    /**
     * Takes the list from response.result.result. If the response, its wrapper or the list is
     * null, null is passed on, so both showProducts and appendProducts must accept a null list.
     */
    private void onCollectionsLoaded(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        List<RspChatProduct> results = null;
        if (response != null && response.result != null && response.result.result != null) {
            results = response.result.result;
        }
        // isLoadMore is the flag the request was made with. It decides whether the rows replace
        // the current list or are added after it.
        if (isLoadMore) {
            mView.appendProducts(results);
        } else {
            mView.showProducts(results);
        }
    }

    private void onCollectionsFailed(boolean isLoadMore, String msg) {
        // Every source's failure ends in the same showError, and the flag lets the view tell a
        // failed append from a failed first load.
        mView.showError(msg, isLoadMore);
    }

    @Override
    public void loadCart(int page, final boolean isLoadMore) {
        request(getApi().queryCartProductPage(page, 10),
                (response) -> onCartLoaded(isLoadMore, response),
                (msg) -> onCartFailed(isLoadMore, msg), !isLoadMore);
    }


    private void onCartLoaded(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        List<RspChatProduct> results = null;

        // Unlike the collection, browse and own-product handlers, the cart list is read from
        // response.page.result rather than response.result.result.
        if (response != null && response.page != null && response.page.result != null) {
            results = response.page.result;
        }
        if (isLoadMore) {
            mView.appendProducts(results);
        } else {
            mView.showProducts(results);
        }
    }

    private void onCartFailed(boolean isLoadMore, String msg) {
        mView.showError(msg, isLoadMore);
    }

    @Override
    public void loadAlreadyBought(int page, final boolean isLoadMore) {
        request(getApi().queryOrderProductPage(page, 10),
                (response) -> onAlreadyBoughtLoaded(isLoadMore, response),
                (msg) -> onAlreadyBoughtFailed(isLoadMore, msg), !isLoadMore);
    }


    private void onAlreadyBoughtLoaded(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        List<RspChatProduct> results = null;
        // Like the cart handler, this reads the list from response.page.result, and any null step
        // yields a null list.
        if (response != null && response.page != null && response.page.result != null) {
            results = response.page.result;
        }
        if (isLoadMore) {
            mView.appendProducts(results);
        } else {
            mView.showProducts(results);
        }
    }

    private void onAlreadyBoughtFailed(boolean isLoadMore, String msg) {
        mView.showError(msg, isLoadMore);
    }

    @Override
    public void loadBrowsed(int page, final boolean isLoadMore) {
        request(getApi().queryBrowseHistoryPage(page, 10),
                (response) -> onBrowsedLoaded(isLoadMore, response),
                (msg) -> onBrowsedFailed(isLoadMore, msg), !isLoadMore);
    }


    private void onBrowsedLoaded(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        List<RspChatProduct> results = null;

        // Reads response.result.result, as the collection and own-product handlers do.
        if (response != null && response.result != null && response.result.result != null) {
            results = response.result.result;
        }
        if (isLoadMore) {
            mView.appendProducts(results);
        } else {
            mView.showProducts(results);
        }
    }

    private void onBrowsedFailed(boolean isLoadMore, String msg) {
        mView.showError(msg, isLoadMore);
    }

    @Override
    public void loadMyProducts(int page, final boolean isLoadMore) {
        request(getApi().queryUserProductPage(page, 10),
                (response) -> onMyProductsLoaded(isLoadMore, response),
                (msg) -> onMyProductsFailed(isLoadMore, msg), !isLoadMore);
    }

    private void onMyProductsLoaded(boolean isLoadMore, ResultResponse<RspSearchInfo<RspChatProduct>> response) {
        List<RspChatProduct> results = null;

        // Same null-safe extraction as the collection handler. A missing list reaches the view as
        // null.
        if (response != null && response.result != null && response.result.result != null) {
            results = response.result.result;
        }
        if (isLoadMore) {
            mView.appendProducts(results);
        } else {
            mView.showProducts(results);
        }
    }

    private void onMyProductsFailed(boolean isLoadMore, String msg) {
        mView.showError(msg, isLoadMore);
    }

    @Override
    public void selectTab(int stringRes) {
        // Each known tab id starts a fresh load of page 1. An id not listed here is ignored and
        // nothing is requested.
        switch (stringRes) {
            case R.string.chat_my_product:
                loadMyProducts(1, false);
                break;
            case R.string.chat_my_collection:
                loadCollections(1, false);
                break;
            case R.string.shopping_cart:
                loadCart(1, false);
                break;
            case R.string.chat_already_buy:
                loadAlreadyBought(1, false);
                break;
            case R.string.chat_browsed:
                loadBrowsed(1, false);
                break;
        }
    }

    @Override
    public void loadTabPage(int stringRes, int page) {
        // Same routing as selectTab, but it passes the caller's page number with isLoadMore true,
        // so the results are appended. Unknown ids are ignored here too.
        switch (stringRes) {
            case R.string.chat_my_product:
                loadMyProducts(page, true);
                break;
            case R.string.chat_my_collection:
                loadCollections(page, true);
                break;
            case R.string.shopping_cart:
                loadCart(page, true);
                break;
            case R.string.chat_already_buy:
                loadAlreadyBought(page, true);
                break;
            case R.string.chat_browsed:
                loadBrowsed(page, true);
                break;
        }
    }
}
