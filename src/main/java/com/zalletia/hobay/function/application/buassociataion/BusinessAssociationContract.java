/*
 * Contract for searching associations. The presenter starts from the first page, and the view
 * receives result lists, later rows and messages to show.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;

import java.util.List;

/**
 * Searching associations by name, page by page.
 */
public interface BusinessAssociationContract {

    interface View2 extends BaseView {
        /**
         * The rows of a fresh result.
         */
        void showSearchResults(List<SearchBusinessAssociationInfo.Info.InfoChild> list);

        /**
         * Rows of a further page, added after those shown.
         */
        void appendResults(List<SearchBusinessAssociationInfo.Info.InfoChild> list);

        void showMessage(String message);
    }

    interface Presenter {
        /**
         * Starts the search at its first page.
         */
        void loadFirstPage();
    }
}
