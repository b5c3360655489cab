/*
 * Declares the presenter calls for loading and inviting a client, and the view callbacks that
 * receive the loaded ClientInfoResp and the invite success.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public interface ClientDetailContract {

    interface Presenter {
        void loadClient(long clientId);

        void inviteClient(long clientId);
    }

    interface ClientDetailsView extends BaseView {
        void showClientInfo(ClientInfoResp itemData);

        void showInviteSuccess();
    }
}
