/*
 * Sends the selected contacts to the saveBatchCustomers API and hands a successful response to the
 * attached view's showImportResult. Errors go to a handler with an empty body, so the view is not
 * notified of them.
 */
package com.zalletia.hobay.function.client.contacts;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.response.client.ContactSucResp;

public class ContactsLeadPresenter extends BasePresenter<ContactsLeadContract.ContactsLeadView> implements ContactsLeadContract.ContactsLeadPresenterApi {
    @Override
    public void importContacts(ContactReq bean) {
        request(getHobayApi().saveBatchCustomers(bean),
                contactSucResp -> handleImportSuccess(contactSucResp),
                error -> handleImportError(error), true);
    }

    private void handleImportSuccess(ContactSucResp result) {
        view.showImportResult(result);
    }

    private static void handleImportError(String error) {
    }
}
