/*
 * Contract for a client detail screen: the loader takes partner and client ids, and the view,
 * which can also upload pictures, receives the loaded details.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public interface ClientInfoContract {
    interface ClientInfoLoader {
        void loadClientInfo(String partnerId, String clientId);
    }

    interface ClientInfoView extends IUploadPicView {
        void showClientInfo(ClientInfoResp info);
    }
}
