/*
 * Fetches the user's detail, builds a QR code with the user's avatar in its centre, and hands that
 * bitmap to the view; it can also save a rendered view as a JPEG. Control runs from getUserDetail
 * to createReceiptQr, which loads the avatar with Glide, then to qr, which encodes in the
 * background and calls createQrSuccess on the main thread. userInfo is the only shared state.
 * getUserInfo returns it, and it is null until a detail request succeeds.
 */
package com.zalletia.hobay.function.me.invite

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.function.application.gift.contact.ContactFragment
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.makeramen.roundedimageview.RoundedDrawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

class InvitePresenter(v: InviteContract.IView) : RxPresenter<InviteContract.IView>(v), InviteContract.Presenter {

    /**
     * Set only by a successful getUserDetail, so after a failed request createReceiptQr reads the
     * avatar from UserInfoUtils instead.
     */
    private var userInfo: MeUserDetailResp? = null

    override fun getUserDetail() {
        // Both the success and the error callback go on to createReceiptQr, so a QR code is still
        // produced when the detail request fails.
        super.addSubscription(apiService.userDetail, object : SuccessCallback2<MeUserDetailResp> {
            override fun onSuccess(info: MeUserDetailResp?) {
                userInfo = info
                createReceiptQr()
            }
        }, object : ErrorCallback {
            override fun onError(errorMessage: String) {
                createReceiptQr()
            }
        }, true)
    }

    fun getUserInfo(): MeUserDetailResp? {
        return userInfo
    }

    /**
     * The view goes through QrFileSaver inside the Rx chain, so capture and file writing happen in
     * the subscription; on error the loading state is cleared and the trace printed, with no
     * toast.
     */
    fun save(fragKT: BaseFragment, view: View) {
        mView.showLoading("正在保存图片...")
        super.addSubscription(Observable.just(view)
                .map(QrFileSaver),
                Consumer<File> {
                    mView.hideLoading()
                    val uri = Uri.fromFile(it)
                    // The media-scan broadcast lets the gallery index the new JPEG; it is skipped
                    // when the fragment has no activity.
                    fragKT.activity?.sendBroadcast(Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    ToastUtils.show(R.string.save_success)
                }, Consumer<Throwable> {
                    mView.hideLoading()
                    it.printStackTrace()
                })
    }

    private fun createReceiptQr() {
        // The cached avatar is only used when no user detail has been loaded
        val info = userInfo
        val headImage = if (info != null) info.headImage else UserInfoUtils.getInstance().headImage
        // Glide is given this activity, so without one no QR code is built and no loading state is
        // shown.
        if (mView.baseActivity == null) {
            return
        }
        // A null or empty avatar path skips the network load and goes straight to the default
        // header icon.
        if (TextUtils.isEmpty(headImage)) {
            qr(null)
            return
        }
        Glide.with(mView.baseActivity)
                .load(ImageLoader.buildUrl(headImage))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .listener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide deliver the drawable to the SimpleTarget
                        // below, which calls qr.
                        return false
                    }

                    // The target gets no resource on failure, so qr(null) is called here to still
                    // produce a code with the default icon.
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        qr(null)
                        return false
                    }
                })
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        qr(resource)
                    }
                })
    }

    private fun qr(drawable: Drawable?) {
        mView.showLoading(App.getsInstance().getString(R.string.please_wait))
        // The emitted item is never read, because the map uses drawable from the enclosing scope;
        // the empty string only keeps Observable.just from being passed null, which RxJava 2
        // rejects.
        super.addSubscription(Observable.just<Any>(drawable ?: "")
                .map {
                    // The centre icon is the bundled default header when no avatar drawable
                    // arrived, otherwise the avatar converted to a bitmap.
                    val icon = when {
                        drawable == null -> BitmapFactory.decodeResource(App.getsInstance().resources,
                                R.drawable.ic_default_header)
                        else -> RoundedDrawable.drawableToBitmap(drawable)
                    }
                    // The content comes from getSecret, the size is getDp(177), and modules are
                    // black on white; encoding runs on the io scheduler.
                    QrCodeUtils.encode(getSecret(), DensityUtils.getDp(177),
                            Color.BLACK, Color.WHITE,
                            icon)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    mView.hideLoading()
                    mView.createQrSuccess(it)
                }, Consumer {
                    // This toast is shown on any failure in decoding, conversion or encoding.
                    ToastUtils.show("保存失败")
                    it.printStackTrace()
                    mView.hideLoading()
                }))
    }

    private fun getSecret(): String {
        return ContactFragment.getQrCode()
    }
}
