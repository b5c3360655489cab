/*
 * Contract between the deposit screen and its presenter: the view asks for the default address and
 * submits the deposit, and the presenter answers through View2.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;

public interface SubmitBailContract {
    interface Presenter {
        //提交保证金
        void submitBail(double securityAmount, long infoId, long addressId);
        //查询默认地址
        void loadBailInfo();
    }

    /**
     * Implemented by AuctionSubmitBailFrag, which extends BaseView so the presenter can attach to
     * it.
     */
    interface View2 extends BaseView {
        //提交保证金返回结果
        void showEnrollResult(EnrollAndPayResp enrollResult);
        //默认地址
        void showDefaultAddress(DefaultAddressResponse defaultAddress);
    }
}
