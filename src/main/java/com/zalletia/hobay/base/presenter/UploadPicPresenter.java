package com.zalletia.hobay.base.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.base.view.IUploadPicView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenter of the screens that send pictures with a form.
 */
public class UploadPicPresenter<T extends IUploadPicView> extends RxPresenter<T> {

    /**
     * Uploads one picked picture (at most maxSize bytes) in the background: i is set while it is
     * sent; then h holds its address and the view hears uploadOncePicSuccess, or j is set and the
     * view hears uploadError.
     */
    public void uploadPic(ImageItem item, int maxSize) {
        item.i = true;
        addDisposable(BasePresenter2.upload(item, maxSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    item.i = false;
                    item.j = false;
                    if (mView != null) mView.uploadOncePicSuccess();
                }, e -> {
                    item.i = false;
                    item.j = true;
                    if (mView != null) mView.uploadError(item);
                }));
    }
}
