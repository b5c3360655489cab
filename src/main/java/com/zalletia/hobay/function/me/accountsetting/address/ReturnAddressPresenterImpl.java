/*
 * Runs the same three list operations as its parent, but against the return-address endpoints, and
 * shows the ReturnAddressList part of the response. Each overridden method binds to this class's
 * own private callbacks, because the parent's callbacks are private and cannot be reached from
 * here.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;

public class ReturnAddressPresenterImpl extends AddressPresenterImpl {

    @Override
    public void loadAddresses() {
        super.subscribe(getApi().getReturnAddressList(), this::showAddresses, true);
    }

    private void showAddresses(ShippingAddress address) {
        view.showAddresses(address.ReturnAddressList);
    }

    @Override
    public void setDefaultAddress(long id, int position) {
        super.subscribe(getApi().updateDefaultReturnAddress(id), () -> onSetDefaultSuccess(position), true);
    }

    private void onSetDefaultSuccess(int position) {
        view.onSetDefaultSuccess(position);
    }

    @Override
    public void deleteAddress(long id, int position) {
        super.subscribe(getApi().deleteReturnAddress(id), () -> onDeleteSuccess(position), true);
    }

    private void onDeleteSuccess(int position) {
        view.onDeleteSuccess(position);
    }
}
