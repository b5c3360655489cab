package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.utils.UploadUtils;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter2<T extends BaseView> extends BasePresenter<T> {
    public BasePresenter2() {
    }

    public BasePresenter2(T view) {
        super(view);
    }

    /**
     * Uploads one picked picture (at most maxSize bytes) in the background: uploading is set
     * while it is sent, uploadUrl holds its address afterwards; then the view may send the next
     * one.
     */
    public void uploadImage(ImageItem item, int maxSize) {
        item.uploading = true;
        addDisposable(upload(item, maxSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    item.uploading = false;
                    if (mView instanceof IUploadPicView) ((IUploadPicView) mView).uploadPendingImages();
                }, e -> item.uploading = false));
    }

    public void uploadImages(List<ImageItem> images, int maxSize) {
        uploadImages(images, maxSize, maxSize, true);
    }

    /**
     * Uploads the pictures that have no address yet, one after another, then hands the list to the
     * view's onUploadResult with code.
     */
    public void uploadImages(List<ImageItem> images, int maxSize, int code, boolean showLoading) {
        if (showLoading && mView != null) mView.showLoading();
        addDisposable(Flowable.fromIterable(images)
                .concatMap(item -> TextUtils.isEmpty(item.uploadUrl) ? upload(item, maxSize) : Flowable.just(item.uploadUrl))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urls -> {
                    if (mView == null) return;
                    if (showLoading) mView.hideLoading();
                    if (mView instanceof IUploadPicView) ((IUploadPicView) mView).onUploadResult(images, code);
                }, e -> {
                    if (mView == null) return;
                    if (showLoading) mView.hideLoading();
                    mView.showError();
                }));
    }

    /**
     * Compresses the pictures to at most maxSize bytes and uploads them; the view hears of them
     * with maxSize as the code.
     */
    public void compressImages(List<ImageItem> images, int maxSize) {
        uploadImages(images, maxSize, maxSize, true);
    }

    static Flowable<String> upload(ImageItem item, int maxSize) {
        return Flowable.fromCallable(() -> UploadUtils.compress(item.path, maxSize))
                .flatMap(bytes -> new UploadUtils().uploadImage(bytes))
                .map(bean -> {
                    RspFilePathList list = bean.results;
                    if (list == null || list.path == null || list.path.isEmpty()) {
                        throw new IllegalStateException("上传图片失败");
                    }
                    item.uploadUrl = list.path.get(0);
                    return item.uploadUrl;
                });
    }
}
