/*
 * Full-screen pager for a post's pictures; start passes the list and a starting index as intent
 * extras. initData reads them, finishes at once on a null or empty list, and installs a
 * PhotoPagerAdapter. Each page is a zoomable photo or, for pictures linked to a product, a photo
 * with a price label that opens the product detail. Tapping a photo or the area around it closes
 * the screen. A long press asks for storage permission and then offers to save the picture, which
 * is downloaded at full size, copied into the pictures folder and announced to the media scanner.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.lookphoto.ViewPagerFixed;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.ruffian.library.widget.RTextView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DynamicLookImgActivity extends BaseActivity {

    /**
     * Intent keys shared by start and initData.
     */
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    public static final String EXTRA_POSITION = "position";


    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(com.zalletia.hobay.R.id.vp_look_photo)
    ViewPagerFixed mVpLookPhoto;
    private ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pictures;
    private LinkedList<PhotoView> recycledPhotoViews;
    private LinkedList<View> recycledItemViews;

    /**
     * position is the zero-based page shown first; the list travels as a Parcelable extra.
     */
    public static void start(Context context, int position, ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pictures) {
        Intent intent = new Intent(context, DynamicLookImgActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PHOTO_PATH, pictures);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Opens on the first picture.
     */
    public static void start(Context context, ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pictures) {
        start(context, 0, pictures);
    }


    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_dynamic_look_img;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // pictures is also read by saveImage, indexed by page position.
        pictures = intent.getParcelableArrayListExtra(EXTRA_PHOTO_PATH);
        if (pictures == null || pictures.size() == 0) {
            finish();
            return;
        }
        int position = intent.getIntExtra(EXTRA_POSITION, 0);

        //缓存这些用来实现复用
        recycledPhotoViews = new LinkedList<>();
        // There are two pools because the two page kinds use different views; destroyItem returns
        // each view to the pool that matches its picture.
        recycledItemViews = new LinkedList<>();
        // The adapter is set before setCurrentItem so the start position refers to existing pages.
        mVpLookPhoto.setAdapter(new PhotoPagerAdapter(pictures));
        mVpLookPhoto.setCurrentItem(position);
        // The indicator is one-based: position 2 of 5 pictures is passed to look_number as 3 and
        // 5.
        mTvIndicator.setText(getString(com.zalletia.hobay.R.string.look_number, position + 1, pictures.size()));
        mVpLookPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the indicator on every page change, in the same one-based form.
                mTvIndicator.setText(getString(com.zalletia.hobay.R.string.look_number, position + 1, pictures.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        // A plain BasePresenter is enough here; its subscribe runs the save work.
        return new BasePresenter<>();
    }

    @Override
    public void initListeners() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The binding routes pager clicks here, and they are ignored.
     */
    @OnClick(2131298866)
    public void onViewClicked() {
    }

    /**
     * productId 0 marks a plain photo page and any other id a product page. instantiateItem and
     * destroyItem apply the same test, so each view goes back to the right pool.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        private List<DynamicListResp.DynamicDetaiListBean.PictureListBean> items = new ArrayList<>();

        public PhotoPagerAdapter(List<DynamicListResp.DynamicDetaiListBean.PictureListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            DynamicListResp.DynamicDetaiListBean.PictureListBean item = items.get(position);
            if (item.productId == 0) {
                PhotoView photoView;
                // Listeners that close the screen are attached only to a new view; a PhotoView
                // taken from the pool keeps the ones it already has.
                if (recycledPhotoViews.size() == 0) {
                    photoView = new PhotoView(container.getContext());
                    photoView.setOnPhotoTapListener(this::onPhotoTap);
                    photoView.setOnOutsidePhotoTapListener(this::onOutsideTap);
                } else {
                    photoView = recycledPhotoViews.removeFirst();
                }
                //photoView便于复用，先设置监听器，再设置图片
                photoView.setOnLongClickListener(v -> onPhotoLongPress(position, v));
                ImageLoader.loadImage(photoView, item.pictureUrl);
                container.addView(photoView);
                return photoView;
            } else {
                View itemView = LayoutInflater.from(mActivity).inflate(com.zalletia.hobay.R.layout.item_lookimg_type, null);
                RTextView priceRText;
                PhotoView imageView = null;
                // As with plain photos, the tap listeners are attached only when the view is new.
                if (recycledItemViews.size() == 0) {
                    imageView =itemView.findViewById(com.zalletia.hobay.R.id.photoview);
                    priceRText = itemView.findViewById(com.zalletia.hobay.R.id.price);
                    imageView.setOnPhotoTapListener(this::onItemPhotoTap);
                    imageView.setOnOutsidePhotoTapListener(this::onItemOutsideTap);
                } else {
                    itemView = recycledItemViews.removeFirst();
                    imageView = itemView.findViewById(com.zalletia.hobay.R.id.photoview);
                    priceRText = itemView.findViewById(com.zalletia.hobay.R.id.price);
                }
                if (null != imageView) {
                    // The long press and the price click are bound again each time because they
                    // capture this page's position and item.
                    imageView.setOnLongClickListener(v -> onItemLongPress(position, v));
                    ImageLoader.loadImage(imageView, item.pictureUrl);
                }
                if (priceRText != null) {
                    priceRText.setOnClickListener(v -> onPriceClick(item, v));
                    // The label is built from the picture's distance price and product type, then
                    // has " | 查看" appended and is drawn with the shared price typeface.
                    PriceTextBuilder priceText = new PriceTextBuilder(
                            item.getDistancePrice().doubleValue(), item.productType);
                    priceText.setSymbol("\ue691");
                    priceRText.setText(priceText.build() + " | 查看");
                    priceRText.setTypeface(PriceUtils.getTypeface());
                }
                container.addView(itemView);
                return itemView;
            }
        }

        /**
         * Any tap on the photo or around it closes the viewer; the coordinates are not used.
         */
        private void onPhotoTap(ImageView imageView, float x, float y) {
            finish();
        }

        private void onOutsideTap(ImageView v) {
            finish();
        }

        /**
         * Returns false, so the long press is not consumed; the save dialog appears only after the
         * permission result arrives.
         */
        private boolean onPhotoLongPress(int position, View v) {
            requestPermission(permissionResult -> onPhotoPermissionResult(position, permissionResult),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return false;
        }

        /**
         * Only a grant leads to the save dialog; both refusal paths show the same toast.
         */
        private void onPhotoPermissionResult(int position, com.tbruyelle.rxpermissions2.Permission result) throws Exception {
            if (result.granted) {
                showSaveDialog(position);
            } else if (result.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionDenied();
            } else {
                ToastUtils.showPermissionDenied();
            }
        }

        private void onItemPhotoTap(ImageView imageView, float x, float y) {
            finish();
        }

        private void onItemOutsideTap(ImageView v) {
            finish();
        }

        /**
         * Same flow as onPhotoLongPress, for product pages.
         */
        private boolean onItemLongPress(int position, View v) {
            requestPermission(permissionResult -> onItemPermissionResult(position, permissionResult),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return false;
        }

        private void onItemPermissionResult(int position, com.tbruyelle.rxpermissions2.Permission result) throws Exception {
            if (result.granted) {
                showSaveDialog(position);
            } else if (result.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionDenied();
            } else {
                ToastUtils.showPermissionDenied();
            }
        }

        /**
         * Opens the product detail for the picture's product id.
         */
        private void onPriceClick(DynamicListResp.DynamicDetaiListBean.PictureListBean item, View v) {
            ProductDetailAct.start(mContext, item.productId);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            DynamicListResp.DynamicDetaiListBean.PictureListBean item = items.get(position);
            if (item.productId == 0) {
                PhotoView photoView = (PhotoView) object;
                container.removeView(photoView);
                recycledPhotoViews.add(photoView);
            } else {
                View v = (View) object;
                container.removeView(v);
                recycledItemViews.add(v);
            }


        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return object == view;
        }
    }


    /**
     * A list with a single option; choosing it saves the picture at postion.
     */
    public void showSaveDialog(int postion) {
        String[] arr = {"保存到手机"};
        new AlertDialog.Builder(mActivity)
                .setItems(arr, (dialog, which) -> saveImage(postion, dialog, which))
                .show();
    }

    private void saveImage(int position, DialogInterface dialog, int which) {
        // The full image URL is resolved on the calling thread; the download and copy then run
        // inside the Flowable handed to the presenter.
        String imageUrl = ImageLoader.getImageUrl(pictures.get(position).pictureUrl);
        mPresenter.subscribe(
                Flowable.just(imageUrl)
                        .map(s -> downloadPicture(imageUrl, s)),
                (io.reactivex.functions.Consumer<String>) this::onImageSaved, DynamicLookImgActivity::onSaveFailed
        );
    }

    @NonNull
    private String downloadPicture(String imageUrl, String s) throws Exception {
        final FutureTarget<File> ftf = Glide.with(mActivity)
                .download(imageUrl)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        File originFile = ftf.get();
        return LookPhotoActivity.copyToPictures(originFile);
    }

    private void onImageSaved(Object o) throws Exception {
        // An empty path from the copy counts as failure. Otherwise a media-scan broadcast for the
        // file URI lets gallery apps see the image, and the path is shown in a toast.
        if (TextUtils.isEmpty(o.toString())) {
            ToastUtils.show("保存失败");
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + o.toString()));
            sendBroadcast(intent);
            ToastUtils.show("保存在" + o.toString());
        }

    }

    /**
     * Any error in the download or copy ends here with the same failure toast.
     */
    private static void onSaveFailed(Object o) throws Exception {
        ToastUtils.show("保存失败");
    }

}
