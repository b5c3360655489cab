/*
 * Binds pickable goods into rows of the main product list, showing a check state, the image, a
 * built title and a price with a fixed symbol. Unlike the bottom sheet rows, it registers no child
 * view for clicks, so the whole row is the click target that the hosting fragment handles.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.List;

public class SelectProductAdapter extends BaseQuickAdapter<RspBarterSelectGoods, BaseViewHolder> {
    public SelectProductAdapter(@Nullable List<RspBarterSelectGoods> data) {
        super(R.layout.item_chat_select_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspBarterSelectGoods item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, RspBarterSelectGoods item) {
        // The check icon shows item.checked through its selected state; the fragment flips checked
        // and calls notifyItemChanged, so this line runs again with the new value.
        helper.getView(R.id.iv_check).setSelected(item.checked);
        ImageView iv = helper.getView(cn.tanpinhui.R.id.iv_product_img);
        ImageLoader.loadProductImage(iv, item.productImg);
        TextView mTv = helper.getView(R.id.tv_chat_goods_title);
        mTv.setText(ProductUtils.Companion.buildTitle(helper.itemView.getContext(), item.title, item.mainStorageId, item.productType));
        PriceTextBuilder builder = new PriceTextBuilder(item.price, item.productType);
        mTv = helper.getView(R.id.tv_chat_goods_price);
        mTv.setText(builder.setSymbol("\ue691").build());
    }
}
