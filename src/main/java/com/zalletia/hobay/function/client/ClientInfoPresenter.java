/*
 * Requests one client's details through discernVisitingCard and passes a successful response
 * straight to the attached view. Errors go to an empty handler, so on failure the view gets no
 * callback at all.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public class ClientInfoPresenter extends BasePresenter2<ClientInfoContract.ClientInfoView> implements ClientInfoContract.ClientInfoLoader {
    @Override
    public void loadClientInfo(String partnerId, String clientId) {
        subscribe(getHobayApi().discernVisitingCard(partnerId, clientId), ClientInfoPresenter.this::onInfoLoaded,
                ClientInfoPresenter::logError, true);
    }

    private static void logError(String s) {
    }

    private void onInfoLoaded(ClientInfoResp clientInfoResp) {
        mView.showClientInfo(clientInfoResp);
    }
}
