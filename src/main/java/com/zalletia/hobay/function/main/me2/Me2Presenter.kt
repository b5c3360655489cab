/*
 * Loads the profile tab's data and builds the images it can show or save. refresh() starts five
 * independent server loads, and each success passes its result straight to the view. The user
 * detail load also caches userInfo and copies profile fields into UserInfoUtils. createReceiptQr
 * reads that cache to pick the avatar for the receipt QR code. save() checks storage permission
 * before saveFile renders a view to a JPEG.
 */
package com.zalletia.hobay.function.main.me2

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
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
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.BasePresenter.SuccessCallback2
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.application.act.info.ActQRDialog
import com.zalletia.hobay.function.application.gift.contact.ContactFragment
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.EncryptUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream

class Me2Presenter(v: Me2Contract.IView) : RxPresenterKT<Me2Contract.IView>(v), Me2Contract.Presenter {

    /**
     * Starts all five loads at once with no ordering between them; getMyAssets and queryPartner
     * are not part of a refresh and must be called separately.
     */
    override fun refresh() {
        getUserDetail()
        getWant()
        getTotal()
        getOrderTotal()
        queryMineNotify()
    }

    /** A load of the tab has ended, and with it a pull to refresh. */
    override fun finishRequest(request: ApiRequest<*>?) {
        // Base bookkeeping runs before the progress indicator is hidden.
        super.finishRequest(request)
        mView?.hideProgress()
    }

    /**
     * Null until getUserDetail succeeds, after which createReceiptQr takes the avatar from here
     * instead of from UserInfoUtils.
     */
    private var userInfo: MeUserDetailResp? = null

    //用户资料
    override fun getUserDetail() {
        subscribe(apiService.userDetail, SuccessCallback2<MeUserDetailResp> {
            userInfo = it
            if (userInfo != null) {
                // The phone is saved only when non-empty, so a blank value never overwrites a
                // stored mobile; the other fields are saved unconditionally.
                if (!TextUtils.isEmpty(userInfo!!.phone)) {
                    UserInfoUtils.getInstance().saveMobile(userInfo!!.phone)
                }
                UserInfoUtils.getInstance().saveHeadImageAndNick(userInfo!!.headImage, userInfo!!.nickName)
                UserInfoUtils.getInstance().saveSurname(userInfo!!.surname)
                UserInfoUtils.getInstance().saveCityAndProvince(userInfo!!.city, userInfo!!.province)
                mView.showUserInfo(userInfo!!)
            }
        }, true)
    }

    //我的资产
    override fun getMyAssets() {
        subscribe(apiService.myAssets, SuccessCallback2<MyAssets> {
            // The only load that drops a null result instead of passing it to the view.
            if (it != null) {
                mView.showAssets(it)
            }
        }, true)
    }

    //获取我要
    override fun getWant() {
        subscribe(secondApiService.mySelectCategories, SuccessCallback2<List<WantBean>> {
            mView.showWant(it)
        }, true)
    }

    //客户统计
    override fun getTotal() {
        subscribe(apiService.myPageData, SuccessCallback2<StatisticsResp> {
            mView.showTotal(it)
        }, true)
    }

    //获取订单数量
    override fun getOrderTotal() {
        // The result type is nullable, so the view's showOrderTotal may receive null.
        subscribe(apiService.orderCount, SuccessCallback2<OrderStatisticsResp?> {
            mView.showOrderTotal(it)
        }, true)
    }

    //获取会员等级
    override fun queryPartner() {
        subscribe(apiService.harmonyState, SuccessCallback2<PartnerTypeRsp> {
            mView.showPartnerType(it)
        }, true)
    }

    /** The partner (焕商) page, on the state the user has as a partner. */
    fun toHuanShang() = queryPartner()

    override fun queryMineNotify() {
        subscribe(apiService.taskFinishStatus, SuccessCallback2<Int> {
            mView.showNotify(it)
        }, true)
    }

