/*
 * Shows the credit screen, with a header holder above a two-column grid of credit task items. The
 * grid is filled from a presenter that reports back through the ICredit.View callbacks below.
 * Loads start on initData, on error retry, on pull-to-refresh, when the fragment is shown again,
 * on an RxBus event and after the want screen returns OK. getAllDataScs picks the header tips and
 * the credit display from the company and personal certification flags, then hands the task list
 * to the adapter. The guide dialog's confirm button chains presenter status checks, whose
 * callbacks dismiss the dialog and open personal auth, company auth or product publishing.
 */
package com.zalletia.hobay.function.credit2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo
import com.zalletia.hobay.data.source.CreditItemBean
import com.zalletia.hobay.data.source.CreditItemType
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.credit2.header.CreditHeadHolderKT
import com.zalletia.hobay.function.credit2.header.guide.GuideDialog
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.main.credit.CreditAdapterKT
import com.zalletia.hobay.function.main.guide.BottomGuide
import com.zalletia.hobay.function.main.guide.TopGuide
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.RechargeNavigator
import com.zalletia.hobay.function.me.want.WantFragment
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_credit.*

class CreditFragment : BaseFragment(), ICredit.View {

    // Assigned only in initRecyclerView, so every callback that reads it assumes configViews has
    // already run.
    private lateinit var adapter: CreditAdapterKT
    // Built on first use; its itemView becomes the adapter header, and it is destroyed in
    // onDestroyView.
    private val mHeadHolder: CreditHeadHolderKT by lazy {
        CreditHeadHolderKT(this)
    }
    // The lazy block attaches this view exactly once, on whichever first access reaches the
    // presenter, whether from bindRxPresenter or a load call.
    private val presenter: CreditPresenter by lazy {
        val p = CreditPresenter()
        p.attachView(this)
        p
    }
    override fun bindRxPresenter(): CreditPresenter = presenter

    override fun getLayoutResId(): Int {
        return R.layout.frag_credit
    }

    private val guiDialog: GuideDialog by lazy {
        val g = GuideDialog(mBaseActivity)
        g.setOnConfirmClick {
            // Drops repeated confirms in quick succession, so the status requests are not sent
            // twice.
            if (FastClickUtils.getInstance().isFastClick) {
                return@setOnConfirmClick
            }
            // Reads the task result the presenter already holds instead of fetching it again. Null
            // means nothing has loaded yet, so the user gets a toast and the dialog stays open.
            val result = presenter.getTaskResult()
            if (result == null) {
                ToastUtils.show("获取数据失败， 请重试")
                return@setOnConfirmClick
            }
            //判断用户是否已完成个人认证
            if (result.userInfo?.userCertify == 1) {
                //已完成, 跳转到商家
                presenter.getCompanyStatus()
            } else {
                //判断个人是否完成认证
                presenter.getPersonalStatus()
            }
        }
        g
    }

    override fun configViews() {

        super.setupBaseViews()

        // Outside HomeActivity the title and the v_top spacer are hidden. Inside it, v_top is
        // sized to the status bar on KitKat and later and hidden on older versions.
        if (mBaseActivity !is HomeActivity) {
            title.visibility = View.GONE
            setGone(true, v_top)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                setGone(true, v_top)
            } else {
                val lp = v_top.layoutParams
                // If the spacer has no layout params yet, its height is left as laid out, but it
                // is still made visible.
                if (lp != null) {
                    lp.height = InputUtils.getStatusBarHeight()
                    v_top.layoutParams = lp
                }
                setGone(false, v_top)
            }
        }

        // Pull-to-refresh passes false, while the initial load and the error retry pass true; what
        // the flag changes is decided in the presenter.
        refresh.setOnRefreshListener {
            presenter.loadData(false)
        }

