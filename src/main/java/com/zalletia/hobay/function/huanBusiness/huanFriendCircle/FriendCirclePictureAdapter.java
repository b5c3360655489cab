/*
 * Binds each picture entry of a feed item into an item_friend_circle_img cell by loading its
 * pictureUrl into the cell's image view. FriendCircleAdapter creates it with a list of up to nine
 * pictures and later replaces that list through setNewData.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class FriendCirclePictureAdapter extends BaseQuickAdapter<DynamicListResp.DynamicDetaiListBean.PictureListBean, BaseViewHolder> {
    public FriendCirclePictureAdapter(List data) {
        super(R.layout.item_friend_circle_img, data);
    }

    public FriendCirclePictureAdapter() {
        super(R.layout.item_friend_circle_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean.PictureListBean item) {
        bindPicture(helper, item);
    }

    /**
     * The image is loaded again on every bind, so a recycled cell shows its new picture.
     */
    protected void bindPicture(BaseViewHolder helper, DynamicListResp.DynamicDetaiListBean.PictureListBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.img_friend_img), item.pictureUrl);
    }
}
