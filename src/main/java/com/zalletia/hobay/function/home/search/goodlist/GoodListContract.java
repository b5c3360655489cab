/*
 * Defines the contract between the goods-list screen and its presenter. Presenter methods either
 * start a new search mode (keyword, category, shop, nearby, price filter, sort type, reset order)
 * or fetch the next page. View2 receives the outcome as a first page, an appended page, a closing
 * product pair, an empty state or an error.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public interface GoodListContract {

    /**
     * Callbacks driven by SearchGoodListPresenter, which calls hideLoading at the start of every
     * response before choosing one of the show methods.
     */
    interface View2 extends BaseView {

        void showResult(ResultResponse<RspSearchInfo<ProductInfoResponse>> result);

        void showLoadMoreFailed(String message);

        void showMore(List<ProductInfoResponse> products);

        /**
         * The first list is the last page's products, possibly null when paging ended with no new
         * items. The second list holds recommendations fetched for a product id, or null when none
         * were requested.
         */
        void showProducts(List<ProductInfoResponse> result, List<ProductInfoResponse> result2);

        void showError(String s);

        void showEmpty();

        void showEnd();
    }

    interface Presenter {

        /**
         * 加载更多商品
         */
        void loadNextPage();

        /**
         * 过滤套标类型
         * @param sortType
         */
        void filterBySortType(int sortType);

        /**
         * 根据类目查找所有商品
         * @param categoryId
         */
        void searchByCategory(long categoryId);

        /**
         * 价格过滤
         * @param shopId
         * @param minPrice
         * @param maxPrice
         */
        void filterByPrice(Long shopId, Double minPrice, Double maxPrice);

        /**
         * 根据顺序进行排序
         * @param sortOrder
         */
        void sortBy(String sortOrder);

        /**
         * Closes a paged listing: the items are handed to the view, in some modes together with
         * recommendations looked up for productId.
         */
        void loadProducts(List<ProductInfoResponse> result, long productId);

        /**
         * 根据关键词搜索所有商品
         * @param keyword
         */
        void searchByKeyword(String keyword);

        /**
         * 重置排序
         */
        void resetSort();

        /**
         * 根据店铺查找所有商品
         * @param shopName
         */
        void searchByShop(String shopName);

        /**
         * 查找周边的商品
         */
        void loadNearby();
    }


}
