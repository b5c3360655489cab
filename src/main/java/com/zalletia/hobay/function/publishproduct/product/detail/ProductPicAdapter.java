/*
 * Shows each ImageItem as one zoomable picture row, taking the image either from a local file path
 * or from an uploaded URL.
 */
package com.zalletia.hobay.function.publishproduct.product.detail;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;

/**
 * 显示编辑的图片
 */
public class ProductPicAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    /**
     * Delegates to convertPic, which can be overridden on its own.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        convertPic(helper, item);
    }


    public ProductPicAdapter() {
        // item_product_detail_pic must have a SubsamplingScaleImageView as its root, because
        // convertPic casts itemView directly.
        super(R.layout.item_product_detail_pic);
    }


    /**
     * item.uploadUrl goes through ImageLoader only when item.path is empty and item.uploadUrl is
     * not; in every other case item.path is opened as a local file.
     */
    protected void convertPic(BaseViewHolder helper, ImageItem item) {
        // The cast throws ClassCastException if the row layout's root is a different view type.
        SubsamplingScaleImageView photo = (SubsamplingScaleImageView) helper.itemView;
        if (TextUtils.isEmpty(item.path) && !TextUtils.isEmpty(item.uploadUrl)) {
            ImageLoader.loadImage(photo, item.uploadUrl);
        } else {
            photo.setImage(ImageSource.uri(Uri.fromFile(new File(item.path))));
        }
    }


}