        initRecyclerView()

    }

    private fun initRecyclerView() {
        // Two spans per row; the span lookup below decides whether an item takes one or both.
        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.addItemDecoration(CreditItemDecoration())

        adapter = CreditAdapterKT(null)
        adapter.setSpanSizeLookup { manager, position ->
            //调整跨度大小
            val data = adapter.data

            // Any position outside the data list gets full width and also guards the index below.
            // With three items, positions 0 to 2 are looked up and position 3 returns 2.
            if (position !in 0..data.lastIndex) {
                return@setSpanSizeLookup 2
            }

            val entity = data[position]

            // A special item takes 1 of 2 spans, so two special items in a row share one line;
            // every other item fills the line.
            if (entity is CreditItemBean
                    && entity.getItemType() == CreditAdapterKT.TYPE_SPECIAL) {
                //如果是特殊的 , 只占一半
                1
            } else {
                2
            }
        }
        // Retry from the header's error state reloads with true.
        mHeadHolder.errorClick = {
            presenter.loadData(true)
        }

        mHeadHolder.receiveClick = {
            guiDialog.show()
        }

        adapter.setHeaderView(mHeadHolder.itemView)

        // Only taps on btn_process are handled. The adapter is cast back because the listener
        // receives the base type, and rows that are not CreditItemBean are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_process) {
                //根据类型分别跳转到各自页面
                if (adapter is CreditAdapterKT) {
                    val bean = adapter.getItem(position) as? CreditItemBean
                    if (bean != null) {
                        // The when has no else branch, so a type not listed here does nothing.
                        when (bean.type) {
                            CreditItemType.MEMBER_LEVEL -> {
                                //去成为会员
                                jumpMemFrag()
                            }
                            CreditItemType.UPLOAD_PRODUCT -> {
                                //去上传商品
                                startFragment(getString(R.string.radio_publish_product),
                                        PublishProductListFragment::class.java)
                            }
                            CreditItemType.COMPANY_INFO -> {
                                //完善商户信息
                                AuthCompanyAct.start(mBaseActivity)
                            }
                            CreditItemType.PERSONAL_INFO -> {
                                //去完善个人信息
                                AuthPersonAct.start(mBaseActivity)
                            }
                            CreditItemType.OTHER_INFO -> {
                                //完善其他信息
                                AuthOtherAct.start(mBaseActivity)
                            }
                            CreditItemType.NEEDED -> {
                                //填写我的需求
                                jumpWantTo()
                            }
                        }
                    }
                }
            }
        }

        // Row taps lead to the same pages as the button, but only for beans whose finished() is
        // true; unfinished rows respond only through their btn_process button.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as? CreditItemBean

            if (bean != null) {
                if (!bean.finished()) {
                    return@setOnItemClickListener
                }
                when (bean.type) {
                    CreditItemType.MEMBER_LEVEL -> {
                        //去成为会员
                        jumpMemFrag()
                    }
                    CreditItemType.UPLOAD_PRODUCT -> {
                        //去上传商品
                        startFragment(getString(R.string.radio_publish_product),
                                PublishProductListFragment::class.java)
                    }
                    CreditItemType.COMPANY_INFO -> {
                        //完善商户信息
                        AuthCompanyAct.start(mBaseActivity)
                    }
                    CreditItemType.PERSONAL_INFO -> {
                        //去完善个人信息
                        AuthPersonAct.start(mBaseActivity)
                    }
                    CreditItemType.OTHER_INFO -> {
                        //完善其他信息
                        AuthOtherAct.start(mBaseActivity)
                    }
                    CreditItemType.NEEDED -> {
                        //填写我的需求
                        jumpWantTo()
                    }
                }
            }
        }

        recycler.adapter = adapter

    }

    private fun jumpMemFrag() {
        RechargeNavigator.start(mBaseActivity)
    }

    private fun jumpWantTo() {
        // Started with REQ_FOR_WANT, so onActivityResult can reload when it returns RESULT_OK.
        WantFragment.start(this@CreditFragment, REQ_FOR_WANT)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment is shown again; hiding it triggers no load.
        if (!hidden) {
            presenter.loadData(false)
        }

        Logger.d("hidden : -> $hidden")
    }

    override fun initData() {
        presenter.loadData(true)
    }

    override fun initRxBus() {
        // Each RxBus event with code 13 reloads with false; the subscription is tied to the
        // fragment through addRxSubscription.
        addRxSubscription(RxBus.newBuilderWithCode(13)
                .subscribe {
                    presenter.loadData(false)
                }.build())
    }

    override fun onDestroyView() {
        // The header is released before the base class tears down the view.
        mHeadHolder.destroy()
        super.onDestroyView()
    }

    override fun getTaskScs(info: RspCreditTaskInfo?) {
        // Stops the refresh spinner, then replaces the list; a null info passes null to
        // setNewData.
        refresh.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
        adapter.setNewData(info?.getList())

    }

    override fun getCreditFail() {
        refresh.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }

        // A failure only switches the header to its unstarted state when nothing has loaded yet; a
        // list from an earlier load stays as it is.
        if (adapter.data.isEmpty()) {
            mHeadHolder.initUnStart()
        }
    }

    override fun getStatusFail() {
        refresh.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
        // Status failures get the same handling as credit failures.
        if (adapter.data.isEmpty()) {
            mHeadHolder.initUnStart()
        }
    }

    override fun getTaskFail() {
    }

    override fun getAllDataScs(taskResult: RspCreditTaskInfo?, creditResult: RspCreditInfo?) {
        // Uses a safe call here, unlike the other callbacks.
        refresh?.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }


        // Without a task result, the header error is shown only when the list is empty; otherwise
        // the earlier list and header remain.
        if (taskResult == null) {
            if (adapter.data.isEmpty()) {
                mHeadHolder.onError(creditResult)
                adapter.setNewData(null)
            }
        } else {
            val userInfo = taskResult.userInfo
            // There are three cases. If companyInfo and userCertify are both 1, the tips are
            // hidden. If only companyInfo is 1, the tip asks for personal certification. Otherwise
            // it says both certifications are needed. For example, companyInfo 1 with userCertify
            // 0 takes the second branch.
            if (taskResult.companyInfo == 1 && userInfo?.userCertify == 1) {
                mHeadHolder.showTips(false, null)
            } else if (taskResult.companyInfo == 1) { //进行到个人步骤
                mHeadHolder.showTips(true, "请前去完成个人认证，否则无法获得系统为您评估的最新额度")
            } else {
                mHeadHolder.showTips(true, "需要完成个人与企业认证才能获得信用易贝")
            }
            adapter.setNewData(taskResult.getList())

            // The bottom tip switches to the congratulation text only when allFinished() is true.
            val s1 = if (taskResult.allFinished()) "恭喜！你已完成所有任务" else "完成以下任务可以更全面的为你进行信用评估，星级越高分数越高"

            mHeadHolder.setBottomTip(s1)


            // Full credit data is shown only with both flags at 1; otherwise the header gets
            // initData with the same credit result.
            if (taskResult.companyInfo == 1 && taskResult.userInfo?.userCertify == 1) {
                mHeadHolder.showCreditData(creditResult)
            } else {
                mHeadHolder.initData(creditResult)
            }


        }

    }

    override fun getPersonalAuthStatusScs(result: RspAuthPersonalScsInfo) {
        //个人认证状态为1或2时查询企业认证状态，否则跳到个人认证页面
        when (result.status) {
            1, 2 -> {
                presenter.getCompanyStatus()
            }
            else -> {
                guiDialog.dismiss()
                AuthPersonAct.start(mBaseActivity)
            }
        }
    }


    override fun getCompanyStatusScs(certification: EnterpriseCertification?) {
        // A null certification or a status other than 1 or 2 falls into else and opens company
        // auth; the dialog is dismissed on both paths.
        when (certification?.status) {
            2, 1 -> {
                //跳到发产品页面
                guiDialog.dismiss()
                startFragment(getString(R.string.radio_publish_product),
                        PublishProductListFragment::class.java)
            }

            else -> { //跳到商户信息完善页面
                guiDialog.dismiss()
                AuthCompanyAct.start(mBaseActivity)
            }
        }
    }

    companion object {

        /**
         * Request code passed to WantFragment.start and checked in onActivityResult.
         */
        @JvmStatic
        val REQ_FOR_WANT = 0x65
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to the want request reloads, with true.
        if (requestCode == REQ_FOR_WANT && resultCode == Activity.RESULT_OK) {
            presenter.loadData(true)
        }
    }


    /**
     * 初始化新手引导
     */
    private fun initGuide() {

        // Runs only while the "CreditFragKT" int in "NewbieGuide" preferences is 0, which is also
        // its value when the key is absent.
        val shared = mBaseActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)

        if (shared.getInt("CreditFragKT", 0) == 0) {
            // Scrolls to the top and posts the rest, so the header is laid out before its window
            // position is read.
            recycler.scrollToPosition(0)
            recycler.post {
                val view: View = mHeadHolder.itemView.findViewById(cn.tanpinhui.R.id.tv_credit)


                val position = IntArray(2)
                view.getLocationInWindow(position)
                // Spans the full width. Its top is three quarters of tv_credit's window y, and its
                // height is the view's measured height. For example, y 400 and height 60 give top
                // 300 and bottom 360.
                val one  = RectF()
                with(one) {
                    left = 0f
                    right = DensityUtils.getDisplayMetrics().widthPixels.toFloat()
                    top = position[1] * 3 / 4f
                    bottom = top + view.measuredHeight
                }
                // Copies one, then runs from one's bottom to the screen bottom.
                val two = RectF(one)
                with(two) {
                    top = one.bottom
                    bottom = DensityUtils.getDisplayMetrics().heightPixels.toFloat()
                }
                com.app.hubert.guide.NewbieGuide.with(this@CreditFragment)
                        .setLabel("CreditFragKT")
                        .setOnGuideChangedListener(object : com.app.hubert.guide.listener.OnGuideChangedListener {

                            override fun onShowed(controller: com.app.hubert.guide.core.Controller?) {
                                Logger.d("onShowed:   显示了")
                                //页面已隐藏但引导仍在显示时，移除引导
                                if (isHidden) {
                                    Logger.d("onShowed:  隐藏了")
                                    // Removing the guide and resetting its label lets it show
                                    // again later.
                                    controller?.remove()
                                    com.app.hubert.guide.NewbieGuide.resetLabel(mBaseActivity, "CreditFragKT")
                                }

                            }

                            override fun onRemoved(controller: com.app.hubert.guide.core.Controller?) {
                            }

                        })
                        .setOnPageChangedListener(object : com.app.hubert.guide.listener.OnPageChangedListener {
                            override fun onPageChanged(page: Int) {
                                when (page) {
                                    0 -> {
                                    }
                                    1 -> {
                                        // Moving to the second page scrolls by a quarter of
                                        // tv_credit's window y, for example 100 px when y is 400.
                                        recycler.smoothScrollBy(0, position[1] / 4)
                                    }
                                }
                            }
                        })
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                .addHighLight(mHeadHolder.itemView.findViewById<View>(cn.tanpinhui.R.id.seek_bar),
                                        com.app.hubert.guide.model.HighLight.Shape.CIRCLE, BottomGuide(R.drawable.ic_guide_credit1)))
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                .addHighLight(one, com.app.hubert.guide.model.HighLight.Shape.OVAL, BottomGuide(R.drawable.ic_guide_credit2)))
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                .addHighLight(two, TopGuide(R.drawable.ic_guide_credit3)))
                        .show()

            }
        }
    }


}
