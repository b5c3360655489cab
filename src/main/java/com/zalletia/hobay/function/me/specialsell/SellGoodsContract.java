/*
 * Declares the view and presenter for searching and paging the seller's goods while marking those
 * already chosen.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;

import java.util.List;

public interface SellGoodsContract {
    interface SellGoodsView extends BaseView {
        void showError(String err);

        void hideLoading();

        /**
         * Used for failed page loads, separate from the error shown for a failed search.
         */
        void showLoadMoreError(String err);

        void showGoods(List<MySellGoodsInfo> list);

        void showRefreshedGoods(List<MySellGoodsInfo> list, int totalCount);

    }


    interface SellGoodsPresenter {
        void loadMoreGoods(List<DiscountGoodsBody.DiscountParamBean> selGoodsList, String key);

        /**
         * totalCount is handed back unchanged to showRefreshedGoods with the first page.
         */
        void searchGoods(List<DiscountGoodsBody.DiscountParamBean> selGoodsList, String key, int totalCount);

    }
}
