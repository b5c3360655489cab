/*
 * Builds the form for publishing a card product, or editing one when a "productId" argument is
 * given, and sends it through PublishProductPresenter. Tapping a publish button checks the fields
 * in a fixed order and writes them into one shared PublishProductRequest. It then hands the
 * selected images to the presenter, and onUploadResult splits the returned images and submits the
 * request. Volume and category pickers return through onActivityResult under request codes 200 and
 * 66. showProduct fills the same views and request from a loaded product.
 */
package com.zalletia.hobay.function.publishproduct.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zalletia.hobay.function.publishproduct.SelectItemFragment;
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

public class PublishProductCardFragment extends BaseFragment implements Refreshable, PublishProductContract.PublishProductContractView {
    @BindView(cn.tanpinhui.R.id.tv_tips)
    View mTips;
    @BindView(cn.tanpinhui.R.id.iv_add_pic)
    TextView mIvAddPic;
    @BindView(R.id.et_product_title)
    EditText mEtProductTitle;
    @BindView(R.id.et_product_desc)
    EditText mEtProductDesc;
    @BindView(R.id.et_product_price)
    EditText mEtProductPrice;
    @BindView(R.id.et_product_number)
    EditText mEtProductNumber;
    @BindView(R.id.et_buy_num)
    EditText mEtBuyNum;
    @BindView(cn.tanpinhui.R.id.rv_select_image)
    RecyclerView mRvSelectImage;
    @BindView(R.id.tv_select_volume)
    TextView mTvSelectVolume;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(cn.tanpinhui.R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tb_cash)
    ToggleButton mTbCash;
    @BindView(R.id.bg_cash)
    View mBgCash;

    private SelectImageAdapter selectImageAdapter;
    /**
     * Upper bound on images; refresh asks the picker only for the slots still free below it.
     */
    private final int maxImageCount = 21;
    private ArrayList<ImageItem> selectedImages;
    private PublishProductPresenter presenter;

    /**
     * Shared request that the pickers, the validation in publishProduct and onUploadResult all
     * write into before submit.
     */
    private PublishProductRequest request;

