/*
 * Binds each certificate to a row, loading its picture from certifiUrl into the image view and
 * setting its name as text.
 */
package com.zalletia.hobay.function.me.partner.certificate

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.partner.CertificateResponse
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The certificates found, each with its picture and name.
 */
class CertificateAdapter : BaseQuickAdapter<CertificateResponse, BaseViewHolder>(R.layout.item_certificate) {

    override fun convert(helper: BaseViewHolder, item: CertificateResponse) {
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_certificate), item.certifiUrl)
        // A null name is shown as empty text.
        helper.setText(R.id.tv_name, item.certifiName ?: "")
    }
}
