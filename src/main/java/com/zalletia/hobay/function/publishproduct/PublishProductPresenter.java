/*
 * Drives the publish and edit product screen. It loads an existing product by id and submits new
 * or edited products. It also loads the user's storages for selection, and offers helpers that
 * turn picked images into ordered image beans and lock the cash toggle. In mode 1 the fetched
 * product's stock entries are copied into the fragment's static stock map before the product
 * reaches the view. A boolean guard allows one submit at a time and is reset by the submit's
 * finish callback.
 */
package com.zalletia.hobay.function.publishproduct;

import android.view.View;

import androidx.collection.ArrayMap;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ProductUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class PublishProductPresenter extends BasePresenter2<PublishProductContract.PublishProductContractView>
        implements PublishProductContract.PublishProductContractPresenter {

    // false while a submit request is in flight
    private boolean submitting = true;
    /**
     * Only the value 1 is checked, and it decides whether fetched stock entries are copied into
     * the shared stock map.
     */
    private int mode;

    public PublishProductPresenter(int mode, PublishProductContract.PublishProductContractView view) {
        this.mode = mode;
        super.attachView(view);
    }

    @Override
    public void loadProduct(long productId) {
        // A zero or negative id makes no request and leaves the view empty.
        if (productId <= 0) return;
        super.subscribe(
                super.getApi()
                        .getProductDetailById(productId)
                        .doOnNext(this::fillStockCache)
                ,
                this::showProductInfo,
                true
        );
    }

    // caches the product's stock entries by value flag
    private void fillStockCache(BaseBean response) throws Exception {
        // Runs in doOnNext, so the map is filled before showProductInfo hands the product to the
        // view.
        if (mode == 1) {
            ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> productStockMap = PublishProductFragment.productStockMap;
            // Nothing is cached when the fragment's static map has not been created.
            if (productStockMap == null) return;
            if (response == null || response.results == null || ((ResultResponse<RspSingleProductInfo>) response.results).result == null || ((ResultResponse<RspSingleProductInfo>) response.results).result.productStockWithStockImages == null)
                return;
            for (PublishProductRequest.ProductStockWithStockImagesBean stock : ((ResultResponse<RspSingleProductInfo>) response.results).result.productStockWithStockImages) {
                // A later stock with the same value flag replaces the earlier one. The map is not
                // cleared here, so entries from earlier loads remain.
                productStockMap.put(stock.getValueFlag(), stock);
            }
        }

    }

    private void showProductInfo(ResultResponse<RspSingleProductInfo> response) {
        RspSingleProductInfo productInfo = response.result;
        // A missing product shows a dialog that cannot be cancelled or dismissed by touching
        // outside. Its confirm button goes back, so the user has to leave the screen.
        if (productInfo == null) {
            TipDialog dialog = new TipDialog(mView.getBaseActivity())
                    .setDialogTitle("商品未找到,可能被删除")
                    .setConfirmText("立即返回")
                    .setConfirmClickListener(this::goBack);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return;
        }
        // The storage value lives on the response wrapper, so it is copied onto the product before
        // the view sees it.
        productInfo.storage = response.storage;
        mView.showProduct(productInfo);
    }

    private void goBack(View v) {
        mView.getBaseActivity().onBackPressed();
    }

    @Override
    public void submit(PublishProductRequest request) {
        // The guard stays false until onSubmitFinished resets it, so repeated taps only show a
        // toast.
        if (submitting) {
            submitting = false;
            Flowable flowable;
            // Publishing sets putaway 1 and status 2; otherwise both are set to 0.
            if (request.isPublish) {
                request.putaway = 1;
                request.status = 2;
            } else {
                request.putaway = 0;
                request.status = 0;
            }
            // A null id means a new product and uses addProduct. Otherwise editProduct is used,
            // and the attribute's productId is first synced to the request id.
            if (request.id == null) {
                flowable = getApi().addProduct(request);
            } else {
                if (request.productAttribute != null)
                    request.productAttribute.productId = request.id;
                flowable = getApi().editProduct(request);
            }
            // On success the view finishes with the request's isPublish flag. The string callback
            // sets submitting back to true so another submit is allowed.
            super.subscribe(
                    flowable,
                    () -> onSubmitted(request),
                    this::onSubmitFinished,
                    true
            );
        } else {
            ToastUtils.show(R.string.submit_ing);
        }
    }

    private void onSubmitted(PublishProductRequest request) {
        mView.finishWithSuccess(request.isPublish);
    }

    private void onSubmitFinished(String result) {
        this.submitting = true;
    }


    @Override
    public void loadCategories() {
        // Storages come from the other API client, and errors are passed to a handler that does
        // nothing.
        super.subscribe(
                super.getHobayApi().getMyStorages(),
                this::showCategories,
                PublishProductPresenter::ignoreError,
                false,
                false,
                ""
        );
    }

    private void showCategories(List supermarkets) {
        mView.showSupermarkets(supermarkets);
    }

    private static void ignoreError(String s) {

    }

    /**
     * List position becomes the order value: three picked images get orders 0, 1 and 2, each
     * carrying that item's uploadUrl. An empty list yields an empty result.
     */
    public List<ProductImagesBean> toImageBeans(List<com.lzy.imagepicker.bean.ImageItem> selImageList) {
        List<ProductImagesBean> imageBeans = new ArrayList<>();
        for (int i = 0; i < selImageList.size(); i++) {
            ProductImagesBean productImagesBean = new ProductImagesBean();
            productImagesBean.imageUrl = selImageList.get(i).uploadUrl;
            productImagesBean.orders = i;
            imageBeans.add(productImagesBean);
        }
        return imageBeans;
    }

    public void bindToggle(RspSingleProductInfo productInfo, ToggleButton toggleButton) {

        // The toggle starts on for cash products and is otherwise left as it is.
        boolean isCash = ProductUtils.Companion.isCashProduct(productInfo.productType);
        if (isCash) {
            toggleButton.toggleOn();
        }
        toggleButton.setOnToggleChanged(isCheck -> onToggleChanged(isCash, toggleButton, isCheck));
    }

    /**
     * Any attempt to change the toggle shows a toast and puts it back to the product's cash state,
     * so the cash setting of an existing product cannot be changed here.
     */
    private static void onToggleChanged(boolean isCash, ToggleButton toggleButton, boolean isCheck) {
        ToastUtils.show("已经创建的商品不能修改现金属性");
        if (isCash) {
            toggleButton.toggleOn();
        } else {
            toggleButton.toggleOff();
        }
    }
}
