/*
 * Declares the two sides of the contact-import screen: the presenter takes a ContactReq to import,
 * and the view receives the ContactSucResp result.
 */
package com.zalletia.hobay.function.client.contacts;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.response.client.ContactSucResp;

public interface ContactsLeadContract {
    interface ContactsLeadPresenterApi {
        void importContacts(ContactReq bean);
    }

    interface ContactsLeadView extends BaseView {
        void showImportResult(ContactSucResp result);
    }
}
