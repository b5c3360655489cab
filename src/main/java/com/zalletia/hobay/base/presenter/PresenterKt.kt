package com.zalletia.hobay.base.presenter

import android.content.Intent
import android.net.Uri
import com.zalletia.hobay.App
import com.zalletia.hobay.R

/**
 * The "contact us" button of a presenter's page: opens the dialer with the service hotline filled
 * in; the user still places the call.
 */
fun BasePresenter<*>.callServicePhone() {
    val context = App.getContext()
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.service_phone)))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
