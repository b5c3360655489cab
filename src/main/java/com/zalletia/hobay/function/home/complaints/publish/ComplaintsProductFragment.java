/*
 * Lets the user file a complaint against one product. initData shows the product passed in the
 * arguments. A list of fixed reasons tracks one selected index, and a picture list collects up to
 * five evidence images. Picked images are appended and uploaded one at a time, with
 * uploadPendingImages choosing the next. Submit checks that the description is not blank and asks
 * the presenter to upload all images. Its onUploadResult callback builds a ComplaintsReq from the
 * text, the one-based reason and the uploaded URLs and submits it. On success a result page opens
 * and this page closes.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.SuccessFragment;
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsProductFragment extends BaseFragment implements ComplaintsProductContract.View2 {
    /**
     * Key under which callers put the ComplaintsProductBean parcelable that initData reads.
     */
    public static final String PARAMETER_KEY = "complaintsProductParameter";
    /**
     * Reason labels in display order; a label's index plus one is the reasonId sent with a
     * complaint, and ComplaintsInfoFragment maps it back by subtracting one.
     */
    public static final String[] REASONS = {"虚假宣传", "商品信息有误", "滥发信息", "伪禁品", "商标/品牌侵权", "价格违规"
            , "违反国家标准"};

    @BindView(cn.tanpinhui.R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(cn.tanpinhui.R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_complaints_reason)
    TextView mTvComplaintsReason;
    @BindView(R.id.rv_complaints_reason)
    RecyclerView mRvComplaintsReason;
    @BindView(R.id.tv_complaints_content)
    TextView mTvComplaintsContent;
    @BindView(R.id.et_complaints_content)
    EditText mEtComplaintsContent;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;

    private SelectImageAdapter imageAdapter;
    private ComplaintsProductPresenter presenter;
    /**
     * Zero-based index into REASONS; it starts at 0, so the first reason counts as selected when
     * none is tapped.
     */
    private int reasonIndex;
    /**
     * Set only in initData when the arguments hold one; onUploadResult reads its productId and
     * receiveId.
     */
    private ComplaintsProductBean productBean;

    @Override
    public BasePresenter createPresenter() {
        presenter = new ComplaintsProductPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        setupBaseViews();
        // Both labels come from the same complaints format string with different text inserted,
        // and the result is parsed as HTML.
        mTvComplaintsContent.setText(Html.fromHtml(getString(R.string.complaints, "投诉内容")));
        mTvComplaintsReason.setText(Html.fromHtml(getString(R.string.complaints, "投诉原因")));

        mRvComplaintsReason.setAdapter(new ReasonAdapter());
        mRvComplaintsReason.addItemDecoration(new SpaceItemDecoration());
        mRvComplaintsReason.setNestedScrollingEnabled(false);

        mRvPic.setNestedScrollingEnabled(false);
        // The adapter gets a limit of 5, the same count its add-cell hint mentions.
        imageAdapter = new SelectImageAdapter(5);
        imageAdapter.setHint("上传凭证\n(最多5张)");
        mRvPic.setAdapter(imageAdapter);
        mRvPic.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dp2px(5)));
        // The add cell's position is passed through to the image picker helper.
        imageAdapter.setOnAddClickListener(position -> ComplaintsProductFragment.this.pickImages(position));
    }

    private void pickImages(int position) {
        ImagePickerHelper.openImagePicker(this, position, true);
    }

    @Override
    public void initData() {
        mTvProductPrice.setTypeface(PriceUtils.getPriceTypeface());
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            productBean = bundle.getParcelable(PARAMETER_KEY);
            if (productBean != null) {
                mTvProductName.setText(productBean.productName);
                ImageLoader.loadImage(mIvProductPic, productBean.productImage);
                // showPrice sets the text first, but the builder result set below replaces it, so
                // the text shown is the one from PriceTextBuilder.
                PriceUtils.showPrice(productBean.productPrice, mTvProductPrice);
                PriceTextBuilder builder = new PriceTextBuilder(productBean.productPrice, productBean.productType);
                builder.setSymbol("\ue691");
                mTvProductPrice.setText(builder.build());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's items result is handled; any other result code, or a null intent,
        // leaves the image list untouched.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            imageAdapter.addImages(images);
            // After the new images are appended, this starts uploading the first image that has no
            // upload URL yet.
            uploadPendingImages();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_complaints_product;
    }

    @OnClick(cn.tanpinhui.R.id.btn_submit)
    public void onViewClicked() {
        // Ignores taps that FastClickUtils counts as too quick.
        if (FastClickUtils.getInstance().isFastClick()) return;
        // The description is trimmed before the check, so whitespace-only input is rejected with a
        // toast.
        if (TextUtils.isEmpty(mEtComplaintsContent.getText().toString().trim())) {
            ToastUtils.show("请填写投诉内容");
            return;
        }
        // Nothing is submitted here: the presenter uploads the images and reports back through
        // onUploadResult, which builds and sends the request. The argument 300 * 1024 = 307200 is
        // the same value used for single uploads.
        presenter.uploadImages(imageAdapter.getImages(), 300 * 1024);
    }

    @Override
    public void uploadPendingImages() {
        // Walks the images in order and returns at the first one with uploading set. Otherwise it
        // starts one upload for the first image whose uploadUrl is empty, so each call starts at
        // most one upload.
        List<ImageItem> imageItems = imageAdapter.getImages();
        if (imageItems != null) {
            for (ImageItem e : imageItems) {
                if (e.uploading) return;
                if (TextUtils.isEmpty(e.uploadUrl)) {
                    presenter.uploadImage(e, 300 * 1024);
                    return;
                }
            }
        }
    }

    @Override
    public void onUploadResult(List<ImageItem> imageItems, final int from) {
        // Runs after the presenter's upload step; it reads the current text and reason again
        // rather than values captured at the moment of the tap.
        ComplaintsReq req = new ComplaintsReq();
        req.description = mEtComplaintsContent.getText().toString().trim();
        req.status = 1;
        // reasonIndex is zero-based, so selecting the third row (index 2) sends reasonId 3.
        req.reasonId = reasonIndex + 1;
        req.productId = productBean.productId;
        req.receiveId = productBean.receiveId;

        // Images keep their list order, with orders numbered 0, 1, 2 and so on; a null list sends
        // an empty image list rather than null.
        List<ProductImagesBean> productImages = new ArrayList<>();
        if (imageItems != null) {
            for (int i = 0; i < imageItems.size(); i++) {
                ProductImagesBean productImagesBean = new ProductImagesBean();
                productImagesBean.imageUrl = imageItems.get(i).uploadUrl;
                productImagesBean.orders = i;
                productImages.add(productImagesBean);
            }
        }
        req.productComplainImages = productImages;
        presenter.submit(req);
    }

    @Override
    public void showSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "投诉成功");
        // The success page is started before closePage removes this one.
        startFragment(getString(R.string.system_hint), SuccessFragment.class, bundle);
        closePage();
    }

    /**
     * Shows every entry of REASONS as a full-width row 45 dp high, with a check icon on the row
     * whose position equals reasonIndex.
     */
    private class ReasonAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(mContext);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.register_et_textcolror));
            tv.setTextSize(15);
            tv.setPadding(0, 0, (int) DensityUtils.dp2px(15), 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(45)));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(REASONS[position]);
            // 选中的原因右侧显示勾选图标
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, reasonIndex == position ? R.drawable.ic_checked_right : 0, 0);
            // The listener captures this row's position, so tapping it selects that reason.
            textView.setOnClickListener(v -> selectReason(position, v));
        }

        /**
         * Storing the index and calling notifyDataSetChanged rebinds every row, which moves the
         * check icon from the old row to the new one.
         */
        private void selectReason(int position, View v) {
            reasonIndex = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // REASONS is a constant array, so this returns its seven entries.
            return REASONS == null ? 0 : REASONS.length;
        }

    }
}
