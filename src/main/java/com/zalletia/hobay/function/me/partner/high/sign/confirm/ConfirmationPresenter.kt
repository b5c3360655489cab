/*
 * Handles the server side of the partner signing flow: uploading a drawn signature and saving the
 * partner's protocol documents into the device gallery. A bitmap passed to upload is sent as JPEG
 * bytes, and the first returned path goes to uploadSign, which saves it as a signature for type 1
 * or as a confirmation signature otherwise, then reports a URL to the view. The public agentType
 * and isAgainSign fields steer these calls, so callers set them before calling saveProtocol or
 * upload. saveProtocol writes the fetched documents to disk in a doOnNext step, before its success
 * toast is shown.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenter.SuccessCallback
import com.zalletia.hobay.base.presenter.RxPresenter.SuccessCallback2
import com.zalletia.hobay.data.request.partner.SignReq
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.credit.RspFilePathList
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.IoUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UploadUtils
import com.zalletia.hobay.utils.codec.Base64Utils
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ConfirmationPresenter(v: ConfirmationContract.View) : RxPresenter<ConfirmationContract.View>(v),
    ConfirmationContract.Presenter {

    private val utils = UploadUtils()

    override fun upload(bitmap: Bitmap, type: Int) {
        val os = ByteArrayOutputStream()
        // Quality 100 gives the highest JPEG quality, and the byte array is read only after
        // compress has written into the stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
        execute(utils.uploadImage(os.toByteArray()), object : SuccessCallback2<RspFilePathList> {
            override fun onSuccess(resp: RspFilePathList) {
                // Only the first returned path is used; a null or empty list ends the flow with a
                // failure toast, and no sign request is made.
                if (resp.path != null && resp.path.size > 0) {
                    val path = resp.path.first()
                    uploadSign(path, type)
                } else {
                    ToastUtils.show("上传图片失败")
                }
            }

        }, true)
    }

    private fun uploadSign(imgUrl: String, type: Int) {
        // Type 1 saves a signature, using resignPartner when isAgainSign is true; any other type
        // goes to confirmSign. On success the view receives the uploaded image path itself.
        if (type == 1) {
            execute(if (isAgainSign) {
                getApi().resignPartner(imgUrl)
            } else {
                getApi().saveSignature(SignReq(imgUrl, type))
            }, object : SuccessCallback {
                override fun onSuccess() {
                    mView.uploadSuccess(imgUrl)
                }
            }, true)
        } else {
            confirmSign(imgUrl)
        }
    }

    /**
     * Selects which protocol saveProtocol downloads; the default 0 makes saveProtocol return
     * without doing anything.
     */
    var agentType = 0

    /**
     * When true, a type 1 upload goes through resignPartner instead of saveSignature.
     */
    var isAgainSign = false

    private fun confirmSign(imgUrl: String) {
        execute(getApi().saveConfirmationSignature(imgUrl), object : SuccessCallback2<String> {
            override fun onSuccess(resp: String) {
                // Unlike type 1, the view receives the string returned by the server, not the
                // uploaded path.
                mView.uploadSuccess(resp)
            }
        }, true)
    }

    override fun saveProtocol() {
        if (agentType == 0) {
            return
        }
        // map the agent type to the document type requested from the server
        val type: Int
        // For example, agentType 2 requests document type 1, and any value other than 1, 2 or 3
        // falls back to 5, the same as agentType 1.
        type = when (agentType) {
            1 -> 5
            2 -> 1
            3 -> 3
            else -> 5
        }
        // Runs through doOnNext on each response before the success callback. Embedded base64
        // images take priority, and image URLs are used only when baseStr is null or empty.
        val consumer: Consumer<BaseBean<PartnerDocsResp>> = Consumer {
            val resp = it.data
            if (resp != null) {
                if ((resp.baseStr?.size ?: 0) > 0) {
                    resp.baseStr?.forEachIndexed { index, base64Str ->
                        val bytes = Base64Utils.decode(base64Str)
                        val filePath = File(AppConfig.SAVE_IMAGE_DIR)
                        if (!filePath.exists()) {
                            filePath.mkdir()
                        }
                        // The index keeps names distinct when several images are written in the
                        // same millisecond, as in <millis>_0.jpg and <millis>_1.jpg.
                        val fileName = System.currentTimeMillis().toString() + "_" + index + ".jpg"
                        val file = File(filePath, fileName)
                        val fos = FileOutputStream(file)
                        fos.write(bytes)
                        IoUtils.close(fos)
                        val uri = Uri.fromFile(file)
                        // The media scanner broadcast makes the new file appear in the gallery.
                        mView.getBaseActivity().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    }
                } else {
                    resp.imgUrl?.forEach { url ->
                        val future = Glide.with(mView.getBaseActivity() as FragmentActivity)
                            .download(ImageLoader.getImageUrl(url))
                            .listener(object : RequestListener<File> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<File>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide carry on with its normal handling
                                    // of the result.
                                    return false
                                }

                                override fun onResourceReady(
                                    file: File,
                                    model: Any?,
                                    target: Target<File>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // copyToPictures may return null, and in that case no scan
                                    // broadcast is sent.
                                    val path = LookPhotoActivity.copyToPictures(file)
                                    path?.let {
                                        val uri = Uri.fromFile(File(it))
                                        mView.getBaseActivity().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                    }
                                    return false
                                }
                            })
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        // get blocks until this download finishes, so the URLs are downloaded one
                        // after another.
                        future.get()
                    }
                }
            }
        }
        // The toast follows the consumer's file writing for the same response.
        execute(getApi().downloadPartnerProtocol(type).doOnNext(consumer), object : SuccessCallback2<PartnerDocsResp> {
            override fun onSuccess(resp: PartnerDocsResp) {
                ToastUtils.show(R.string.save_success)
            }
        }, true)
    }
}
