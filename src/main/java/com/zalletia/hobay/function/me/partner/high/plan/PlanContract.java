package com.zalletia.hobay.function.me.partner.high.plan;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

/**
 * The partner's product plan: his shop and the products he offers, page by page.
 */
public interface PlanContract {

    interface PlanView extends BaseView {

        void showShopStatus(RspLoginResponse resp);

        /**
         * isLoadingMore: a page after the first, to be added below the rows shown.
         */
        void showProductList(RspSearchInfo<ProductInfoResponse> resp, boolean isLoadingMore);
    }
}
