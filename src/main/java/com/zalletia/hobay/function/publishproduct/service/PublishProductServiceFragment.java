/*
 * A form for publishing a service product, either new or edited, using the fixed id 3 for the
 * presenter, the request and the category selector. submitProduct validates the inputs, writes
 * them into one shared PublishProductRequest and asks the presenter to upload the selected images.
 * onUploadResult then splits the uploaded images into main and detail lists and submits the
 * request. With a productId argument, the presenter loads that product and showProduct fills the
 * form from it. The category comes back from PublishProductTypeFragment under request code 66, and
 * the images come back from the image picker, both through onActivityResult.
 */
package com.zalletia.hobay.function.publishproduct.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.zalletia.hobay.function.publishproduct.PublishProductContract;
import com.zalletia.hobay.function.publishproduct.PublishProductPresenter;
import com.zalletia.hobay.function.publishproduct.Refreshable;
import com.zalletia.hobay.function.publishproduct.SelectImageAdapter;
import com.zalletia.hobay.function.publishproduct.producttype.PublishProductTypeFragment;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ViewUtilsKt;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishProductServiceFragment extends BaseFragment
        implements
        Refreshable,
        PublishProductContract.PublishProductContractView {

    @BindView(R.id.et_product_title)
    EditText mEtProductTitle;
    @BindView(R.id.et_product_desc)
    EditText mEtProductDesc;
    @BindView(R.id.et_product_all_price)
    EditText mEtProductAllPrice;
    @BindView(R.id.et_product_price)
    EditText mEtProductPrice;
    @BindView(R.id.et_product_number)
    EditText mEtProductNumber;
    @BindView(R.id.et_buy_num)
    EditText mEtBuyNum;

    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(cn.tanpinhui.R.id.rv_select_image)
    RecyclerView mRvSelectImage;
    @BindView(cn.tanpinhui.R.id.iv_add_pic)
    View mIvAddPic;
    @BindView(R.id.tb_cash)
    ToggleButton mTbCash;
    @BindView(cn.tanpinhui.R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.bg_cash)
    View mBgCash;
    @BindView(cn.tanpinhui.R.id.tv_tips)
    View mTips;

    private PublishProductPresenter presenter;
    private ArrayList<ImageItem> selectedImages;
    private SelectImageAdapter selectImageAdapter;
    private CategoryBean selectedCategory;
    private PublishProductRequest productRequest;
    /**
     * Upper bound on selected images across all picker rounds.
     */
    private final int maxImageCount = 21;

    /**
     * Held so that onDestroy removes the same listener instance that initData added.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    @Override
    public void initData() {
        // One request object lives as long as the fragment. Validation, the category result,
        // showProduct and the upload result all write into it before submit.
        productRequest = new PublishProductRequest();
        productRequest.firstCategory =3;

        Bundle arguments = super.getArguments();
        if (arguments != null) {
            // getLong falls back to -1 when no productId was put, and -1 means a new product
            // rather than an edit.
            long productId = arguments.getLong("productId", -1L);
            if(productId != -1L){
                presenter.loadProduct(productId);
                // The tips view is shown only when an existing product is being edited.
                mTips.setVisibility(View.VISIBLE);
            }
        } else {
            onNoArguments();
        }

        Window window = mActivity.getWindow();
        // The attributes object is read once here, and every later layout change of the decor view
        // passes this same object back to setAttributes.
        WindowManager.LayoutParams attributes = window.getAttributes();
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(attributes, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        mActivity.getWindow()
                .getDecorView()
                .addOnLayoutChangeListener(layoutChangeListener);

        if(Environmental.INSTANCE.getBean2().hideCash){
            ViewUtilsKt.setGone(false, mTvCash, mTbCash, mBgCash);
        }
    }

    private void onLayoutChanged(WindowManager.LayoutParams attributes, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Failures are swallowed; the stack trace is printed only when DebugUtils reports debug.
        try {
            Window window = mActivity.getWindow();
            window.setAttributes(attributes);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal runs after super.onDestroy, and any exception is swallowed the same way as in
        // onLayoutChanged.
        try {
            mActivity.getWindow()
                    .getDecorView()
                    .removeOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product_service;
    }

    @Override
    public void initView() {
        // A horizontal thumbnail strip. The adapter receives this fragment, which implements
        // Refreshable: refresh opens the picker and loadMore brings back the add-picture
        // placeholder.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvSelectImage.setLayoutManager(linearLayoutManager);
        selectImageAdapter = new SelectImageAdapter(maxImageCount, this, R.string.desc_pic);
        mRvSelectImage.setAdapter(selectImageAdapter);

        PriceUtils.setPriceFilter(mEtProductPrice);
        PriceUtils.setPriceFilter(mEtProductAllPrice);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PublishProductPresenter(3, this);
        return presenter;
    }

    @OnClick({R.id.tv_select_type, cn.tanpinhui.R.id.iv_add_pic, R.id.btn_into_warehouse, R.id.btn_immediately_publish})
    public void onViewClicked(View view) {
        // Repeated taps inside the fast-click window are dropped before the keyboard is hidden or
        // any action runs.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }

        super.hideSoftInput(mEtProductDesc);

        switch (view.getId()) {
            case R.id.tv_select_type:
                openTypeSelector();
                break;
            case cn.tanpinhui.R.id.iv_add_pic:
                refresh();
                break;
            case R.id.btn_immediately_publish:
                // Publishing and saving to the warehouse differ only in isPublish; both run the
                // same validation and upload.
                productRequest.isPublish = true;
                submitProduct();
                break;
            case R.id.btn_into_warehouse:
                productRequest.isPublish = false;
                submitProduct();
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns. The upload
     * starts only after every check passes.
     */
    private void submitProduct() {
        String title = mEtProductTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(R.string.please_input_product_title);
            return;
        }

        String description = mEtProductDesc.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.show(R.string.please_input_product_desc);
            return;
        }

        String productPrice = mEtProductPrice.getText().toString().trim();
        if (TextUtils.isEmpty(productPrice)) {
            ToastUtils.show(R.string.please_input_product_price);
            return;
        }

        String allPrice = mEtProductAllPrice.getText().toString().trim();
        if (TextUtils.isEmpty(allPrice)) {
            ToastUtils.show("请输入商品总价");
            return;
        }

        String productNumber = mEtProductNumber.getText().toString().trim();
        if (TextUtils.isEmpty(productNumber)) {
            ToastUtils.show(R.string.please_input_product_number);
            return;
        }

        String buyNum = mEtBuyNum.getText().toString().trim();
        // An empty limit leaves limitBuyQty as it was. An unparsable limit or a parsed value of 0
        // or less is rejected.
        try {
            if (!TextUtils.isEmpty(buyNum)) {
                int limitBuyQty = Integer.valueOf(buyNum);
                if(limitBuyQty<=0){
                    ToastUtils.show("限购数量为1-999");
                    return;
                }
                productRequest.limitBuyQty = limitBuyQty;
            }
        } catch (Exception e) {
            ToastUtils.show("限购数量为1-999");
            return;
        }

        // A value that does not parse, such as "2.5" for the integer quantity or "1.2.3" for a
        // price, lands in the catch below with a generic toast.
        try {
            Integer qty = Integer.valueOf(productNumber);
            Double price = Double.valueOf(productPrice);
            Double totalAmount = Double.valueOf(allPrice);

            // A price such as "0.00" parses to 0.0 and is rejected here; the Double values unbox
            // for these comparisons.
            if(price == 0 || totalAmount == 0){
                ToastUtils.show(R.string.product_price_not_0);
                return;
            }

            // The stock price may not exceed the total: a price of 50 with a total of 40 is
            // rejected, while 40 with a total of 50 passes.
            if(totalAmount<price){
                ToastUtils.show("总价不能小于预付款");
                return;
            }

            // A single stock entry carries the entered price and quantity, with the whole quantity
            // marked usable. The total goes on the request itself.
            List<PublishProductRequest.ProductStockWithStockImagesBean> list = new ArrayList<>();
            PublishProductRequest.ProductStockWithStockImagesBean bean = new PublishProductRequest.ProductStockWithStockImagesBean();
            bean.price = price;
            bean.qty = qty;
            bean.usableQty = qty;
            list.add(bean);

            // These fields are written before the category and image checks, so a later failure
            // leaves them set until the next submit overwrites them.
            productRequest.productStockWithStockImages = list;
            productRequest.price =  totalAmount;
        } catch (Exception e) {
            ToastUtils.show(R.string.please_input_product_right_number);
            return;
        }

        // 0 means no category yet. It is set either from the selector result or from a loaded
        // product.
        if (productRequest.categoryId == 0) {
            ToastUtils.show(R.string.please_select_product_type);
            return;
        }

        if (selectedImages == null || selectedImages.size() == 0) {
            ToastUtils.show(R.string.please_select_product_pic);
            return;
        }

        // A checked toggle marks the request as a cash product; otherwise productType is set to
        // null.
        final String cashProduct = mTbCash.isChecked() ? "CASH_PRODUCT" : null;
        productRequest.productType = cashProduct;
        productRequest.description = description;
        productRequest.title = title;

        // This only uploads; the request is submitted from onUploadResult. uploadPendingImages
        // passes the same 307200 argument for single uploads.
        presenter.uploadImages(selectedImages, 307200);
    }

    @Override
    public void refresh() {
        // Remaining slots: with 5 images already chosen, the picker allows 21 - 5 = 16 more; with
        // none chosen, all 21.
        int maxCount = selectedImages != null ? maxImageCount - selectedImages.size() : maxImageCount;
        ImagePickerHelper.pickImages(mFragment, maxCount, true);
    }

    /**
     * Shows the add-picture placeholder and hides the strip, the reverse of what a successful pick
     * or showProduct does.
     */
    @Override
    public void loadMore() {
        mIvAddPic.setVisibility(View.VISIBLE);
        mRvSelectImage.setVisibility(View.GONE);
    }

    private void openTypeSelector() {
        Bundle bundle = new Bundle();
        // PublishProductTypeFragment reads selectTypeId to load its categories and the parcelable
        // to preselect rows. The code 66 is matched in onActivityResult.
        bundle.putInt("selectTypeId", 3);
        bundle.putParcelable(PublishProductTypeFragment.EXTRA_PRODUCT_TYPE, selectedCategory);
        super.startFragmentForResult(getString(R.string.product_type),
                PublishProductTypeFragment.class,
                bundle,
                66);
    }

    @Override
    public void uploadPendingImages() {
        // Each call starts at most one upload and then returns. Items that already have an
        // uploadUrl, such as those built by showProduct, are passed over.
        if (selectedImages == null || selectedImages.size() == 0) return;
        // uploads the first image without a url, unless one is still uploading
        for (ImageItem item : selectedImages) {
            if(item.uploading) return;
            if (TextUtils.isEmpty(item.uploadUrl)) {
                presenter.uploadImage(item, 307200);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent nothing changes, neither the images nor the category.
        if (data == null) return;

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS
                && requestCode == ImagePickerHelper.REQUEST_CODE_PICK) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // New picks are appended to the existing selection: 3 chosen plus 2 picked gives 5
            // thumbnails.
            if (selectedImages == null) {
                selectedImages = items;
            } else {
                selectedImages.addAll(items);
            }

            // Starts uploading the first url-less image right away, before the form is submitted.
            uploadPendingImages();

            selectImageAdapter.setImages(selectedImages);
            mIvAddPic.setVisibility(View.INVISIBLE);
            mRvSelectImage.setVisibility(View.VISIBLE);
        }

        // Only the request code is checked here. A returned category replaces both category ids on
        // the request. If the extra is absent, selectedCategory becomes null but the earlier ids
        // stay.
        if (requestCode == 66) {
            selectedCategory = data.getParcelableExtra(PublishProductTypeFragment.EXTRA_PRODUCT_TYPE);
            if (selectedCategory != null) {
                mTvSelectType.setText(selectedCategory.name);
                productRequest.categoryId = selectedCategory.id;
                productRequest.parentCategoryId = selectedCategory.parentId;
            }
        }
    }

    @Override
    public void onUploadResult(List<ImageItem> items, int wantSize) {
        // The first uploaded image becomes the only main image and the rest become detail images.
        // With 4 items, productImages holds item 0 and productDetailImages holds items 1 to 3;
        // with 1 item the detail list is empty.
        List<ProductImagesBean> list = presenter.toImageBeans(items);
        if (items.size() > 1) {
            productRequest.productDetailImages = list.subList(1, list.size());
        } else {
            productRequest.productDetailImages = new ArrayList<>();
        }

        // subList(0, 1) needs at least one item, and submitProduct refuses to upload an empty
        // selection.
        productRequest.productImages = list.subList(0, 1);

        presenter.submit(productRequest);
    }

    @Override
    public void showProduct(RspSingleProductInfo productInfo) {
        // A null result only shows a data-error toast and leaves the form as it is.
        if(productInfo==null){
            ToastUtils.show(R.string.data_error);
            return;
        }
        // A limit of 0 leaves the limit field empty, so the next submit sends no new limit from
        // it.
        if(productInfo.limitBuyQty!=0){
            mEtBuyNum.setText(String.valueOf(productInfo.limitBuyQty));
        }
        presenter.bindToggle(productInfo, mTbCash);

        mEtProductTitle.setText(productInfo.title);
        mEtProductDesc.setText(productInfo.description);
        mEtProductAllPrice.setText(PriceUtils.formatPrice(productInfo.price));
        // Only the first stock entry is read, matching the single entry that submitProduct builds.
        mEtProductPrice.setText(PriceUtils.formatPrice(productInfo.productStocts.get(0).price));
        int usableQty = productInfo.productStocts.get(0).usableQty;
        // A negative usable quantity displays as 0; for example, -2 shows "0".
        mEtProductNumber.setText(String.valueOf(usableQty<=0?0:usableQty));

        // Main images first, then detail images. onImagesReady splits them back in that same
        // order. These items carry the server url in uploadUrl, so uploadPendingImage skips them.
        selectedImages = new ArrayList<>();
        for (ProductImagesBean bean : productInfo.productImages) {
            ImageItem item = new ImageItem();
            item.uploadUrl = bean.imageUrl;
            selectedImages.add(item);
        }


        for (ProductImagesBean bean : productInfo.productDetailImages) {
            ImageItem item = new ImageItem();
            item.uploadUrl = bean.imageUrl;
            selectedImages.add(item);
        }

        selectImageAdapter.setImages(selectedImages);
        mIvAddPic.setVisibility(View.INVISIBLE);
        mRvSelectImage.setVisibility(View.VISIBLE);

        // Setting these ids passes submitProduct's category check. selectedCategory is not set
        // here, so reopening the selector passes null and its left list starts on row 0.
        productRequest.categoryId = productInfo.category.id;
        productRequest.parentCategoryId = productInfo.parentCategory.id;
        mTvSelectType.setText(productInfo.category.name);

        // Copied so that the later submit carries the loaded product's id and version.
        productRequest.id = productInfo.id;
        productRequest.version = productInfo.version;
    }
}
