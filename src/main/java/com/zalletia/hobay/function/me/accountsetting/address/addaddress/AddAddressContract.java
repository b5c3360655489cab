/*
 * Pairs the add/edit address screen with its presenter: the presenter saves, updates or deletes
 * one address and reports success through the two view callbacks.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

public interface AddAddressContract {

    interface AddAddressView extends BaseView {
        void onSaveSuccess();

        void onDeleteSuccess();
    }

    interface AddAddressPresenter {
        void addAddress(AddressResponse data);

        void updateAddress(AddressResponse data);

        void deleteAddress(long id);
    }


}
