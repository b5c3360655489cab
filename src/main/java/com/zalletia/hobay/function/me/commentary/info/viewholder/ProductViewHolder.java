/*
 * Binds the product row at the top of a commentary detail. It loads the product image and shows
 * the title and SKU text from the response. A tap anywhere on the row calls onProductClicked on
 * the CommentaryListener, if one has been set.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.me.commentary.info.CommentaryListener;
import com.zalletia.hobay.utils.image.ImageLoader;

public class ProductViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    @BindView(R.id.iv_product_img)
    ImageView mIvProductImg;
    @BindView(com.zalletia.hobay.R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(com.zalletia.hobay.R.id.tv_product_attributes)
    TextView mTvProductAttributes;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;

    private CommentaryListener listener;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final CommentaryDetailResp data, int position) {
        ImageLoader.loadProductImage(mIvProductImg, data.productImageUrl);
        mTvProductName.setText(data.productTitle);
        mTvProductAttributes.setText(data.productSku);
        // The listener field is read when the tap happens, so setting it after bindData still
        // takes effect.
        itemView.setOnClickListener(this::onItemClicked);
    }

    private void onItemClicked(View view) {
        if (listener != null) {
            listener.onProductClicked();
        }
    }

    /**
     * Returns this for chaining. A null listener makes row taps do nothing.
     */
    public ProductViewHolder setListener(CommentaryListener listener) {
        this.listener = listener;
        return this;
    }
}
