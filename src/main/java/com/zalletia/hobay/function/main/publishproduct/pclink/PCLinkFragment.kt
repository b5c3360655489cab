/*
 * Shows a link and password fetched through PCLinkPresenter and lets the user copy both or request
 * them again. bindRxPresenter attaches this fragment as the presenter's view. initData loads with
 * flag 0 and the refresh area loads with flag 1. loadSuccess fills the two text views and reveals
 * the address and refresh areas. The copy button reads those same text views back, so it copies
 * the prefixed display text rather than the raw response fields.
 */
package com.zalletia.hobay.function.main.publishproduct.pclink

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse
import com.zalletia.hobay.utils.ToastUtils

class PCLinkFragment : BaseFragment(), View.OnClickListener, PCLinkContract.View2 {

    val presenter = PCLinkPresenter()

    override fun bindRxPresenter(): RxPresenter<*> {
        // Attaching here gives the presenter the view it calls back with loadSuccess.
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        view!!.findViewById<Button>(R.id.btn_copy).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.cl_refresh).setOnClickListener(this)

    }

    override fun initData() {
        presenter.load(0)
    }

    override fun onClick(p0: View?) {

        // Matches the clicked view by comparing it with the views looked up again at click time.
        when (p0) {
            view?.findViewById<Button>(R.id.btn_copy) -> {
                val s = view?.findViewById<TextView>(R.id.tv_link)!!.text.toString().trim()
                val pas = view?.findViewById<TextView>(R.id.tv_pas)!!.text.toString().trim()
                // Only the link is checked, so an empty password still copies the link followed by
                // a trailing newline.
                if (!TextUtils.isEmpty(s)) {
                    val myClip = ClipData.newPlainText(null, "$s\n$pas")
                    val myClipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    myClipboard.setPrimaryClip(myClip)
                    ToastUtils.show("复制成功")
                }
            }
            view?.findViewById<ConstraintLayout>(R.id.cl_refresh) -> {
                presenter.load(1)
            }
        }

    }

    override fun loadSuccess(data: PCLinkResponse) {
        view!!.findViewById<ConstraintLayout>(R.id.cl_address).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.cl_refresh).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_link).text = String.format("链接 %s", data.address)
        view!!.findViewById<TextView>(R.id.tv_pas).text = String.format("密码 %s", data.code)
    }


    override fun getLayoutResId(): Int {
        return R.layout.frag_pc_link
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
