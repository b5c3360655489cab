package com.zalletia.hobay.base.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.base.view.IUploadPicView;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenter of the screens that send pictures with a form.
 */
public class UploadPicPresenter<T extends IUploadPicView> extends RxPresenter<T> {

    /**
     * Uploads one picked picture (at most maxSize bytes) in the background: uploading is set
     * while it is sent; then uploadUrl holds its address and the view hears uploadOncePicSuccess,
     * or uploadFailed is set and the view hears uploadError.
     */
    public void uploadPic(ImageItem item, int maxSize) {
        item.uploading = true;
        addDisposable(BasePresenter2.upload(item, maxSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    item.uploading = false;
                    item.uploadFailed = false;
                    if (mView != null) mView.uploadOncePicSuccess();
                }, e -> {
                    item.uploading = false;
                    item.uploadFailed = true;
                    if (mView != null) mView.uploadError(item);
                }));
    }

    /**
     * Uploads the pictures that have no address yet (each at most maxSize bytes), one after
     * another; then the view hears uploadPicSuccess with them, maxSize as the tag.
     */
    public void uploadPics(List<ImageItem> items, int maxSize) {
        if (mView != null) mView.showLoading();
        addDisposable(Flowable.fromIterable(items)
                .concatMap(item -> item.uploadUrl == null || item.uploadUrl.isEmpty() ? BasePresenter2.upload(item, maxSize) : Flowable.just(item.uploadUrl))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urls -> {
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.uploadPicSuccess(items, maxSize);
                }, e -> {
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.showError();
                }));
    }
}
