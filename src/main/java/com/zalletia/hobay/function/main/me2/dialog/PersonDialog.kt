/*
 * Shows a full-width, centred dialog with a supplied QR bitmap and the user's head image, name,
 * position and company. Call setData before show, because show fills the profile views from the
 * stored bean. Both action buttons cancel the dialog and then call save with the container view,
 * passing true for save and false for share.
 */
package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class PersonDialog(context: Context, val bitmap: Bitmap, val save: (View, Boolean) -> Unit) : Dialog(context, R.style.SelectStyle) {


    /**
     * Null until setData runs. If it is still null, show leaves the profile texts empty and passes
     * a null image to ImageLoader.
     */
    private var bean: MeUserDetailResp? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            // Zeroing the decor padding lets the MATCH_PARENT width below reach the screen edges.
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }

        setContentView(R.layout.dialog_me_person)

        setCanceledOnTouchOutside(true)

        findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            cancel()
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            cancel()
            save.invoke(findViewById<ConstraintLayout>(R.id.cl), true)
        }

        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            cancel()
            save.invoke(findViewById<ConstraintLayout>(R.id.cl), false)
        }
    }

    fun setData(bean: MeUserDetailResp) {
        this.bean = bean

    }

    override fun show() {
        super.show()
        // This runs after super.show(), which creates the content view through onCreate on the
        // first show, so the lookups here find views to fill.
        ImageLoader.load(findViewById<CircleImageView>(R.id.iv_header), bean?.headImage)
        findViewById<TextView>(R.id.tv_name).text = bean?.nickName
        // Wraps a non-empty position in brackets, so Manager becomes (Manager). A null or empty
        // position gives an empty string.
        findViewById<TextView>(R.id.tv_position).text = if (TextUtils.isEmpty(bean?.position)) "" else "(${bean?.position})"
        findViewById<TextView>(R.id.tv_company).text = bean?.companyName

    }
}
