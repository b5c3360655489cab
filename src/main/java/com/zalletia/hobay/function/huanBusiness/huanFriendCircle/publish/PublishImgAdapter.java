package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;

public class PublishImgAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (ImageItem) item);
    }

    public PublishImgAdapter() {
        super(R.layout.item_friend_circle_add_img);
    }

    /**
     * Binds one picked image. It loads the file at the path in data.path, and registers img_cancel so
     * that a tap on it goes to the adapter's item-child click listener instead of to the row.
     */
    protected void bindImage(BaseViewHolder helper, ImageItem data) {
        File file = new File(data.path);
        ImageView imageView = helper.getView(R.id.img_friend_img);
        ImageLoader.loadFile(imageView, file);
        helper.addOnClickListener(R.id.img_cancel);
    }
}
