/*
 * Collects the fields of a product listing (main images, category, specification stocks,
 * description, condition, freight, purchase limit, date range and other parameters) into one
 * PublishProductRequest, for a new product or for an existing one loaded by id. Sub-editors are
 * opened with startFragmentForResult, and their results come back through onActivityResult, keyed
 * by request code. On submit, the fields are checked in order. Then up to three image groups are
 * uploaded under codes 17, 18 and 19, and onUploadResult fills the request and calls
 * presenter.submit once all three flags are true. The static productStockMap is shared state: it
 * is emptied in initViews, refilled after the specification editor returns, and cleared and nulled
 * in onDestroyView.
 */
package com.zalletia.hobay.function.publishproduct.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.productdetail.ProductSku;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.dialog.choose.ChooseListDialogKT;
import com.zalletia.hobay.function.publishproduct.PublishProductContract;
import com.zalletia.hobay.function.publishproduct.PublishProductPresenter;
import com.zalletia.hobay.function.publishproduct.Refreshable;
import com.zalletia.hobay.function.publishproduct.SelectImageAdapter;
import com.zalletia.hobay.function.publishproduct.product.detail.ProductDetailFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.ProductSpecificationFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;
import com.zalletia.hobay.function.publishproduct.producttype.PublishProductTypeFragment;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.ToastUtils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class PublishProductFragment extends BaseFragment implements Refreshable, PublishProductContract.PublishProductContractView {
    /**
     * Caps the main image count; refresh passes the remaining slots to the picker, so with 3
     * images already chosen the picker allows 2 more.
     */
    private final int maxImageCount = 5;
    /**
     * Request codes for the specification and description editors, matched in onActivityResult;
     * the category picker uses the literal 66 instead.
     */
    private final int specificationRequestCode = 91;
    private final int descriptionRequestCode = 92;
    @BindView(cn.tanpinhui.R.id.rv_select_image)
    RecyclerView mRvSelectImage;
    @BindView(cn.tanpinhui.R.id.iv_add_pic)
    View mIvAddPic;
    @BindView(cn.tanpinhui.R.id.tv_tips)
    View mTips;
    @BindView(R.id.et_product_title)
    EditText mEtProductTitle;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.tv_product_detail)
    TextView mTvProductDesc;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.tv_product_phase)
    TextView mTvProductPhase;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.et_buy_num)
    EditText mEtBuyNum;
    @BindView(R.id.btn_into_warehouse)
    Button mBtnWarehouse;
    @BindView(cn.tanpinhui.R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.rl)
    View mRl;
    /**
     * Codes passed to presenter.uploadImages and handed back to onUploadResult, which uses them to
     * tell which image group has finished.
     */
    private final int imageUploadCode = 17;
    private final int detailImageUploadCode = 18;
    private final int attributeImageUploadCode = 19;
    /**
     * Static, so it outlives a single instance; after the specification editor returns it holds a
     * copy of ProductSpecificationFragment.stockMap, and it is recreated empty in initViews and
     * set to null in onDestroyView.
     */
    public static ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> productStockMap;
    private PublishProductRequest request;
    private ArrayList<ImageItem> selectedImages;
    private ArrayList<ImageItem> detailImages;
    private String description;
    private SelectImageAdapter selectImageAdapter;
    private PublishProductPresenter presenter;
    private CategoryBean productCategory;
    /**
     * The three lists match specificationNameSort 0, 1 and 2 in showProduct; only firstAttributes
     * supplies images for the stocks, indexed by each stock's appTag.
     */
    private ArrayList<ProductAttributes> firstAttributes;
    private ArrayList<ProductAttributes> secondAttributes;
    private ArrayList<ProductAttributes> thirdAttributes;
    private ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> productStocks;
    /**
     * The list position plus one is the stored code: index 0 becomes 1, and showProduct maps back
     * with code - 1, so the order these lists are filled in must not change.
     */
    private ArrayList<String> conditionNames;
    private ArrayList<String> freightNames;
    private SupermarketBean selectedStorage;
    private ChooseListDialogKT<SupermarketBean> categoryDialog;
    /**
     * Holds the built-in entries with ids -1 and, optionally, -2, followed by any supermarket
     * records; showProduct relies on the built-in entries being at indexes 0 and 1.
     */
    private ArrayList<SupermarketBean> storageTypes = new ArrayList<>();
    private ProductAttributeHelper attributeHelper = new ProductAttributeHelper();
    /**
     * Detail and attribute uploads start as done because they only become pending when
     * submitProduct finds images in that group and sets the flag to false; main images are always
     * uploaded, so that flag starts false.
     */
    private boolean imagesUploaded = false, detailImagesUploaded = true, attributeImagesUploaded = true;


    /**
     * Starts CommonActivity, which hosts this fragment by class name with infoType SWAP in its
     * arguments; initData reads that value to fix the freight to its first option.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("infoType", "SWAP");
        intent.putExtra("fragmentClassName", PublishProductFragment.class.getName());
        intent.putExtra("commonTitle", context.getString(R.string.publish_product));
        intent.putExtra("commonFragmetnArguments", bundle);
        context.startActivity(intent);
    }


    @Override
    public BasePresenter createPresenter() {
        // Keeps its own reference to the presenter so the click and result handlers can call it
        // directly.
        presenter = new PublishProductPresenter(1, this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product;
    }

    @Override
    public void initViews() {
        // Makes sure the shared map exists and starts empty for this screen, because onDestroyView
        // leaves it null.
        if (productStockMap == null) {
            productStockMap = new ArrayMap<>();
        }
        productStockMap.clear();
        //初始化选择图片控件
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvSelectImage.setLayoutManager(layoutManager);
        // The adapter gets the same image cap and this fragment, which implements Refreshable.
        selectImageAdapter = new SelectImageAdapter(maxImageCount, this, R.string.scroll_pic);
        mRvSelectImage.setAdapter(selectImageAdapter);

        // Builds one range-mode date dialog, reused on every tap; the chosen pair of timestamps
        // goes to onDateRangeSelected.
        DateRangePickerDialog datePicker = new DateRangePickerDialog(mContext)
                .setRangeMode(true)
                .setOnDateSelectedListener((v1, v2) ->
                        onDateRangeSelected(v1, v2)
                )
                .setDates(0L, null);
        mTvData.setOnClickListener(v ->
                showDatePicker(datePicker, v)
        );

        // Fills the built-in type entries before any supermarket records can arrive through
        // showSupermarkets.
        loadStorageTypes();
    }

    /**
     * Shows both ends formatted as yyyy-MM-dd and joined, stores the range in attributeHelper, and
     * returns null as the Unit value the Kotlin listener type expects.
     */
    private Unit onDateRangeSelected(Long v1, Long v2) {
        mTvData.setText(String.format("%s 至 %s", DateUtils.format(v1, "yyyy-MM-dd"), DateUtils.format(v2, "yyyy-MM-dd")));
        attributeHelper.setDateRange(v1, v2);
        return null;
    }

    private static void showDatePicker(DateRangePickerDialog datePicker, View v) {
        datePicker.show();
    }

    /**
     * Clears the list before adding, so a repeat call from showSupermarkets rebuilds it instead of
     * duplicating entries; the -2 entry is added only when cashProductEnabled is set.
     */
    private void loadStorageTypes() {
        storageTypes.clear();
        storageTypes.add(createStorage("易贝商品", -1));
        //支持现金商品时才添加
        if (Environmental.INSTANCE.getBean2().cashProductEnabled) {
            storageTypes.add(createStorage("现金商品", -2));
        }
    }

    public SupermarketBean createStorage(String title, long id) {
        SupermarketBean bean = new SupermarketBean();
        bean.id = id;
        bean.title = title;
        return bean;
    }

    @Override
    public void initData() {
        // A new request is created on each initData; firstCategory is always set to 1 here.
        request = new PublishProductRequest();
        request.firstCategory = 1;
        String type;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of -1 means a new product; any other id triggers loading, shows the tips
            // view and sets request.id, which later checks read as "editing".
            long productId = bundle.getLong("productId", -1);
            if (productId != -1) {
                presenter.loadProduct(productId);
                mTips.setVisibility(View.VISIBLE);
                request.id = productId;
            }

            type = bundle.getString("infoType", null);
            // Swap items get that source type and freight code 1, which is the first freightNames
            // entry, labelled with the mail string.
            if (TextUtils.equals(type, "SWAP")) {
                request.sourceType = type;
                request.freight = 1;
                mTvFreight.setText(getString(R.string.mail));
            }
        } else {
            // Without arguments the host activity is finished, but the code below still runs
            // against the fresh request.
            super.finishActivity();
        }
        // Supermarket categories are only fetched for new products, and only when the environment
        // enables supermarkets; results arrive in showSupermarkets.
        if (request.id == null) {
            if (Environmental.INSTANCE.getBean2().supermarketEnabled) {
                presenter.loadCategories();
            }
        }

        conditionNames = new ArrayList<>();
        conditionNames.add(getString(R.string.brand_new));
        conditionNames.add(getString(R.string.second_hand));
        freightNames = new ArrayList<>();
        freightNames.add(getString(R.string.mail));
        freightNames.add(getString(R.string.to_pay));
    }

    @OnClick({R.id.tv_specification,
            R.id.tv_product_phase,
            R.id.tv_product_detail,
            R.id.tv_select_type,
            cn.tanpinhui.R.id.iv_add_pic,
            R.id.btn_immediately_publish,
            R.id.btn_into_warehouse,
            R.id.tv_product_type,
            cn.tanpinhui.R.id.tv_freight
    })
    public void onViewClicked(View view) {

        //利用工具类，判断时间是否过快。
        if (!FastClickUtils.getInstance().isFastClick()) {
            // Hides the keyboard, using mTvFreight as the view handle, before any dialog or editor
            // opens; clicks rejected as too fast return before this.
            super.hideSoftInput(mTvFreight);
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_specification:
                openSpecificationEditor();
                break;
            case R.id.tv_product_detail:
                openDescriptionEditor();
                break;
            case R.id.tv_select_type:
                openProductTypePicker();
                break;
            // The add-picture button goes through refresh, which opens the image picker with the
            // remaining slot count.
            case cn.tanpinhui.R.id.iv_add_pic:
                refresh();
                break;
            case R.id.tv_product_phase:
            {
                // Preselects the entry matching the current label; indexOf gives -1 when the label
                // is still the placeholder.
                new CardTypePickerDialog(mContext)
                        .setSelectedIndex(conditionNames.indexOf(mTvProductPhase.getText().toString()))
                        .showWithList((v1, v2, position) ->
                                        onPhaseSelected(v1, v2, position)
                                , super.getString(R.string.please_select_class),
                                conditionNames);
                break;
            }
            case R.id.btn_immediately_publish:
                // Publishing and saving to the warehouse differ only in isPublish; both run the
                // same checks and uploads.
                request.isPublish = true;
                submitProduct();
                break;
            case R.id.btn_into_warehouse:
                request.isPublish = false;
                submitProduct();
                break;
            case R.id.tv_product_type: {
                showProductTypeDialog();
                break;
            }
            case cn.tanpinhui.R.id.tv_freight: {
                // Freight stays fixed for new swap products, while existing products may still
                // change it.
                if (request.isSwap() && request.id == null) {
                    ToastUtils.show("待换区商品只支持包邮");
                    return;
                }
                new CardTypePickerDialog(mContext)
                        .setSelectedIndex(freightNames.indexOf(mTvFreight.getText().toString()))
                        .showWithList((v1, v2, position) -> onFreightSelected(v1, v2, position),
                                super.getString(R.string.please_select_class), freightNames);
                break;
            }

        }


    }

    private void onPhaseSelected(String v1, View v2, int position) {
        // Stores position plus one, so picking the second entry gives conditions 2, which
        // showProduct maps back to index 1.
        request.conditions = position + 1;
        mTvProductPhase.setText(v1);
    }

    private void onFreightSelected(String v1, View v2, int position) {
        // Same mapping as the condition picker: position 0 gives freight 1.
        request.freight = position + 1;
        mTvFreight.setText(v1);
    }

    /**
     * The product type is locked once the product has an id; the dialog is built once and reused,
     * but its data is reset from storageTypes on every show so that late supermarket records
     * appear.
     */
    private void showProductTypeDialog() {
        if (request.id != null) {
            ToastUtils.show("已经创建的商品不能修改商品类型");
            return;
        }
        if (categoryDialog == null) {
            categoryDialog = new ChooseListDialogKT<SupermarketBean>(mContext).setTitle("商品类型");
            categoryDialog.setOnItemClickListener((v1, v2) -> onProductTypeSelected(v1, v2), true);
        }


        categoryDialog.setData(storageTypes)
                .show();
    }

    /**
     * For a market storage the warehouse button is hidden, so that product can only be published
     * immediately.
     */
    private Unit onProductTypeSelected(Integer type, SupermarketBean selectedStorage) {
        this.selectedStorage = selectedStorage;
        if (selectedStorage != null) {
            mTvProductType.setText(selectedStorage.getTitle());
            mBtnWarehouse.setVisibility(selectedStorage.isMarket() ? View.GONE : View.VISIBLE);
        }
        return null;
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops, before any
     * request fields change or any upload starts.
     */
    private void submitProduct() {

        String title = mEtProductTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(R.string.please_input_product_title);
        } else if (selectedImages == null || selectedImages.size() == 0) {
            ToastUtils.show(R.string.please_select_product_pic);
        } else if (request.categoryId == 0) {
            ToastUtils.show(R.string.please_select_product_type);
        } else if (request.freight == 0) {
            ToastUtils.show(R.string.please_select_product_freight);
        } else if (request.conditions == 0) {
            ToastUtils.show(R.string.please_select_product_conditions);
        } else if (TextUtils.isEmpty(description) && (detailImages == null || detailImages.size() == 0)) {
            ToastUtils.show(R.string.please_input_product_desc);
        } else if (request.id == null && (productStocks == null || productStocks.size() == 0)) {
            ToastUtils.show(R.string.please_input_product_attributes);
        } else if (request.id == null && selectedStorage == null) {
            ToastUtils.show("请输入商品类型");
        } else {

            // A real supermarket record (id above -1) becomes mainStorageId, while the built-in
            // entries both map to -1; for example, id -2 gives mainStorageId -1 and productType
            // CASH_PRODUCT, and id -1 gives -1 and a null type.
            if (request.id == null) {
                if (selectedStorage.id > -1) {
                    request.mainStorageId = selectedStorage.id;
                } else {
                    request.mainStorageId = -1;
                }
                String productType = null;
                //如果是现金商品
                if (selectedStorage.id == -2) {
                    productType = "CASH_PRODUCT";
                }

                request.productType = productType;
            }
            //是否是商超商品
            if (request.mainStorageId > -1) {
                if (productStocks != null) {

                    for (PublishProductRequest.ProductStockWithStockImagesBean bean : productStocks) {
                        if (bean.getBuyingPrice() <= 0) {
                            ToastUtils.show("商超商品进货价必填");
                            return;
                        }
                    }
                }
            }

            // An empty field leaves limitBuyQty unchanged; "12" sets it to 12.
            String buyNum = mEtBuyNum.getText().toString().trim();

            // Input that is not a valid number, or a value of zero or less, is rejected.
            try {
                if (!TextUtils.isEmpty(buyNum)) {
                    // Integer.valueOf throws for text such as "abc" or a value beyond int range,
                    // and the catch below turns that into the same toast as a value of 0 or less.
                    int buyNumber = Integer.valueOf(buyNum);
                    if (buyNumber <= 0) {
                        ToastUtils.show("限购数量为1-999");
                        return;
                    }
                    request.limitBuyQty = buyNumber;
                }
            } catch (Exception e) {
                ToastUtils.show("限购数量为1-999");
                return;
            }
            request.title = title;
            request.description = description;
            // Reads the extra parameters from the views under mRl; a quality guarantee period that
            // is present but 0 or negative stops the submission.
            ProductOtherParametersBean attr = attributeHelper.collectParameters(mRl);
            request.productAttribute = attr;
            if (attr != null && attr.qualityGuaranteePeriod != null && attr.qualityGuaranteePeriod <= 0) {
                ToastUtils.show("保质期限制输入1-9999");
                return;
            }
            // The stocks are attached now, and attribute image URLs are written into them later in
            // onUploadResult.
            request.productStockWithStockImages = productStocks;
            presenter.showLoading();

            //上传属性图片
            if (productStocks != null && this.firstAttributes != null && this.firstAttributes.size() > 0) {
                List<ImageItem> attributeImages = new ArrayList<>();
                // Attribute images are gathered in firstAttributes order, skipping entries with
                // neither a local path nor a URL; onUploadResult applies the same skip, so both
                // sides count the same entries.
                for (ProductAttributes attribute : this.firstAttributes) {
                    if (TextUtils.isEmpty(attribute.localPath) && TextUtils.isEmpty(attribute.imageUrl)) {
                        continue;
                    }
                    ImageItem imageImtem = new ImageItem();
                    imageImtem.uploadUrl = attribute.imageUrl;
                    imageImtem.path = attribute.localPath;
                    attributeImages.add(imageImtem);
                }
                if (attributeImages.size() > 0) {
                    // Marks this group as pending so onUploadResult waits for its result before
                    // submitting.
                    attributeImagesUploaded = false;
                    presenter.uploadImages(attributeImages, 300 * 1024, attributeImageUploadCode, false);
                }
            }



            if (detailImages != null && detailImages.size() > 0) {
                detailImagesUploaded = false;
                presenter.uploadImages(detailImages, 300 * 1024, detailImageUploadCode, false);
            } else {
                // With no detail images the list is sent empty and the detail flag keeps its
                // current value.
                request.productDetailImages = new ArrayList<>();
            }
            // Main images are always uploaded here, since the checks above guarantee at least one;
            // this callback completes the third flag.
            presenter.uploadImages(selectedImages, 300 * 1024, imageUploadCode, false);


        }
    }


    /**
     * Hands the current text and detail images to the editor, which returns them under the same
     * keys with descriptionRequestCode.
     */
    private void openDescriptionEditor() {
        Bundle bundle = new Bundle();
        bundle.putString("productEditContent", description);
        bundle.putSerializable("productEditPic", detailImages);
        startFragmentForResult(getString(R.string.product_desc), ProductDetailFragment.class,
                bundle, descriptionRequestCode);
    }


    /**
     * Passes the current attribute lists so the editor can show them, and tells it whether the
     * chosen storage is a market.
     */
    private void openSpecificationEditor() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("firstAttributes", firstAttributes);
        bundle.putParcelableArrayList("secondAttributes", secondAttributes);
        bundle.putParcelableArrayList("thirdAttributes", thirdAttributes);
        bundle.putBoolean("isMarket", (selectedStorage != null) && selectedStorage.isMarket());
        startFragmentForResult(getString(R.string.product_specification), ProductSpecificationFragment.class,
                bundle, specificationRequestCode);
    }

    /**
     * Code 66 is matched in onActivityResult, which copies the chosen category's id and parentId
     * into the request.
     */
    private void openProductTypePicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectTypeId", 1);
        bundle.putParcelable("productType", productCategory);
        startFragmentForResult(getString(R.string.product_type), PublishProductTypeFragment.class,
                bundle, 66);
    }

    @Override
    public void refresh() {
        // With 2 images selected the picker may add 3 more; with none it may add 5.
        ImagePickerHelper.openPicker(mFragment, selectedImages != null ? maxImageCount - selectedImages.size() : maxImageCount, true);
    }

    @Override
    public void loadMore() {
        // Shows the add-picture placeholder and hides the image list, the reverse of what a
        // successful pick does.
        mIvAddPic.setVisibility(View.VISIBLE);
        mRvSelectImage.setVisibility(View.GONE);
    }


    @Override
    public void showSupermarkets(List<SupermarketBean> records) {
        // A null or empty result leaves the built-in entries alone; otherwise the list is rebuilt
        // and the records are appended after them.
        if (records != null && !records.isEmpty()) {
            loadStorageTypes();
            storageTypes.addAll(records);
        }
    }

    @Override
    public void uploadPendingImages() {
        // Only the first image that needs uploading is sent, one at a time. The scan stops at the
        // first item whose uploading is set, checking main images before detail images.
        if (selectedImages != null && selectedImages.size() > 0) {
            for (ImageItem image : selectedImages) {
                if (image.uploading) {
                    return;
                }
                if (TextUtils.isEmpty(image.uploadUrl)) {
                    // 307200 equals the 300 * 1024 passed to the batch uploads in submitProduct.
                    presenter.uploadImage(image, 307200);
                    return;
                }
            }
        }
        if (detailImages != null && detailImages.size() > 0) {
            for (ImageItem image : detailImages) {
                if (image.uploading) {
                    return;
                }
                if (TextUtils.isEmpty(image.uploadUrl)) {
                    presenter.uploadImage(image, 307200);
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            // Newly picked images are appended to any already chosen; the first one not yet
            // uploaded is then sent, and the list replaces the placeholder.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == ImagePickerHelper.REQUEST_CODE_PICK) {
                ArrayList<ImageItem> pickerImages = (ArrayList<ImageItem>)
                        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (selectedImages == null) {
                    selectedImages = pickerImages;
                } else {
                    selectedImages.addAll(pickerImages);
                }
                uploadPendingImages();
                selectImageAdapter.setImages(selectedImages);
                mIvAddPic.setVisibility(View.INVISIBLE);
                mRvSelectImage.setVisibility(View.VISIBLE);
            }
            if (requestCode == 66) {
                // A null category leaves the previous selection and the request unchanged.
                productCategory = data.getParcelableExtra("productType");
                if (productCategory != null) {
                    mTvSelectType.setText(productCategory.name);
                    request.categoryId = productCategory.id;
                    request.parentCategoryId = productCategory.parentId;
                }
            }
            if (requestCode == specificationRequestCode) {
                // Takes the stocks and the three attribute lists back from the editor, and copies
                // its static stockMap into productStockMap after clearing it, so that entries
                // removed in the editor do not remain.
                productStocks = data.getParcelableArrayListExtra("attributes");
                ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> data1 = ProductSpecificationFragment.stockMap;
                firstAttributes = data.getParcelableArrayListExtra("firstAttributes");
                secondAttributes = data.getParcelableArrayListExtra("secondAttributes");
                thirdAttributes = data.getParcelableArrayListExtra("thirdAttributes");
                mTvSpecification.setText("已添加");
                //有新增,有编辑
                productStockMap.clear();
                productStockMap.putAll((java.util.Map<String, PublishProductRequest.ProductStockWithStockImagesBean>) data1);
            }
            if (requestCode == descriptionRequestCode) {
                // Replaces both the text and the detail images, then starts uploading the first
                // image that has no URL yet.
                description = data.getStringExtra("productEditContent");
                detailImages = (ArrayList<ImageItem>) data.getSerializableExtra("productEditPic");
                mTvProductDesc.setText("已添加");
                uploadPendingImages();

            }

        }
    }

    @Override
    public void onUploadResult(List<ImageItem> url, int code) {
        // Maps the attribute image URLs back onto the stocks: j moves forward each time appTag
        // changes, so appTags 0,0,1 (both with images) get URL 0, URL 0 and URL 1. This holds only
        // when stocks sharing an appTag are next to each other and follow the firstAttributes
        // order used when the upload list was built.
        if (code == attributeImageUploadCode) {
            if (this.productStocks != null && this.productStocks.size() > 0) {
                int j = -1;
                int preAppTag = -1;
                for (PublishProductRequest.ProductStockWithStockImagesBean productStock : this.productStocks) {
                    int appTag = productStock.appTag;
                    ProductAttributes productAttributes = firstAttributes.get(appTag);
                    if (TextUtils.isEmpty(productAttributes.localPath) && TextUtils.isEmpty(productAttributes.imageUrl)) {
                        continue;
                    }
                    if (appTag != preAppTag) {
                        ++j;
                    }
                    preAppTag = appTag;
                    PublishProductRequest.ProductStockImagesBean item = new PublishProductRequest.ProductStockImagesBean();
                    item.imageUrl = url.get(j).uploadUrl;
                    productStock.productStockImage = item;
                }
            }
            request.productStockWithStockImages = this.productStocks;
            attributeImagesUploaded = true;
        }
        if (code == detailImageUploadCode) {

            // Converts the returned items into the request's image beans for the detail images.
            request.productDetailImages = presenter.toImageBeans(url);
            detailImagesUploaded = true;
        }
        if (code == imageUploadCode) {
            request.productImages = presenter.toImageBeans(url);
            imagesUploaded = true;
        }
        // Submits once all three groups are done, then resets the main-image flag so a later
        // callback cannot submit twice; the next submit re-uploads the main images anyway.
        if (imagesUploaded && detailImagesUploaded && attributeImagesUploaded) {
            presenter.submit(request);
            imagesUploaded = false;
        }
    }


    @Override
    public void showProduct(RspSingleProductInfo info) {
        // A null response only shows an error and leaves the form untouched.
        if (info == null) {
            ToastUtils.show(R.string.data_error);
        } else {
            //初始化仓库类型
            request.mainStorageId = info.mainStorageId;
            request.productType = info.productType;
            // Index 0 is the default entry; a cash product picks index 1, which exists only when
            // the cash entry was added. A product in a supermarket then shows its storage title
            // instead.
            selectedStorage = storageTypes.get(0);
            if (ProductUtils.Companion.isCashProduct(info.productType) && storageTypes.size() > 1) {
                selectedStorage = storageTypes.get(1);
            }
            mTvProductType.setText(selectedStorage.getTitle());
            if (info.isJoinSupermarket()) {
                mTvProductType.setText(info.storage.title);
            }

            // Fills the extra-parameter views under mRl from the product's stored attributes.
            attributeHelper.showParameters(info.productAttribute, mRl);
            // A limit of 0 leaves the field empty, so a submit without edits keeps the request's
            // own value.
            if (info.limitBuyQty != 0) {
                mEtBuyNum.setText(String.valueOf(info.limitBuyQty));
            }

            mEtProductTitle.setText(info.title);
            // Existing images get only an uploadUrl, so uploadPendingImages treats them as already
            // sent and skips over them.
            selectedImages = new ArrayList<>();
            for (ProductImagesBean imageImtem : info.productImages) {
                ImageItem image = new ImageItem();
                image.uploadUrl = imageImtem.imageUrl;
                selectedImages.add(image);
            }
            detailImages = new ArrayList<>();
            for (ProductImagesBean imageImtem : info.productDetailImages) {
                ImageItem image = new ImageItem();
                image.uploadUrl = imageImtem.imageUrl;
                detailImages.add(image);
            }

            description = info.description;
            mTvProductDesc.setText("已添加");

            selectImageAdapter.setImages(selectedImages);
            mIvAddPic.setVisibility(View.INVISIBLE);
            mRvSelectImage.setVisibility(View.VISIBLE);
            request.categoryId = info.category.id;
            request.parentCategoryId = info.parentCategory.id;
            mTvSelectType.setText(info.category.name);
            request.id = info.id;
            request.version = info.version;
            request.price = info.price;
            if (!TextUtils.isEmpty(info.sourceType)) {
                request.sourceType = info.sourceType;
            }
            request.conditions = info.conditions;
            // The stored codes are 1-based: conditions 2 selects the second label; a freight of 0
            // leaves the freight label as it was.
            mTvProductPhase.setText(conditionNames.get(request.conditions - 1));
            request.freight = info.freight;
            if (request.freight > 0) {
                mTvFreight.setText(freightNames.get(request.freight - 1));
            }
            mTvSpecification.setText("已添加");
            List<RspSingleProductInfo.NameStockBean> nameStockBeans = info.specificationWithStockSkus;
            if (nameStockBeans != null && nameStockBeans.size() > 0) {
                for (int i = 0; i < nameStockBeans.size(); i++) {
                    RspSingleProductInfo.NameStockBean nameStockBean = nameStockBeans.get(i);
                    // Sort values 0 to 2 fill the matching list; any other value is ignored.
                    switch (nameStockBean.specificationNameSort) {
                        case 0:
                            firstAttributes = buildAttributes(nameStockBean);
                            break;
                        case 1:
                            secondAttributes = buildAttributes(nameStockBean);
                            break;
                        case 2:
                            thirdAttributes = buildAttributes(nameStockBean);
                            break;
                    }
                }
            }


        }
    }

    /**
     * Returns null for a missing or empty SKU list; otherwise each SKU becomes one attribute that
     * carries the group name, its own value and its image URL.
     */
    private ArrayList<ProductAttributes> buildAttributes(RspSingleProductInfo.NameStockBean stocks) {
        if (stocks == null || stocks.productStockSkus.size() == 0) {
            return null;
        }
        ArrayList<ProductAttributes> attrs = new ArrayList<>();
        for (ProductSku item : stocks.productStockSkus) {
            ProductAttributes attr = new ProductAttributes();
            attr.name = stocks.name;
            attr.value = item.value;
            attr.imageUrl = item.imageUrl;
            attrs.add(attr);
        }
        return attrs;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (productStockMap != null) {
            productStockMap.clear();
        }
        productStockMap = null;
    }
}
