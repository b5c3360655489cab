/*
 * Pairs the presenter and the view for the chat product picker. Tabs are keyed by string resource
 * ids, and selectTab and loadTabPage route to one loader per product source. Each loader answers
 * through showProducts, appendProducts or showError.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.chat.RspChatProduct;

import java.util.List;

public interface ChatSelectGoodsContract {
    interface ChatSelectGoodsPresenter{
        void selectTab(int tabStringId);
        void loadTabPage(int tabStringId, int page);
        void loadCollections(int page, boolean isLoadMore);
        void loadCart(int page, boolean isLoadMore);
        void loadAlreadyBought(int page, boolean isLoadMore);
        void loadBrowsed(int page, boolean isLoadMore);
        void loadMyProducts(int page, boolean isLoadMore);
    }
    interface ChatSelectGoodsView extends BaseView{
        /**
         * isLoadMore tells the view whether the failed request was a first page or a further one.
         */
        void showError(String msg, boolean isLoadMore);

        void showProducts(List<RspChatProduct> products);
        void appendProducts(List<RspChatProduct> productList);
    }
}
