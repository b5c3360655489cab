/*
 * Pairs a view that shows a commit error or success with a presenter that submits a discount goods
 * body and an action.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;

public interface DiscountCommitContract {
    interface DiscountCommitView extends BaseView {
        void showError(String err);

        void onCommitSuccess();
    }


    interface DiscountCommitPresenter {
        void commitGoods(DiscountGoodsBody body,String action);
    }
}
