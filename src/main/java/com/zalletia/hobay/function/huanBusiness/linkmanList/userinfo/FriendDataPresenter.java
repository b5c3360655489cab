package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.graphics.Bitmap;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.QrCodeUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A user's profile, and the QR code that adds him as a friend.
 */
public class FriendDataPresenter extends BasePresenter<FriendDataContract.FriendInfoView> {

    public void getFriendInfo(String encryptedUserId) {
        request(getHobayApi().getUserInfo(encryptedUserId), info -> {
            if (mView != null) mView.showFriendInfo(info);
        }, true);
    }

    /**
     * Draws the QR code of the user off the main thread.
     */
    public void getQrCode(Consumer<Bitmap> onBitmap, long userId) {
        addDisposable(Flowable.fromCallable(() -> QrCodeUtils.encode("hobay://user?userId=" + userId, DensityUtils.dp(160)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBitmap, Throwable::printStackTrace));
    }
}
