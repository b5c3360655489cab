/*
 * Lets the user search certificates by keyword and shows the results as a header for the first
 * result plus a list of certificate images. Pressing the keyboard's search action sends the
 * trimmed text to CertificatePresenter. The presenter calls back querySuccess with the list on
 * success, or with null on error. The first result's userId is kept so that taps on the header
 * open that user's shop. Tapping a list item opens the photo viewer over every certificate URL.
 */
package com.zalletia.hobay.function.me.partner.certificate

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.me.partner.CertificateResponse
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.act_partner_inquiry.*

class CertificateActivityKT : BaseActivity(), View.OnClickListener, CertificateContract.View {


    // bindRxPresenter attaches this activity to it as the view that query results are sent to.
    private val mCPresenter = CertificatePresenter()

    private val adapter = CertificateAdapter()

    // User whose shop the header opens when tapped; 0 means no result is loaded, and header taps
    // are then ignored.
    private var userId: Long = 0L

    override fun getLayoutResId(): Int {
        return R.layout.act_partner_inquiry
    }

    override fun initData() {
    }

    override fun configViews() {
        et_search.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    view: TextView,
                    i: Int,
                    event: KeyEvent?
                ): Boolean {
                    // 3 = EditorInfo.IME_ACTION_SEARCH
                    if (i == 3) {
                        var data = et_search.text.toString().trim()
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showToast("请输入搜索内容")
                        } else {
                            KeyboardUtils.hideSoftInput(this@CertificateActivityKT)
                            mCPresenter.query(data)
                            // Cleared on each new search so header taps do nothing until
                            // querySuccess sets the new first result's user; it stays 0 if the
                            // query fails, because the error path passes null.
                            userId = 0L

                        }


                        return false
                    }
                    return false
                }
            }
        )
        iv_pic.setOnClickListener(this)
        tv_title.setOnClickListener(this)
        tv_desc.setOnClickListener(this)
        iv_right.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        adapter.setOnItemClickListener(
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {

                    // Open the photo viewer on all certificate images, starting at the tapped one
                    this@CertificateActivityKT.adapter.data?.run {
                        // Example: with three certificates and a tap on the second, the viewer
                        // gets all three URLs and starts at index 1.
                        LookPhotoActivity.start(mContext, position, *(Array(size) {
                            this[it].certifiUrl
                        }))
                    }

                }

            }

        )

        rv_inquiry.adapter = adapter

        val dp15 = DensityUtils.dp2px(15F).toInt()
        // Requests 15 dp below each item and a top value of 0, which CertificateItemDecoration
        // applies only to the first item.
        rv_inquiry.addItemDecoration(CertificateItemDecoration(0, dp15))

    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }

        super.hideSoftInputFromWindow(tv_desc);
        if (view.id == cn.tanpinhui.R.id.iv_back) {
            super.onBackPressed()
        } else {
            // The header views all reach this branch; with no result loaded it does nothing.
            if (userId != 0L) {
                ShopHomeAct.start(mContext, userId);
            }
        }


    }

    override fun onBackPressed() {
        super.hideSoftInputFromWindow(tv_desc);
        super.onBackPressed();
    }

    override fun complete() {
    }

    override fun querySuccess(data: List<CertificateResponse>?) {
        // Null comes from a failed query as well as from no matches, so both show the empty view.
        if (data == null || data.isEmpty()) {
            rl_data.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            // The header shows only the first result, while the adapter below gets every entry.
            val response = data[0]
            rl_data.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            ImageLoader.load(iv_pic, response.companyLogo)
            tv_title.text = response.companyName

            // The legal representative line is filled only when the first result has a company id;
            // otherwise it is cleared so no text from an earlier search remains.
            if (TextUtils.isEmpty(response.companyId)) {
                tv_desc.text = ""
            } else {
                tv_desc.text = "法人代表：${response.legalPerson}"
            }

            adapter.setNewData(data)
            userId = response.userId

        }
    }


    override fun bindRxPresenter(): RxPresenter<*> {
        mCPresenter.attachView(this)
        return mCPresenter
    }


    // Gives only the first item top spacing and every item bottom spacing.
    class CertificateItemDecoration(top: Int, bottom: Int) : DIYItemDecoration(top, bottom) {
        override fun shouldDrawTop(itemPos: Int): Boolean {
            return itemPos == 0
        }

        override fun shouldDrawBottom(itemPos: Int): Boolean {
            return true
        }
    }


}