    fun save(fragKT: BaseFragment, view: View) {
        // Writing to external storage needs this permission; if it is denied, only a toast is
        // shown and nothing is written.
        fragKT.requestPermission(Consumer<com.tbruyelle.rxpermissions2.Permission> {
            if (it.granted) {
                saveFile(fragKT, view)
            } else {
                ToastUtils.showPermissionDenied()
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun saveFile(fragment: BaseFragment, view: View) {
        mView.showLoading("正在保存图片...")
        subscribe(Observable.just(view)
                .map {
                    // Render the view and write it as a JPEG into the save directory
                    val bitmap = ActQRDialog.captureView(it)
                    val dir = File(AppConfig.SAVE_IMAGE_DIR)
                    if (!dir.exists()) {
                        dir.mkdir()
                    }
                    // The file name is the current time in milliseconds, so saves made in
                    // different milliseconds never collide.
                    val name = System.currentTimeMillis().toString() + ".jpg"
                    val file = File(dir, name)
                    // use closes the stream even when compress or flush throws, and the throw then
                    // reaches the error consumer below.
                    FileOutputStream(file).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                        fos.flush()
                    }
                    file
                },
                Consumer<File> {
                    mView.hideLoading()
                    val uri = Uri.fromFile(it)
                    // Asks the media scanner to index the new file so it shows up in the gallery;
                    // this is skipped if the fragment has no activity.
                    fragment.activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    ToastUtils.show(R.string.save_success)
                }, Consumer<Throwable> {
            mView.hideLoading()
            it.printStackTrace()
        })
    }

    fun createPersonQr(onNext: Consumer<Bitmap>) {
        // The share URL is encoded into a square QR code 150dp wide, and the bitmap goes to the
        // caller's consumer.
        subscribe(Observable.just(ContactFragment.getShareUrl()).map { QrCodeUtils.encode(it, 150.getDp()) }, onNext)
    }

    fun createReceiptQr(fragment: Fragment, success: (bitmap: Bitmap) -> Unit) {
        // Once userInfo is loaded, its headImage is used even if it is null, and an empty value
        // falls through to the default avatar.
        val headImage = if (userInfo != null) userInfo?.headImage else UserInfoUtils.getInstance().headImage
        if (TextUtils.isEmpty(headImage)) {
            qr(null, success)
            return
        }
        Glide.with(fragment)
                .load(ImageLoader.getImageUrl(headImage))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Returning false from either listener method lets Glide go on to notify
                        // the target as usual.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // A failed avatar download still yields a QR code, built with the default
                        // header image.
                        qr(null, success)
                        return false
                    }
                })
                .into(object : SimpleTarget<Drawable>() {
                    // The avatar is embedded in the QR code only after Glide has delivered it.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        qr(resource, success)
                    }
                })
    }

    private fun qr(drawable: Drawable?, success: (bitmap: Bitmap) -> Unit) {
        mView.showLoading(App.getsInstance().getString(R.string.please_wait))
        // just() needs a non-null item, so "" stands in; map ignores the item and reads the
        // captured drawable.
        subscribe(Observable.just(drawable ?: "")
                .map {
                    val bitmap = if (drawable == null) {
                        BitmapFactory.decodeResource(App.getsInstance().resources, R.drawable.ic_default_header)
                    } else {
                        drawableToBitmap(drawable)
                    }
                    // secret is evaluated here, so its exception for an empty cipher travels to
                    // the error handler and shows the retry toast.
                    QrCodeUtils.create(secret, 140.getDp(), Color.BLACK, Color.WHITE, bitmap)
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mView.hideLoading()
                    success(it)
                }, {
                    ToastUtils.show("请求异常,请重试")
                    it.printStackTrace()
                    mView.hideLoading()
                }))
    }

    /**
     * Recomputed on each read. With uid 42 the result is "42_", then the encrypted uid, then
     * "type=1".
     */
    private val secret: String
        get() {
            val uid = UserInfoUtils.getInstance().uid
            val uidString = "" + uid

            val encrypted = EncryptUtils.encrypt(uidString, UserInfoUtils.getInstance().secretKey)

            if (TextUtils.isEmpty(encrypted)) {
                throw Exception("请重试")
            }
            return uid.toString() + "_" + encrypted + "type=" + 1
        }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight

        // A drawable that is not fully opaque needs ARGB_8888 to keep its alpha; an opaque one
        // uses RGB_565, which takes half the memory per pixel.
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(w, h, config)

        val canvas = Canvas(bitmap)
        // The bounds must be set before draw, or the drawable does not know what area of the
        // canvas to fill.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }
}
