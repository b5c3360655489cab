/*
 * Declares the publish-product screen contract. The presenter loads storages, submits a product
 * request and loads an existing product for editing. The view receives supermarkets and the
 * product to display. By default, finishWithSuccess marks the hosting activity RESULT_OK, finishes
 * it, then opens the success screen with whether the product was published.
 */
package com.zalletia.hobay.function.publishproduct;

import android.app.Activity;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;

import java.util.List;

public interface PublishProductContract {

    interface PublishProductContractView extends IUploadPicView {
        default void showSupermarkets(List<SupermarketBean> supermarkets) {
        }

        default void finishWithSuccess(boolean published) {
            BaseActivity activity = getBaseActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // setResult is called before finish so the caller receives RESULT_OK. The success
            // screen is started from the same activity with the published flag.
            PublishProductSuccessFragment.start(activity, published);
        }

        void showProduct(RspSingleProductInfo productInfo);
    }

    interface PublishProductContractPresenter {
        void loadCategories();

        void submit(PublishProductRequest request);

        void loadProduct(long productId);
    }

}
