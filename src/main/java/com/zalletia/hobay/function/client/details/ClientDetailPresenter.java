/*
 * Loads one client by id and sends an invite through the base presenter's request helpers, passing
 * results to the attached ClientDetailsView. loadClient hands the returned ClientInfoResp to
 * showClientInfo. inviteClient uses requestNoData, which expects no response body, and calls
 * showInviteSuccess on success. A view must be attached before either call, because both success
 * callbacks use it directly.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public class ClientDetailPresenter extends BasePresenter<ClientDetailContract.ClientDetailsView>
        implements ClientDetailContract.Presenter {

    @Override
    public void loadClient(long id) {
        request(getHobayApi().getCustomerById(id),
                data -> onClientLoaded(data),
                ClientDetailPresenter::onLoadError);
    }

    private void onClientLoaded(ClientInfoResp data) {
        view.showClientInfo(data);
    }

    private static void onInviteError(String msg) {

    }

    @Override
    public void inviteClient(long clientId) {
        requestNoData(getHobayApi().inviteCustomer(clientId),
                this::onInviteSuccess,
                ClientDetailPresenter::onInviteError, false);
    }

    private void onInviteSuccess() {
        view.showInviteSuccess();
    }

    private static void onLoadError(String msg) {

    }
}
