/*
 * Loads partner pages of 10 from the API and deletes partnerships, reporting back to the attached
 * PartnerView; a plain load is a search with a null keyword.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;

public class MePartnerPresenter extends BasePresenter<PartnerContract.PartnerView> implements PartnerContract.PartnerPresenter {

    @Override
    public void loadPartners(int page) {
        searchPartners(page, null);
    }

    @Override
    public void searchPartners(int page, String keyword) {
        super.request(super.getApi().queryPageLittlePartners(page, 10, keyword), mePartnerBean -> onPartnersLoaded(page, mePartnerBean), s -> onLoadError(page, s), true);
    }

    private void onPartnersLoaded(int page, MePartnerBean mePartnerBean) {
        // Only page 1 counts as a fresh list; every later page is reported as more.
        boolean isMore = page != 1;
        view.showPartners(mePartnerBean, isMore);
    }

    private void onLoadError(int page, String s) {
        boolean isMore = page != 1;
        // For page 1 this passes false, which both shown views ignore.
        view.showLoadMoreError(isMore);
    }

    @Override
    public void deletePartner(MePartnerResp item, int position) {
        // The position passes through unchanged so the view can remove the same row on success.
        super.request(super.getApi().deletePartnership(item.id), () -> onDeleteSuccess(position), true);
    }

    private void onDeleteSuccess(int position) {
        view.onDeleteSuccess(position);
    }
}
