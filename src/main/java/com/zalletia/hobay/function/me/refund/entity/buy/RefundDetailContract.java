/*
 * Defines the calls between the refund-detail presenter and its view. The presenter loads or
 * cancels a refund, and the view shows the detail, reacts to a cancel, and registers its push
 * listener before the first load.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;

public interface RefundDetailContract {
    interface Presenter {
        /**
         * 加载退款详情
         * @param orderId 订单id
         */
        void loadDetail(long orderId);

        /**
         * 取消退款
         */
        void cancelRefund(ReqCancelRefundInfo req);
    }

    /**
     * It extends BaseView, so the base presenter can hold it as its view type.
     */
    interface View2 extends BaseView {
        /**
         * 展示详情
         * @param r 退款详情
         */
        void showDetail(RspRefundDetailInfo.RefundApplyDetail r);

        /**
         * 取消成功
         */
        void onCancelSuccess();

        /**
         * 监听推送并加载详情
         */
        void registerReceiverAndLoad();
    }

}
