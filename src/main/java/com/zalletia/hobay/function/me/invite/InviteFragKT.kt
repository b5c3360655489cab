/*
 * Shows an invite screen whose QR image comes from InvitePresenter: initData asks for user
 * details, and the presenter later calls createQrSuccess with the bitmap. That callback fills both
 * the visible image and a separate qr layout, which also gets a background and the user's
 * nickname. Saving and sharing both return early while the visible image has no drawable, then
 * work on the qr layout.
 */
package com.zalletia.hobay.function.me.invite

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.act.info.ActQRDialog

class InviteFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, InviteContract.IView {

    override fun getLayoutResId(): Int = R.layout.frag_invite
    override fun getMenuRightTitle(): String = ""
    override fun getMenuRightIcon(): Int = R.drawable.ic_share
    /**
     * Captures the qr layout as a bitmap and hands it to ShareDialog in a ShareBean whose text
     * fields are empty or blank.
     */
    override fun onMenuRightClick(view: View?) {
        val qr = requireView().findViewById<ImageView>(R.id.iv_qr)
        if (qr.drawable == null) {
            return
        }
        val shareBean = ShareBean("", "", " ", null, mBaseActivity)
        shareBean.shareBitmip = ActQRDialog.captureView(requireView().findViewById(R.id.qr))
        ShareDialog(mBaseActivity)
            .setShareBean(shareBean)
            .show()
    }

    /**
     * Created when the fragment is constructed, so initData, the save button and createQrSuccess
     * all share one presenter.
     */
    private val presenter = InvitePresenter(this)

    override fun createQrSuccess(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
        requireView().findViewById<View>(R.id.qr).findViewById<ImageView>(R.id.i_qr).setImageBitmap(bitmap)
        requireView().findViewById<View>(R.id.qr).findViewById<ImageView>(cn.tanpinhui.R.id.v_bg)
            .setBackgroundResource(Environmental.getDrawResource("ic_save_qr_invite"))
        // Falls back to an empty string when the presenter has no user or the nickname is null.
        requireView().findViewById<View>(R.id.qr).findViewById<TextView>(cn.tanpinhui.R.id.tv_name)
            .text = presenter.getUserInfo()?.nickName ?: ""
    }

    override fun configViews() {
        // Guarded like the share menu, so nothing is saved before createQrSuccess has set an
        // image.
        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val qr = requireView().findViewById<ImageView>(R.id.iv_qr)
            if (qr.drawable == null) {
                return@setOnClickListener
            }
            presenter.save(this, requireView().findViewById<View>(R.id.qr))
        }
    }

    override fun initData() {
        presenter.getUserDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.startFragment(act.getString(R.string.qr_code), InviteFragKT::class.java)
        }
    }
}
