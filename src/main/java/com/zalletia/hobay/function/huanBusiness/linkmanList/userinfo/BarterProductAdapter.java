/*
 * Binds each barter product of a friend's profile to one row of item_friend_barter_product.
 * convert loads the item's imageUrl into img_product through ImageLoader and writes its
 * productName into tv_name. The adapter keeps no state beyond the list held by BaseQuickAdapter.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * The barter goods on a friend's profile: picture and name.
 */
public class BarterProductAdapter extends BaseQuickAdapter<FriendsInfoResp.BarterProductsBean, BaseViewHolder> {

    public BarterProductAdapter() {
        super(R.layout.item_friend_barter_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsInfoResp.BarterProductsBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.img_product), item.imageUrl);
        helper.setText(R.id.tv_name, item.productName);
    }
}
