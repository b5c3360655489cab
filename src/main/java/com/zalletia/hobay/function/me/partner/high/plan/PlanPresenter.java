package com.zalletia.hobay.function.me.partner.high.plan;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class PlanPresenter extends BasePresenter<PlanContract.PlanView> {

    /**
     * The user's shop; a user without a shop profile hears nothing.
     */
    public void loadShopInfo() {
        request(getApi().getStoreInformation(), (SuccessCallback2<RspLoginResponse>) resp -> {
            if (resp != null && resp.storeinformation != null) {
                mView.showShopStatus(resp);
            }
        }, true);
    }

    /**
     * One page (of 10) of the shop's products; a page after the first is added to the list.
     */
    public void loadProductList(long userId, int page) {
        request(getApi().queryPageProductsByUserId(userId, page, 10),
                (SuccessCallback2<RspSearchInfo<ProductInfoResponse>>) resp -> mView.showProductList(resp, page > 1), false);
    }
}
