/*
 * Pairs the delivery list view, which receives a page of orders or a load-more failure, with a
 * presenter that is asked for either the first page or the next one.
 */
package com.zalletia.hobay.function.home.message.delivery;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;

import java.util.List;

public interface DeliveryContract {

    interface DeliveryViewContract extends BaseView {

        void showLoadMoreFail();

        /**
         * isLoadMore tells the view whether to append the list to the rows already shown or to
         * replace them.
         */
        void showData(List<OrdersDetailBean> datas, boolean isLoadMore);

        void showError(String msg);

    }

    interface DeliveryPresenterContract {

        void requestData(boolean isLoadMore);
    }
}
