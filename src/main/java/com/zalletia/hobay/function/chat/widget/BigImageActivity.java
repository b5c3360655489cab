/*
 * Full-screen image viewer. When the local file named in the intent exists, it is shown directly;
 * otherwise a thumbnail is shown first and then covered once the original finishes loading into
 * the zoomable PhotoView. Callers launch it through start, which packs the three paths into intent
 * extras that initView reads back. Tapping the photo or the area around it closes the screen.
 */
package com.zalletia.hobay.function.chat.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class BigImageActivity extends BaseActivity {
    public static final String EXTRA_THUMB_IMG = "args_thumb_img";
    public static final String EXTRA_IMG_PATH = "args_img_path";
    /**
     * Private, so a local path can only arrive through the four-argument start.
     */
    private static final String EXTRA_IMG_LOCAL_PATH = "args_img_local_path";

    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    /**
     * Passes a null local path, so initView always takes the thumbnail-then-original route.
     */
    public static void start(Context context, String thumbImg, String imgPath) {
        start(context, thumbImg, imgPath, null);
    }

    public static void start(Context context, String thumbImg, String originImg, String localPath) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra(EXTRA_THUMB_IMG, thumbImg);
        intent.putExtra(EXTRA_IMG_PATH, originImg);
        intent.putExtra(EXTRA_IMG_LOCAL_PATH, localPath);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtils.showToast("获取图片失败, 请重试");
            finish();
            return;
        }
        mPhotoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        mPhotoView.setOnOutsidePhotoTapListener(view -> onOutsidePhotoTap(view));
        String localPath = intent.getStringExtra(EXTRA_IMG_LOCAL_PATH);
        // The local file wins only if the path is non-empty and the file exists; otherwise control
        // falls through to the network route. The return skips loading both the thumbnail and the
        // original.
        if (!TextUtils.isEmpty(localPath)) {
            File localFile = new File(localPath);
            if (localFile.exists()) {
                mIvThumb.setVisibility(View.GONE);
                ImageLoader.loadLocalFile(mPhotoView, localFile);
                return;
            }
        }
        String thumbImg = intent.getStringExtra(EXTRA_THUMB_IMG);
        // The thumbnail sits in a separate ImageView above the PhotoView and stays visible until
        // the original is ready.
        ImageLoader.loadThumbnail(mIvThumb, thumbImg);
        String originImg = intent.getStringExtra(EXTRA_IMG_PATH);
        ImageLoader.loadImageWithListener(mPhotoView, originImg, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                ToastUtils.showToast("获取原图失败, 请重试");
                // Returning false lets Glide go on to the target's own failure handling after the
                // toast.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Casts the resource, so this listener expects the loader to deliver a Bitmap.
                return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            public boolean onBitmapReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mIvThumb.setVisibility(View.GONE);
                // Hides the thumbnail; returning false still lets Glide set the bitmap on the
                // PhotoView.
                return false;
            }
        }, -1, -1);
    }

    /**
     * 图片的单击事件
     *
     * @param x    点击 view 的宽和高*0-1之间的百分比的x值
     * @param y    Y 点击 view 的宽和高*0-1之间的百分比的y值
     */
    private void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    /**
     * 图片的点击外部事件
     */
    private void onOutsidePhotoTap(ImageView view) {
        finish();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_big_image;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
