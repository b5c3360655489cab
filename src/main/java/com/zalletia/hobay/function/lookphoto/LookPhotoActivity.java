/*
 * Full-screen image viewer that pages through paths passed in the intent. The start helpers pack
 * the paths and a starting position; setupViews reads them, closes the screen if there are none,
 * and keeps the indicator text in step with the page. The pager adapter reuses PhotoView instances
 * through a pool and closes the screen on any tap. A long press asks for storage permission, then
 * offers a save option that downloads the full image with Glide, copies it into the app's image
 * directory and asks the media scanner to index it.
 */
package com.zalletia.hobay.function.lookphoto;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.AppConfig;
import com.zalletia.hobay.utils.IoUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class LookPhotoActivity extends BaseActivity {

    @BindView(com.zalletia.hobay.R.id.vp_look_photo) ViewPager mVpLookPhoto;
    @BindView(R.id.tv_indicator) TextView mTvIndicator;
    /**
     * Pool of PhotoViews that destroyItem has detached, reused by instantiateItem.
     */
    private LinkedList<PhotoView> pagerViews;
    private String[] photoPaths;
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    public static final String EXTRA_POSITION = "position";

    public static void start(Context context, int position, String... imagePaths) {
        Intent starter = new Intent(context, LookPhotoActivity.class);
        starter.putExtra(EXTRA_PHOTO_PATH, imagePaths);
        // A negative position is stored as 0.
        starter.putExtra(EXTRA_POSITION, position < 0 ? 0 : position);
        context.startActivity(starter);
    }

    public static void start(Context context, String... imagePaths) {
        start(context, 0, imagePaths);
    }

    public static void start(Context context, int position, ArrayList<String> imagePaths) {
        // A null list starts nothing.
        if (imagePaths == null) return;
        start(context, position, imagePaths.toArray(new String[imagePaths.size()]));
    }

    @Override public void setupViews() {
        Intent intent = getIntent();
        photoPaths = intent.getStringArrayExtra(EXTRA_PHOTO_PATH);
        // Return after finish so the adapter is never set up with no paths.
        if (photoPaths == null || photoPaths.length == 0) {
            this.finish();
            return;
        }
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        // Must exist before setAdapter, because the adapter's instantiateItem takes views from it.
        pagerViews = new LinkedList<>();
        mVpLookPhoto.setAdapter(new PhotoPagerAdapter());
        mVpLookPhoto.setCurrentItem(position);
        // The indicator is 1-based: position 2 of 5 paths is formatted as 3 and 5.
        mTvIndicator.setText(getString(com.zalletia.hobay.R.string.look_number, (position + 1), photoPaths.length));
        mVpLookPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                mTvIndicator.setText(getString(com.zalletia.hobay.R.string.look_number, (position + 1), photoPaths.length));
            }
        });
    }

    @Override public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_look_photo;
    }

    @Override public void initListeners() {
    }

    @Override public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override protected void initInjector() {

    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return photoPaths == null ? 0 : photoPaths.length;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView;
            // Tap listeners are set only on new views, since pooled views keep theirs; the
            // long-click listener is set each time because it captures this page's position.
            if (pagerViews.size() == 0) {
                photoView = new PhotoView(container.getContext());
                photoView.setOnPhotoTapListener(this::onPhotoTap);
                photoView.setOnOutsidePhotoTapListener(this::onOutsidePhotoTap);
            } else {
                photoView = pagerViews.removeFirst();
            }
            photoView.setOnLongClickListener((v) -> onPhotoLongClick(position, v));
            ImageLoader.display(photoView, photoPaths[position % photoPaths.length]);
            container.addView(photoView);
            return photoView;
        }

        private void onPhotoTap(ImageView imageView, float x, float y) {
            // Tapping the photo or the area around it closes the viewer.
            LookPhotoActivity.this.finish();
        }

        private void onOutsidePhotoTap(ImageView imageView) {
            LookPhotoActivity.this.finish();
        }

        /**
         * 长按图片处理
         */
        private boolean onPhotoLongClick(int position, View view) {
            LookPhotoActivity.this.requestPermission((permission) -> {
                onPermissionResult(position, permission);
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            // Returning false reports the long click as not consumed.
            return false;
        }

        /**
         * @param position current item position
         */
        private void onPermissionResult(int position, Permission permission) throws Exception {
            // Only a granted permission leads to the dialog; both refusal cases show the same
            // denial toast.
            if (permission.granted) {
                showSaveDialog(position);
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionDenied();
            } else {
                ToastUtils.showPermissionDenied();
            }
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView photoView = (PhotoView) object;
            container.removeView(photoView);
            // The removed view goes back into the pool for the next page.
            pagerViews.add(photoView);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // Pages are the PhotoViews themselves, so identity decides the match.
            return object == view;
        }
    }

    /**
     * 显示保存图片对话框
     *
     * @param position 图片position
     */
    public void showSaveDialog(int position) {
        // There is one option, so the clicked index is not checked.
        String items[] = {"保存到手机"};
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            onSaveItemClicked(position, dialog, which);
        }).show();
    }

    private void onSaveItemClicked(int position, DialogInterface dialog, int which) {
        String imageUrl = photoPaths[position];
        // The stored path goes through ImageLoader.toImageUrl before download; the same value is
        // both the chain's item and the URL argument.
        imageUrl = ImageLoader.toImageUrl(imageUrl);
        String finalImageUrl = imageUrl;
        // Download and copy run in the chain. A path goes to showSaveResult, while errors go to
        // ignoreResult, which shows the failure toast.
        RxSubscribeHelper.subscribe(Flowable.just(imageUrl)
                              .map((s) -> downloadImage(finalImageUrl, s)), this::showSaveResult, LookPhotoActivity::ignoreResult);
    }

    /**
     * @return 下载图片，返回本地保存路径
     */
    private String downloadImage(String imageUrl, String path) throws Exception {
        // SIZE_ORIGINAL asks Glide for the full-size file; get blocks until it is ready or throws,
        // and a throw ends in the chain's error handler.
        File imageFile = Glide.with(context)
                              .download(imageUrl)
                              .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                              .get();
        return copyToPictures(imageFile);
    }

    /**
     * 显示保存结果
     *
     * @param filePath 路径不为空时表示保存成功
     */
    private void showSaveResult(Object filePath) throws Exception {
        // An empty path is reported as a failed save.
        if (TextUtils.isEmpty(filePath.toString())) {
            ToastUtils.show("保存失败");
        } else {
            // 扫描图片放入系统相册
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath.toString())));
            ToastUtils.show("保存在" + filePath.toString());
        }
    }

    /**
     * Shows the failure toast without using the error it receives.
     */
    private static void ignoreResult(Object throwable) throws Exception {
        ToastUtils.show("保存失败");
    }

    /**
     * 将文件复制到图片保存目录
     */
    public static String copyToPictures(File file) {
        // A null, missing or zero-length file gives null and nothing is copied.
        if (file == null || !file.exists() || file.length() <= 0) return null;
        Logger.d(System.currentTimeMillis());
        // Named by current milliseconds, with a "_n" suffix when that name is already taken, so
        // two saves in the same millisecond do not target the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        String picsDirPath = AppConfig.SAVE_IMAGE_DIR;
        String destFilePath = picsDirPath + "/" + fileName;
        File destFile = new File(destFilePath);
        for (int i = 1; destFile.exists(); i++) destFile = new File(picsDirPath + "/" + System.currentTimeMillis() + "_" + i + ".jpg");
        IoUtils.copyFile(file, destFile);
        // Returns the destination path only if the file exists after copying, otherwise null.
        return destFile.exists() ? destFile.getPath() : null;
    }
}
