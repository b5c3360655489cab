/*
 * Declares the calls between the partner list screens and their presenter. It also declares the
 * callback the row adapter uses to ask its host to delete a partner at a given adapter position.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;

public interface PartnerContract {
    interface PartnerView extends BaseView {
        void showPartners(MePartnerBean partnerBean, boolean isMore);

        void showLoadMoreError(boolean isShowError);

        void onDeleteSuccess(int position);
    }

    interface PartnerPresenter {
        void loadPartners(int page);

        void searchPartners(int page, String keyword);

        void deletePartner(MePartnerResp item, int position);
    }

    interface OnDeleteListener {
        void onDelete(MePartnerResp item, int position);
    }
}
