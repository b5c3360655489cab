/*
 * Repeats its parent's add, update and delete flow against the return-address endpoints, with the
 * same success reports to the view. Its callbacks are private copies of its own, because the
 * parent's private callbacks are not visible from here.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

public class ReturnAddAddressPresenterImpl extends AddAddressPresenterImpl {

    @Override
    public void addAddress(AddressResponse data) {
        super.subscribe(getApi().saveReturnAddress(data), this::onAddSuccess, true);
    }

    private void onAddSuccess() {
        view.onSaveSuccess();
    }


    @Override
    public void updateAddress(AddressResponse data) {
        // As in the parent, data.id is passed separately as the id of the return address to
        // update.
        super.subscribe(getApi().updateReturnAddress(data, data.id), this::onUpdateSuccess, true);
    }

    private void onUpdateSuccess() {
        view.onSaveSuccess();
    }

    @Override
    public void deleteAddress(long id) {
        super.subscribe(getApi().deleteReturnAddress(id), this::onDeleteSuccess, true);
    }

    private void onDeleteSuccess() {
        view.onDeleteSuccess();
    }
}
