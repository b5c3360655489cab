/*
 * Sends an address to the API as a new entry, an update, or a delete, and tells the attached view
 * when it succeeds. Save and update both end in onSaveSuccess, so the view does not tell them
 * apart.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

public class AddAddressPresenterImpl extends BasePresenter<AddAddressContract.AddAddressView> implements AddAddressContract.AddAddressPresenter {
    @Override
    public void addAddress(AddressResponse data) {
        super.subscribe(getApi().saveAddress(data), this::onAddSuccess, true);
    }

    private void onAddSuccess() {
        view.onSaveSuccess();
    }


    @Override
    public void updateAddress(AddressResponse data) {
        // The id is sent both inside the request body and as its own argument, taken from data.id,
        // which must be the id of the address being edited.
        super.subscribe(getApi().updateAddress(data, data.id), this::onUpdateSuccess, true);
    }

    private void onUpdateSuccess() {
        view.onSaveSuccess();
    }

    @Override
    public void deleteAddress(long id) {
        super.subscribe(getApi().deleteAddress(id), this::onDeleteSuccess, true);
    }

    private void onDeleteSuccess() {
        view.onDeleteSuccess();

    }
}
