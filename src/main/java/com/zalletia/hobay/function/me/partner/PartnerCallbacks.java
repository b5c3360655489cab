/*
 * Holds two partner callbacks: a partner-change notice and a refreshable BaseView.
 */
package com.zalletia.hobay.function.me.partner;

import com.zalletia.hobay.base.view.BaseView;

public interface PartnerCallbacks {

    interface PartnerSelectCallback {

        void onPartnerChanged();
    }

    interface PartnerRefreshView extends BaseView {

        void onRefresh();
    }
}
