/*
 * Shows the chosen barter goods as image tiles, using the same tile layout as picked photos and
 * loading each image from productImg. Each item must be an RspBarterSelectGoods, because convert
 * casts it.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.utils.image.ImageLoader;

public class BarterGoodsImgAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (RspBarterSelectGoods) item);
    }

    public BarterGoodsImgAdapter() {
        super(R.layout.item_friend_circle_add_img);
    }

    /**
     * img_cancel is registered so a tap on it reaches the adapter's item-child click listener
     * rather than the row.
     */
    protected void bindGoods(BaseViewHolder helper, RspBarterSelectGoods goods) {
        ImageView imageView = helper.getView(R.id.img_friend_img);
        ImageLoader.loadUrl(imageView, goods.productImg);
        helper.addOnClickListener(R.id.img_cancel);
    }
}
