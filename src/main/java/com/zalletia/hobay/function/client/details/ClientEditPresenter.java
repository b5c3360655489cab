/*
 * Saves a client record and looks up a phone number through BasePresenter2's request helpers,
 * reporting to the attached ClientEditContract view. saveClient uses requestNoData and calls
 * onSaveSuccess when the request succeeds. checkPhone receives an Integer from getCustomerByPhone
 * and passes it on to onCheckResult.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public class ClientEditPresenter extends BasePresenter2<ClientEditContract.LikeClickListener> implements ClientEditContract.Presenter {

    @Override
    public void saveClient(ClientInfoResp client) {
        requestNoData(getHobayApi().saveCustomer(client),
                this::onSaveDone,
                ClientEditPresenter::onSaveError, false);
    }

    private void onSaveDone() {
        view.onSaveSuccess();
    }

    private static void onSaveError(String msg) {

    }

    @Override
    public void checkPhone(String phone) {
        request(getHobayApi().getCustomerByPhone(phone),
                this::onCheckResult,
                ClientEditPresenter::onCheckError);
    }

    /**
     * Unboxes the server's Integer result. EditClientFrag treats a result of 1 as needing the
     * user's confirmation before it saves.
     */
    private void onCheckResult(Integer data) {
        view.onCheckResult(data.intValue());
    }

    private static void onCheckError(String msg) {

    }

}
