/*
 * Declares the view and presenter for the seller's own discount goods list. The presenter loads,
 * updates and removes goods, and the view shows the goods, the loading state, errors and a commit
 * result.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;

import java.util.List;

public interface MyDiscountContract {
    interface MyDiscountView extends BaseView {
        void showError(String err);

        void hideLoading();

        void showLoadMoreError(String err);

        void showGoods(List<MyDiscountGoodsInfo.ResultBean> list);

        void showCommitResult(DiscountGoodsBody respons);

    }

    interface MyDiscountPresenter {
        void loadGoods();

        void updateGoods(List<MyDiscountGoodsInfo.ResultBean> goods);

        void removeGoods();

    }
}
