/*
 * Shows each comment image in a single-layout list by loading the bean's image URL into
 * iv_comment_image.
 */
package com.zalletia.hobay.function.home.productdetail2.comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class CommentImageAdapter extends BaseQuickAdapter {
    public CommentImageAdapter(List list) {
        super(R.layout.item_comment_image, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every list item must be a ProductImagesBean, or this cast throws ClassCastException;
        // subclasses can override convertImage to bind more.
        convertImage(baseViewHolder, (ProductImagesBean) o);
    }


    protected void convertImage(BaseViewHolder baseViewHolder, ProductImagesBean bean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_comment_image);
        ImageLoader.showImage(imageView, bean.imageUrl);
    }
}
