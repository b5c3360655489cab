/*
 * Contract for one association's page. The presenter loads the detail by company id, makes an
 * order for a membership tier and loads an order by id. The view shows the detail, moves on to
 * payment with the order, shows toasts and closes the loading indicator.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;

/**
 * One association's detail and the order for a membership tier.
 */
public interface BusinessAssociationDetailContract {

    interface View2 extends BaseView {
        void showDetail(BusinessAssociationDetailInfo.ResultBean result);

        void goToPay(OrderAssociationOrderInfo associationOrderInfo);

        void showToast(String message);

        void dismissLoading();
    }

    interface Presenter {
        void loadDetail(String companyId);

        /**
         * productId names the membership tier to be ordered.
         */
        void payOrder(long productId);

        /**
         * orderId names an order already made.
         */
        void loadOrder(long orderId);
    }
}
