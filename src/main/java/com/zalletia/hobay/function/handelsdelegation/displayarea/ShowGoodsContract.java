/*
 * Pairs the view and presenter roles for the goods display screen. ShowGoodsFragment implements
 * the view, and ShowGoodsPresenterImpl implements the presenter and calls back into the view with
 * loaded lists or an error.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspFilterRequire;
import com.zalletia.hobay.data.response.barter.RspShowDesired;

import java.util.List;

public interface ShowGoodsContract {
    interface ShowGoodsView extends BaseView {

        void showProducts(List<PspShowProduct> productList);

        /**
         * Receives both category and brand filter lists; the fragment prepends an "all" entry
         * before showing them.
         */
        void showFilters(List<RspFilterRequire> filters);

        void showDesired(List<RspShowDesired> list);

        void showError();
    }

    interface ShowGoodsPresenter {

        void loadFilterCategories(long type);

        /**
         * The page number starts at 1; the presenter requests 10 results per page.
         */
        void loadProducts(long tagId, long brandId, int page);

        void loadDesiredProducts(long tagId, long categoryId, long brandId, int page);

        void loadFilterBrands(long type);
    }
}
