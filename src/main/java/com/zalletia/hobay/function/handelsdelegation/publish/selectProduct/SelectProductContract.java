/*
 * Pairs a presenter and a view for picking goods. The presenter owns the selection and the paged
 * loading of both the full list and search results, and it reports back through the view's
 * callbacks. First pages and later pages arrive on separate methods. Load errors carry whether
 * they came from a load-more, so the view can fail only the paging footer.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;

import java.util.ArrayList;
import java.util.List;

public interface SelectProductContract {
    /**
     * The selection is kept by the presenter; the fragment reads it through getSelectedProducts
     * for its counters, its bottom sheet and its result.
     */
    interface SelectPresenter{
        /**
         * 获取选中数据
         * @return
         */
        ArrayList<RspBarterSelectGoods> getSelectedProducts();
        /**
         * 加载商品列表指定页
         * @param page
         */
        void loadProducts(int page);
        /**
         * 添加选择项
         * @param product
         */
        void addSelected(RspBarterSelectGoods product);
        /**
         * 取消选择项
         * @param product
         */
        void removeSelected(RspBarterSelectGoods product);
        /**
         * 加载搜索结果指定页
         * @param pageIndex
         */
        void loadSearchPage(int pageIndex);
        /**
         * 刷新
         */
        void refresh();
        /**
         * 搜索
         */
        void search(String word);

        /**
         * 设置已选商品
         */
        void setSelectedProducts(ArrayList<RspBarterSelectGoods> products);
    }

    /**
     * Search and non-search results come through separate callbacks so the fragment can keep its
     * two lists apart and switch the adapter between them.
     */
    interface SelectView extends BaseView{
        /**
         * 加载错误
         * @param msg
         * @param isLoadMore
         */
        void onLoadError(String msg,boolean isLoadMore);
        /**
         * 获取商品列表第一页
         * @param lists
         */
        void onProductsLoaded(List<RspBarterSelectGoods> lists);

        /**
         * 加载商品列表更多数据
         * @param lists
         */
        void onMoreProductsLoaded(List<RspBarterSelectGoods> lists);

        /**
         * 搜索
         * @param lists
         */
        void onSearchResult(List<RspBarterSelectGoods> lists);

        /**
         * 搜索更多数据
         * @param lists
         */
        void onMoreSearchResult(List<RspBarterSelectGoods> lists);


        /**
         * 确定选择
         */
        void onSelectionConfirmed(ArrayList<ReqBarterPublishBean.ReqProductBean> products);

    }
}
