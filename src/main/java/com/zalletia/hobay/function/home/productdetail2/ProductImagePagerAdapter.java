/*
 * Feeds a ViewPager with one full-size, center-cropped ImageView per product image and reuses the
 * views of removed pages. destroyItem detaches a page's view and puts it in a pool.
 * instantiateItem takes a view from that pool before creating a new one, then reloads the image
 * and rebinds the tap handler each time. Taps reach the item listener with the bean, the view and
 * the page position.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalletia.hobay.base.ItemClickListener;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {
    private List<ProductImagesBean> images;
    /**
     * Pool of detached page views; destroyItem appends to it and instantiateItem takes from the
     * front.
     */
    private LinkedList<ImageView> recycledViews;
    private ItemClickListener<ProductImagesBean> itemClickListener;

    public ProductImagePagerAdapter(List<ProductImagesBean> images) {
        // A null list becomes empty here, but setImages stores null as given, which getCount
        // reports as zero pages.
        this.images = images == null ? new ArrayList<>() : images;
        recycledViews = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView;
        if (recycledViews.size() == 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(params);
        } else {
            imageView = recycledViews.removeFirst();
        }
        // Scale type, image and click handler are all set again because a pooled view may come
        // from any earlier page.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.showImage(imageView, images.get(position).imageUrl);
        // Captures this page's position, so a tap reports the page the view is showing now, not
        // the one it showed before being pooled.
        imageView.setOnClickListener(v -> ProductImagePagerAdapter.this.onItemClick(position, imageView, v));
        container.addView(imageView);
        return imageView;
    }

    private void onItemClick(int i, ImageView imageView, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(images.get(i), imageView, i);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        recycledViews.add(imageView);
    }

    public void setItemClickListener(ItemClickListener<ProductImagesBean> listener) {
        this.itemClickListener = listener;
    }

    public void setImages(List<ProductImagesBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<ProductImagesBean> getImages() {
        return images;
    }
}