    private int volumeRequestCode = 200;
    private ArrayList<String> volumeOptions;
    private CategoryBean selectedCategory;

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product_card;
    }

    @Override
    public void initData() {
        // The order matters: a label at index i maps to cardType i + 1 in onActivityResult, and
        // showProduct maps it back.
        volumeOptions = new ArrayList<String>();
        volumeOptions.add(getString(R.string.money_volume));
        volumeOptions.add(getString(R.string.tuan_volume));
        volumeOptions.add(getString(R.string.experience_volume));

        request = new PublishProductRequest();
        // Same value 2 that createPresenter passes to PublishProductPresenter and
        // selectProductType sends as "selectTypeId".
        request.firstCategory = 2;

        Bundle bundle = getArguments();
        if (null != bundle) {
            // -1 is the "no product" sentinel, so a bundle without "productId" opens an empty
            // form.
            long productId = bundle.getLong("productId", -1);
            if (productId != -1) {
                presenter.loadProduct(productId);
                mTips.setVisibility(View.VISIBLE);
            }
        } else {
            super.onNoArguments();
        }

        // These attributes are read once here and put back on every later layout change of the
        // decor view.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            setWindowAttributes(attributes, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        };
        activity.getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
        if (Environmental.INSTANCE.getBean2().hideCash) {
            ViewUtilsKt.setGone(false, mTvCash, mTbCash, mBgCash);
        }
    }

    /**
     * Only attributes is used; the layout bounds are passed through without being read. Failures
     * are swallowed and printed only in debug builds.
     */
    private void setWindowAttributes(WindowManager.LayoutParams attributes, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the listener added in initData so it no longer touches the window once the
            // fragment is destroyed.
            activity.getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public void initView() {
        // Horizontal strip of picked images, capped at maxImageCount by the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
        mRvSelectImage.setLayoutManager(linearLayoutManager);
        selectImageAdapter = new SelectImageAdapter(maxImageCount, this, R.string.desc_pic);
        mRvSelectImage.setAdapter(selectImageAdapter);
        PriceUtils.setPriceFilter(mEtProductPrice);
    }


    @Override
    public BasePresenter createPresenter() {
        presenter = new PublishProductPresenter(2, this);
        return presenter;
    }

    @OnClick({R.id.tv_select_volume, R.id.tv_select_type, R.id.btn_into_warehouse, R.id.btn_immediately_publish, cn.tanpinhui.R.id.iv_add_pic})
    public void onViewClicked(View view) {
        // Repeated taps within the FastClickUtils window are dropped before the keyboard is
        // hidden.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        super.hideSoftInput(mEtProductDesc);
        switch (view.getId()) {
            case R.id.tv_select_volume:
                selectVolume();
                break;
            case R.id.tv_select_type:
                selectProductType();
                break;
            case R.id.btn_into_warehouse:
                // isPublish is set before publishProduct, so a failed check still leaves the flag
                // from the last tap on request.
                request.isPublish = false;
                publishProduct();
                break;
            case R.id.btn_immediately_publish:
                request.isPublish = true;
                publishProduct();
                break;
            case cn.tanpinhui.R.id.iv_add_pic:
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: title, description, price, number, limit, parsing, category, images,
     * card type. The first failure shows a toast and returns. Fields written before that failure
     * stay on request.
     */
    private void publishProduct() {
        String strProductTitle = mEtProductTitle.getText().toString().trim();
        if (TextUtils.isEmpty(strProductTitle)) {
            ToastUtils.show(R.string.please_input_product_title);
            return;
        }

        String strProductDesc = mEtProductDesc.getText().toString().trim();
        if (TextUtils.isEmpty(strProductDesc)) {
            ToastUtils.show(R.string.please_input_product_desc);
            return;
        }

        String strPrice = mEtProductPrice.getText().toString().trim();
        if (TextUtils.isEmpty(strPrice)) {
            ToastUtils.show(R.string.please_input_product_price);
            return;
        }

        String strNumber = mEtProductNumber.getText().toString().trim();
        if (TextUtils.isEmpty(strNumber)) {
            ToastUtils.show(R.string.please_input_product_number);
            return;
        }


        // An empty limit keeps whatever limit request already holds. "0" or "-3", or text that
        // does not parse, is rejected with a toast.
        String strLimitNum = mEtBuyNum.getText().toString().trim();
        try {
            if (!TextUtils.isEmpty(strLimitNum)) {
                int i = Integer.valueOf(strLimitNum);
                if (i <= 0) {
                    ToastUtils.showText("限购数量为1-999");
                    return;
                } else {
                    request.limitBuyQty = i;
                }
            }
        } catch (Exception e) {
            ToastUtils.showText("限购数量为1-999");
            return;
        }

        try {
            // A non-numeric number or price throws here and falls to the catch below. For price
            // "12.5" and number "3", one stock entry is built with price 12.5, qty 3 and usableQty
            // 3.
            Integer number = Integer.valueOf(strNumber);
            Double price = Double.valueOf(strPrice);
            // The Double is unboxed, so "0" and "0.00" both count as zero.
            if (price == 0) {
                ToastUtils.show(R.string.product_price_not_0);
                return;
            }

            List<PublishProductRequest.ProductStockWithStockImagesBean> productStockWithStockImage = new ArrayList<>();
            PublishProductRequest.ProductStockWithStockImagesBean stockWithStockImagesBean = new PublishProductRequest.ProductStockWithStockImagesBean();
            stockWithStockImagesBean.price = price;
            stockWithStockImagesBean.qty = number;
            stockWithStockImagesBean.usableQty = number;
            productStockWithStockImage.add(stockWithStockImagesBean);

            request.price = price;
            request.productStockWithStockImages = productStockWithStockImage;
        } catch (Exception e) {
            ToastUtils.show(R.string.please_input_product_right_number);
            return;
        }

        // 0 means no category has come back from the type picker or from showProduct yet.
        if (request.categoryId == 0) {
            ToastUtils.show(R.string.please_select_product_type);
            return;
        }


        if (null == selectedImages || selectedImages.size() == 0) {
            ToastUtils.show(R.string.please_select_product_pic);
            return;
        }

        // 0 means no volume is chosen. A label not found in volumeOptions also ends up as 0.
        if (request.cardType == 0) {
            ToastUtils.show(R.string.please_select_product_card_type);
            return;
        }

        // Any state other than on clears productType to null.
        String fType = mTbCash.isToggleOn() ? "CASH_PRODUCT" : null;

        request.productType = fType;
        request.description = strProductDesc;
        request.title = strProductTitle;


        // Images are sent with the size argument 307200 (300 × 1024). onUploadResult relies on the
        // request fields set above.
        presenter.uploadImages(selectedImages, 300 * 1024);
    }

    private void selectProductType() {
        Bundle bundle = new Bundle();
        // Request code 66 is matched in onActivityResult. The current category is passed so the
        // picker can show it.
        bundle.putInt("selectTypeId", 2);
        bundle.putParcelable("productType", selectedCategory);
        super.startFragmentForResult(getString(R.string.product_type), PublishProductTypeFragment.class, bundle, 66);
    }

    private void selectVolume() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("publishSelectItem", volumeOptions);
        bundle.putString("selectVolume", mTvSelectVolume.getText().toString());
        super.startFragmentForResult(getString(R.string.volume_type), SelectItemFragment.class, bundle, volumeRequestCode);
    }

    @Override
    public void refresh() {
        // With 5 images already selected, the picker may return at most 16 more.
        ImagePickerHelper.pickImages(mFragment, null == selectedImages ? maxImageCount : maxImageCount - selectedImages.size(), true);
    }

    @Override
    public void loadMore() {
        // Shows the add-picture prompt in place of the image strip.
        mIvAddPic.setVisibility(View.VISIBLE);
        mRvSelectImage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, such as a cancelled picker, leaves all state unchanged.
        if (intent != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == ImagePickerHelper.REQUEST_CODE_PICK) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended, so earlier images keep their place and stay first.
                if (selectedImages == null) {
                    selectedImages = images;
                } else {
                    selectedImages.addAll(images);
                }
                // Starts the next pending upload before the adapter shows the merged list.
                uploadPendingImages();
                selectImageAdapter.setImages(selectedImages);
                mIvAddPic.setVisibility(View.INVISIBLE);
                mRvSelectImage.setVisibility(View.VISIBLE);
            }

            if (requestCode == volumeRequestCode) {
                String selectVolume = intent.getStringExtra("selectVolume");
                mTvSelectVolume.setText(selectVolume);
                int indexOf = volumeOptions.indexOf(selectVolume);
                // For example, the second label gives index 1 and cardType 2. A label not in the
                // list gives -1 and cardType 0.
                request.cardType = indexOf + 1;
            }

            if (requestCode == 66) {
                selectedCategory = (CategoryBean) intent.getParcelableExtra("productType");
                if (null != selectedCategory) {
                    mTvSelectType.setText(selectedCategory.name);
                    request.categoryId = selectedCategory.id;
                    request.parentCategoryId = selectedCategory.parentId;
                }
            }
        }
    }

    /** Uploads the first image without a URL, unless an earlier one is flagged. */
    @Override
    public void uploadPendingImages() {
        // At most one upload starts per call. An item for which uploading is true stops the scan
        // before any later item.
        if (selectedImages != null && selectedImages.size() != 0) {
            for (ImageItem img : selectedImages) {
                if (img.uploading) {
                    break;
                }

                if (TextUtils.isEmpty(img.uploadUrl)) {
                    presenter.uploadImage(img, 300 * 1024);
                    break;
                }
            }
        }
    }

    @Override
    public void onUploadResult(List<ImageItem> resultItems, int tag) {
        // Images are split by position: with four results, the first becomes productImages and the
        // other three become productDetailImages. With one result, the detail list is empty.
        List<ProductImagesBean> productImages = presenter.toImageBeans(resultItems);
        if (resultItems.size() > 1) {
            request.productDetailImages = productImages.subList(1, productImages.size());
        } else {
            request.productDetailImages = new ArrayList<>();
        }
        // Expects at least one result, since subList(0, 1) on an empty list throws.
        request.productImages = productImages.subList(0, 1);
        presenter.submit(request);
    }

    @Override
    public void showProduct(RspSingleProductInfo product) {
        if (null == product) {
            ToastUtils.show(R.string.data_error);
            return;
        }

        // A limit of 0 leaves the limit field empty.
        if (product.limitBuyQty != 0) {
            mEtBuyNum.setText(String.valueOf(product.limitBuyQty));
        }

        presenter.bindToggle(product, mTbCash);


        mEtProductTitle.setText(product.title);
        mEtProductDesc.setText(product.description);
        mEtProductPrice.setText(PriceUtils.formatPrice(Double.valueOf(product.price)));
        // Reads only the first stock entry, so the product must have at least one. A negative
        // quantity is shown as 0.
        int usableQty = product.productStocts.get(0).usableQty;
        mEtProductNumber.setText(String.valueOf(usableQty > 0 ? usableQty : 0));

        // Replaces any earlier selection. Main images come before detail images, matching the
        // split in onUploadResult. Each item carries only its uploadUrl, so uploadPendingImages
        // skips it.
        selectedImages = new ArrayList<>();
        for (ProductImagesBean productImage : product.productImages) {
            ImageItem imageItem = new ImageItem();
            imageItem.uploadUrl = productImage.imageUrl;
            selectedImages.add(imageItem);
        }

        for (ProductImagesBean productDetailImage : product.productDetailImages) {
            ImageItem imageItem = new ImageItem();
            imageItem.uploadUrl = productDetailImage.imageUrl;
            selectedImages.add(imageItem);
        }
        selectImageAdapter.setImages(selectedImages);
        mIvAddPic.setVisibility(View.INVISIBLE);
        mRvSelectImage.setVisibility(View.VISIBLE);

        int cardType = product.cardType;
        if (cardType > 0) {
            // Inverse of the mapping in onActivityResult: cardType 2 shows volumeOptions.get(1).
            mTvSelectVolume.setText(volumeOptions.get(cardType - 1));
        }
        request.cardType = cardType;
        request.categoryId = product.category.id;
        request.parentCategoryId = product.parentCategory.id;
        mTvSelectType.setText(product.category.name);
        // id and version carry over so that the next submit targets the loaded product.
        request.id = product.id;
        request.version = product.version;
    }
}
