/*
 * Publishes a task and takes payment for it, with two FollowTaskFrag pages (argument type 0 and 1)
 * in a tabbed ViewPager. Tapping publish passes a callback to the current page's setOnSendTask;
 * when that callback fires it records the pay type and asks the presenter to send the task. The
 * reply lands in sendTask, which branches by pay type into wallet, welfare, CBP commission or
 * password-confirmed cash payment. Any paySuccess opens the finish screen with the stored taskId
 * and closes this screen. Wallet data is refetched on every onStart and pushed to each page that
 * implements IOnGetWalletScs.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.LoginUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SecuritySP
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.view.PayPasswordEditText
import kotlinx.android.synthetic.main.frag_taskcenter_publish.*

class TaskCenterPublishAct : BasePayActKT(), TaskCenterPublishContract.View {
    companion object Factory {
        @JvmStatic
        fun start(frag: Fragment) {
            val intent = Intent(frag.activity, TaskCenterPublishAct::class.java)
            // Request code 255 is the value the calling fragment's onActivityResult sees when this
            // screen returns.
            frag.startActivityForResult(intent, 255)
        }
    }

    // Set from the page callback before sendTask runs; sendTask acts only on 1, 2, 3 and 7, so the
    // initial 0 or any other value triggers no payment.
    private var mPayType = 0
    var wallet: MyWallet? = null
    // Order in fragmentList must match titleList: index 0 is the share page (type 0) and index 1
    // the follow page (type 1).
    val shareFrag = FollowTaskFrag().apply {
        arguments = Bundle().apply {
            putInt("type", 0)
        }
    }
    val followFrag = FollowTaskFrag().apply {
        arguments = Bundle().apply {
            putInt("type", 1)
        }
    }

    val fragmentList = listOf<Fragment>(shareFrag, followFrag)

    var tradeNum1 = ""
    // Stays -1 until sendTask stores the published task's sourceId.
    var taskId: Long = -1

    val presenter = TaskCenterPublishPresenter()

    // Attaches this view to the presenter on every call before returning it.
    override fun bindRxPresenter(): TaskCenterPublishPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
    }

    override fun configViews() {
        tv_center.text = "发布任务"
        val titleList = arrayOf("分享任务", "关注任务")
        // getCount uses titleList.size, so titleList and fragmentList must stay the same length or
        // getItem goes out of range.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence {
                return titleList[position]
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return titleList.size
            }

        }
        vp.adapter = adapter
        tab.setupWithViewPager(vp)
        tvPublish.setOnClickListener {
            // Drops taps that FastClickUtils reports as too quick.
            if (FastClickUtils.getInstance().isFastClick) {
                return@setOnClickListener
            }
            // The cast holds because both pages in fragmentList are FollowTaskFrag instances.
            val follow = fragmentList[vp.currentItem] as FollowTaskFrag
            follow.setOnSendTask { req, payType, walletData, lastSelectedPos ->
                mPayType = payType
                showLoading()
                presenter.sendTask(req, walletData, lastSelectedPos)
            }
        }

        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, so the wallet list is refreshed, for example after
        // coming back from login.
        presenter.myPayWay()
    }

    override fun sendTask(data: PublishTaskResp, mWalletData: ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int) {
        // getPayTag returns this value for payment requests, and paySuccess passes taskId to the
        // finish screen.
        tradeNum1 = data!!.tradeNum
        taskId = data.sourceId
        var isLogin = UserInfoUtils.getInstance().isLogin()

        when (mPayType) {
            1 -> payWallet(data.tradeNum)

            2 -> payWelfare(data.tradeNum)

            // CBP payment first asks the presenter for the commission; the result comes back in
            // payCbpCommissionSuccess with the same wallet list and position.
            3 -> if (isLogin) {
                    presenter.payCbpCommission(data.payAmount, data, mWalletData, mLastSelectedPos)
                } else {
                    LoginUtils.toLogin(mContext)
                }

            // Type 7 opens a password dialog; when input ends, the dialog closes and payCash
            // receives the trade number with the encrypted password.
            7 -> if (isLogin) {
                    val builder = AlertDialog.Builder(this)
                    val view: View =
                        android.view.View.inflate(this, R.layout.dialog_confirm_pay, null)
                    val dialog: AlertDialog = builder.setView(view).show()
                    val money: TextView = view.findViewById(cn.tanpinhui.R.id.tv_money)
                    PriceUtils.setPrice(data.payAmount, money)
                    val pass = view.findViewById<PayPasswordEditText>(R.id.et_password)

                    pass.setInputEndListener(PayPasswordEditText.OnInputEndListener { s ->
                        run {
                            dialog.dismiss()
                            payCash(data.tradeNum, SecuritySP.encryptionPossword(s))
                        }
                    })
                    // Hides the keyboard on any dismissal, including the one after password entry
                    // ends.
                    dialog.setOnDismissListener {
                        KeyboardUtils.hideKeyboard(this)
                    }
                    pass.requestFocus()
                    // Posted so that showSoftInput runs after the requested focus takes effect on
                    // the view.
                    pass.post {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(pass, 0)
                    }

                } else {
                    LoginUtils.toLogin(mContext)
                }
        }
    }

    override fun myPayWaySuccess(wallet: MyWallet?) {
        this.wallet = wallet
        // Each page that implements IOnGetWalletScs gets the wallet before the base class handles
        // it.
        for (fragment in fragmentList) {
            if (fragment is IOnGetWalletScs) {
                fragment.onGetWalletScs(wallet)
            }
        }
        super.myPayWaySuccess(wallet)
    }

    // Every payment method ends the same way: open the finish screen with the task id and close
    // this one.
    override fun paySuccess(payMethod: PayMethod) {
        TaskCenterPublishFinishFrag.start(baseActivity, taskId)
        finish()
    }

    override fun payCbpCommissionSuccess(
        chargePay: ChargePay,
        paymentAmount: Double,
        data: PublishTaskResp,
        mWalletData: ArrayList<MyWallet.MyKinshipBean>,
        mLastSelectedPos: Int
    ) {

        // Fixed CBP pay type, matching branch 3 in sendTask.
        val payType = 3

        val payDialog = PayDialog(baseActivity, true)
        payDialog.bindChargePay(chargePay, paymentAmount.toString())
        payDialog.setOnDismissListener {
            KeyboardUtils.hideKeyboard(baseActivity)
        }
        payDialog.setInputEndListener(PayPasswordEditText.OnInputEndListener { pwd->
            val req = PayCBPReq()
            req.payType = payType
            req.tradeNUm = data.tradeNum

            // Each share wallet id is copied only when it is non-zero; otherwise the request keeps
            // its default. mLastSelectedPos must be a valid index into mWalletData.
            if (mWalletData[mLastSelectedPos].shareWalletId != 0L) {
                req.shareWalletId = mWalletData[mLastSelectedPos].shareWalletId
            }

            if (mWalletData[mLastSelectedPos].shareWalletUserId != 0L) {
                req.shareWalletUserId = mWalletData[mLastSelectedPos].shareWalletUserId;
            }

            // The password is encrypted before it reaches the presenter, and the dialog closes
            // after the request is issued.
            presenter.payAllCBP(SecuritySP.encryptionPossword(pwd), req, PayMethod.CBP)

            payDialog.dismiss()
        }).show()
    }

    override fun getPayTag(): String {
        // Returns the empty string until sendTask has stored a trade number.
        return tradeNum1!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_taskcenter_publish
    }
}
