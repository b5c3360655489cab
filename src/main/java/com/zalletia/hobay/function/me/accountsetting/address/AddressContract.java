/*
 * Links the address list screens to a presenter that loads, re-defaults and deletes addresses by
 * id, and passes the row position back so the view can update that row without reloading.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.util.List;

public interface AddressContract {
    interface AddressView extends BaseView {
        void showAddresses(List<AddressResponse> addresses);

        void onSetDefaultSuccess(int position);

        void onDeleteSuccess(int position);
    }

    interface AddressPresenter {
        void loadAddresses();

        void setDefaultAddress(long id, int position);

        void deleteAddress(long id, int position);
    }
}
