/*
 * Loads the user's addresses, sets one as the default, or deletes one. Each action is a subscribed
 * API call whose success callback passes the result back to the attached view. For set-default and
 * delete, the list position the view supplied is captured in the callback and returned unchanged,
 * so the view can update that row.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;

public class AddressPresenterImpl extends BasePresenter<AddressContract.AddressView> implements AddressContract.AddressPresenter {

    @Override
    public void loadAddresses() {
        super.subscribe(getApi().getAddressList(), this::showAddresses, true);
    }

    /**
     * Hands the view only the receivingaddressList part of the response.
     */
    private void showAddresses(ShippingAddress address) {
        view.showAddresses(address.receivingaddressList);
    }

    @Override
    public void setDefaultAddress(long id, int position) {
        super.subscribe(getApi().updateDefaultAddress(id), () -> onSetDefaultSuccess(position), true);
    }

    private void onSetDefaultSuccess(int position) {
        view.onSetDefaultSuccess(position);
    }

    @Override
    public void deleteAddress(long id, int position) {
        super.subscribe(getApi().deleteAddress(id), () -> onDeleteSuccess(position), true);
    }

    private void onDeleteSuccess(int position) {
        view.onDeleteSuccess(position);
    }
}
