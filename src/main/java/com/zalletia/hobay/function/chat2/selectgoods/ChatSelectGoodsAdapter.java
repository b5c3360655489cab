/*
 * Binds each chat product row. The check mark follows the item's isSelected flag and the image is
 * loaded from imageUrl. The title comes from ProductUtils.buildTitle and the price line is built
 * by PriceTextBuilder.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.List;

public class ChatSelectGoodsAdapter extends BaseQuickAdapter<RspChatProduct, BaseViewHolder> {
	
	public ChatSelectGoodsAdapter(List<RspChatProduct> productList) {
		super(R.layout.item_chat_select_goods, productList);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, RspChatProduct item) {
		bindProductItem(helper, item);
	}
	
	protected void bindProductItem(BaseViewHolder helper, RspChatProduct product) {
		// Rows are recycled, so the selected state is set on every bind, both true and false, and
		// not only when the item is checked.
		helper.getView(R.id.iv_check).setSelected(product.isSelected);
		ImageLoader.loadImage((ImageView) helper.getView(cn.tanpinhui.R.id.iv_product_img), product.imageUrl);
		helper.setText(R.id.tv_chat_goods_title, ProductUtils.buildTitle(helper.itemView.getContext(), product.productName, product.mainStorageId, product.productType));
		// getFixPrice may return null. Only a non-null price is formatted, with productType passed
		// along and a fixed suffix string appended.
		Double fixPrice = product.getFixPrice();
		if (fixPrice != null) {
			helper.setText(R.id.tv_chat_goods_price, new PriceTextBuilder(fixPrice.doubleValue(), product.productType).appendText("\ue691").build());
		} else {
			// A row with no price shows fixed placeholder text instead.
			helper.setText(R.id.tv_chat_goods_price, "未知价格");
		}
	}
}
