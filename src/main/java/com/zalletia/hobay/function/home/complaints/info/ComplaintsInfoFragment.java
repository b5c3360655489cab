/*
 * Shows one complaint read-only. initData reads an id from the fragment arguments and asks
 * ComplaintsInfoPresenter to fetch it. The presenter then calls back showInfo, which fills the
 * product, complainant, reason, text and evidence views. showInfo also keeps the product id in a
 * field, so taps on the product picture, name or price can open the product detail page. Until
 * that id is set it stays zero and those taps are ignored. Evidence images go into a list whose
 * items open a photo viewer at the tapped position.
 */
package com.zalletia.hobay.function.home.complaints.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductFragment;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ComplaintsInfoFragment extends BaseFragment implements ComplaintsInfoContract.View2 {
    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(com.zalletia.hobay.R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(com.zalletia.hobay.R.id.tv_complaints_reason)
    TextView mTvComplaintsReason;
    @BindView(com.zalletia.hobay.R.id.tv_complaints_content)
    TextView mTvComplaintsContent;
    @BindView(com.zalletia.hobay.R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(com.zalletia.hobay.R.id.evidence)
    TextView mTvEvidence;

    /**
     * Zero until showInfo stores the loaded complaint's product id; onViewClicked ignores taps
     * while it is zero or negative.
     */
    private long productId;

    /**
     * Same instance that createPresenter returns, kept with its own type so initData can call
     * loadInfo directly.
     */
    private ComplaintsInfoPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new ComplaintsInfoPresenter();
        // Attaching this fragment as the view before returning is what lets the presenter's
        // response reach showInfo.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        long infoId = 0;
        Bundle bundle = super.getArguments();
        // With no arguments bundle nothing is requested and the views stay as inflated; a bundle
        // without an infoId key yields 0 from getLong, and that 0 is still sent to loadInfo.
        if (bundle != null) {
            infoId = bundle.getLong("infoId");
            presenter.loadInfo(infoId);
        }
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_complaints_info;
    }

    @OnClick({R.id.iv_product_pic, com.zalletia.hobay.R.id.tv_product_name, R.id.tv_product_price})
    public void onViewClicked(View view) {
        // Drops taps that FastClickUtils counts as too quick, and any tap made before a complaint
        // with a positive product id has been shown.
        if (FastClickUtils.getInstance().isFastClick() || productId <= 0) return;
        // All three bound views lead to the same product detail page for the stored productId.
        switch (view.getId()) {
            case R.id.iv_product_pic:
            case com.zalletia.hobay.R.id.tv_product_name:
            case R.id.tv_product_price:
                ProductDetailAct.start(mContext, productId);
                break;
        }
    }

    @Override
    public void showInfo(ComplaintsReq complaintsReq) {
        // A null result returns before anything is touched, so every view and productId keep their
        // previous values.
        if (complaintsReq == null) {
            return;
        }
        productId = complaintsReq.productId;

        mTvComplaintsContent.setText(complaintsReq.description);

        String username = complaintsReq.complainUserName;
        // A non-empty name is formatted into the three_starts string using only its last
        // character, e.g. a name ending in 'n' passes just 'n'; an empty or null name is passed as
        // it is, since charAt on it would fail.
        if (!TextUtils.isEmpty(username)) {
            mTvName.setText(getString(com.zalletia.hobay.R.string.three_starts, username.charAt(username.length() - 1)));
        } else {
            mTvName.setText(getString(com.zalletia.hobay.R.string.three_starts, username));
        }
        ImageLoader.loadAvatar(mIvHeader, complaintsReq.complainUserHeadPortrait);

        ImageLoader.loadImage(mIvProductPic, complaintsReq.productImage);
        mTvProductName.setText(complaintsReq.productTitle);
        // Price text is built from the product's price and type plus a fixed symbol string, so its
        // appearance is decided by PriceTextBuilder.
        PriceTextBuilder builder = new PriceTextBuilder(complaintsReq.productPrice, complaintsReq.productType);
        mTvProductPrice.setText(builder.setSymbol("\ue691").build());
        mTvTime.setText(DateUtils.format(complaintsReq.createTime, "yyyy-MM-dd HH:mm"));

        // reasonId is one-based, matching the publish screen, which sends reasonIndex + 1: a
        // reasonId of 1 shows REASONS[0] and 7 shows REASONS[6], the last of its seven entries.
        mTvComplaintsReason.setText(ComplaintsProductFragment.REASONS[complaintsReq.reasonId - 1]);

        List<ProductImagesBean> productImages = complaintsReq.productComplainImages;
        // With no evidence images the evidence label is hidden and the picture list is left
        // without an adapter.
        if (productImages == null || productImages.size() == 0) {
            mTvEvidence.setVisibility(View.GONE);
            return;
        }
        int size = productImages.size();
        // URLs are copied into an array up front because the photo viewer takes the whole set
        // together with the tapped index.
        String[] imageUrls = new String[size];
        for (int i = 0; i < size; i++) {
            imageUrls[i] = productImages.get(i).imageUrl;
        }
        // The list does not scroll on its own inside the page, and items are spaced using
        // SpaceItemDecoration built from 0 and 5 dp.
        mRvPic.setNestedScrollingEnabled(false);
        mRvPic.addItemDecoration(new SpaceItemDecoration(0, (int) DensityUtils.dp2px(5)));
        mRvPic.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each item is a plain center-cropped ImageView fixed at 80 dp square; an empty
                // holder subclass is enough because the item view is the image itself.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int wh = (int) DensityUtils.dp2px(80);
                imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(wh, wh));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.itemView;
                // The listener captures the bound position, so the viewer opens on the tapped
                // image within the full URL array.
                imageView.setOnClickListener(v -> openPhoto(position, imageUrls, v));
                ImageLoader.loadImage(imageView, productImages.get(position).imageUrl);
            }

            private void openPhoto(int position, String[] imageUrls, View v) {
                LookPhotoActivity.start(mContext, position, imageUrls);
            }

            @Override
            public int getItemCount() {
                // Counts the same list the URL array was built from, so adapter positions line up
                // with indexes in imageUrls.
                return productImages.size();
            }
        });

    }

}
