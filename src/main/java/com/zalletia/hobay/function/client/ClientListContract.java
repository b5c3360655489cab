/*
 * Contract for the paged client list: the loader asks for one page, optionally filtered by partner
 * status, and the view receives that page's clients.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.client.ClientResp;

import java.util.List;

public interface ClientListContract {
    interface ClientListLoader {
        /**
         * partnerStatus is a boxed Integer, so a caller may pass null as well as a status code.
         */
        void loadPage(int pageNo, Integer partnerStatus);
    }

    interface ClientListView extends BaseView {
        void showClients(List<ClientResp> clients);
    }
}
