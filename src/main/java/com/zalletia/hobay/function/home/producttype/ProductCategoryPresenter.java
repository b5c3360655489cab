/*
 * Fetches all categories through the base presenter's subscribe and hands the result to the view,
 * showing a data-error toast when no response arrives.
 */
package com.zalletia.hobay.function.home.producttype;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ProductCategoryPresenter extends BasePresenter<ProductCategoryContract.CategoryView>
        implements ProductCategoryContract.CategoryPresenter {

    @Override
    public void loadCategories() {
        subscribe(getApi().getAllCategories(), this::handleResult, true);
    }

    private void handleResult(ResultResponse response) {
        if (response != null) {
            // Raw cast; the result is taken to be a list of ProductTypeResponse.
            mView.showCategories((List) response.result);
        } else {
            ToastUtils.show(R.string.data_error);
        }
    }
}
