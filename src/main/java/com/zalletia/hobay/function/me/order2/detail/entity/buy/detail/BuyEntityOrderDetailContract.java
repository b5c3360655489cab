/*
 * Lists the calls the buyer's order-detail presenter makes on its screen. Each request it sends
 * ends in a success or a failure callback here. A default method turns the service phone from
 * onQueryPhoneSuccess into a dial screen.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;

/**
 * The buyer's order detail: what its presenter asks of the screen.
 */
public interface BuyEntityOrderDetailContract {

    interface DetailView extends BaseView {
        void loadDetail();

        void showOrderDetail(OrdersDetailBean bean);

        void onShowError(String msg);

        void onLoadStart();

        void onRemindSuccess();

        void onRemindFailed(String msg);

        void onCancelSuccess(long orderId);

        void onCancelOrderFailed(String msg);

        void onReceiveSuccess();

        void onConfirmReceiveFailed(String msg);

        void onPasswordVerifyFailed();

        void onDelaySuccess();

        void onDelayReceiveFailed();

        void onServicePhoneEmpty();

        /**
         * The service phone opens in the dialer; without one the screen is told.
         */
        @Override
        default void onQueryPhoneSuccess(String phone) {
            // Both a null and an empty number count as none.
            if (TextUtils.isEmpty(phone)) {
                onServicePhoneEmpty();
            } else {
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed.
                getBaseActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        }
    }
}
