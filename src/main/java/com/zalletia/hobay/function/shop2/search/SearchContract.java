/*
 * Declares the two sides of the shop product search. The presenter runs searches and page loads.
 * The view receives a new list, an appended page or an error message.
 */
package com.zalletia.hobay.function.shop2.search;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;

import java.util.List;

public interface SearchContract {

    interface SearchView extends BaseView {
        void showError(String errorMsg);

        void showProducts(List<RspSimpleProductInfo> products);

        void appendProducts(List<RspSimpleProductInfo> products);
    }

    interface SearchPresenterApi {
        void search(String keyword);

        void loadPage(int page);

        void setKeyword(String keyword);

        String getKeyword();
    }
}
