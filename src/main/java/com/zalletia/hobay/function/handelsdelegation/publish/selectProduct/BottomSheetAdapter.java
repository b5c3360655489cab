/*
 * Binds the currently selected goods into the rows of the bottom sheet list. Each row shows the
 * product image, a title built from title, storage id and product type, and a price text with a
 * fixed symbol. The delete icon is registered as a child click target, so the hosting fragment's
 * item-child listener gets its taps and can remove that product.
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

public class BottomSheetAdapter extends BaseQuickAdapter<RspBarterSelectGoods,BaseViewHolder> {
    public BottomSheetAdapter(@Nullable List<RspBarterSelectGoods> data) {
        super(R.layout.item_bottom_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspBarterSelectGoods item) {
        // Binding lives in the protected bindItem, so a subclass can change a row's content
        // without overriding convert.
        bindItem(helper,item);
    }

    protected  void bindItem(BaseViewHolder helper,RspBarterSelectGoods item){
        // Registering iv_delete here routes its taps to the listener set with
        // setOnItemChildClickListener; without this the delete icon does nothing.
        helper.addOnClickListener(cn.tanpinhui.R.id.iv_delete);
        ImageView iv = helper.getView(cn.tanpinhui.R.id.iv_product_img);
        ImageLoader.loadProductImage(iv, item.productImg);
        TextView mTv = helper.getView(R.id.tv_chat_goods_title);
        mTv.setText(ProductUtils.Companion.buildTitle(helper.itemView.getContext(), item.title, item.mainStorageId, item.productType));
        PriceTextBuilder builder = new PriceTextBuilder(item.price, item.productType);
        mTv = helper.getView(R.id.tv_chat_goods_price);
        mTv.setText(builder.setSymbol("\ue691").build());
    }
}
