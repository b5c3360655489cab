/*
 * Shows a person's authentication summary from a RspAuthPersonalScsInfo passed in the fragment
 * arguments under "args_status", and lets the user open three sub-screens for the business card
 * photo, the emergency contact and the proof. configViews reads the arguments, stores them in info
 * and fills the views through getDateScs. The shared click listener does nothing until info is
 * set. Every sub-screen is started with REQ_FOR_SUB, and onActivityResult tells the results apart
 * by result code. It then normalises the returned status with convertStatus, relabels the matching
 * view through getStatusStr and writes the status back into info.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import cn.tanpinhui.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.credit2.auth.person.businesscard.CardPhotoAuth
import com.zalletia.hobay.function.credit2.auth.person.emergency.EmergencyFrag
import com.zalletia.hobay.function.credit2.auth.person.proof.ProofFrag
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setInVisible
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_auth_scs.*

class AuthScsFrag : BaseFragment() {

    // Set once in configViews and null when the arguments lack the data, which makes every click
    // show a toast instead of acting. onActivityResult changes its status fields in place.
    private var info: RspAuthPersonalScsInfo? = null

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return com.zalletia.hobay.R.layout.frag_auth_scs
    }

    override fun configViews() {

        // Runs on every global layout pass: when the root is taller than cl, v_bottom's height
        // grows by the gap so the bottom area fills the leftover space, e.g. root 1800 px and cl
        // 1500 px add 300 px.
        v_bottom.viewTreeObserver.addOnGlobalLayoutListener {
            val rootHeight = root.measuredHeight

            val bottomHeight = cl.measuredHeight
            val centerHeight = rootHeight - bottomHeight
            if (centerHeight > 0) {
                val lp = v_bottom.layoutParams?.apply { height += centerHeight }
                if (lp != null) {
                    v_bottom.layoutParams = lp
                }
            }
        }

        // The four views share one listener, which dispatches on view id.
        arrayOf<View>(iv_back, tv_card_photo, tv_contact, tv_proof).forEach { it.setOnClickListener(clickListener) }

        val info = arguments?.getParcelable<RspAuthPersonalScsInfo>("args_status")
        this.info = info

        // Without data the listeners stay attached, but the views keep their layout defaults and
        // iv_tag is not set.
        if (info == null) {
            ToastUtils.show("获取数据失败请重试")
            return
        }
        getDateScs(info)

        iv_tag.setImageResource(Environmental.getDrawResource("ic_authed_personal"))
    }

    // On Lollipop and later, content is drawn under a transparent status bar, so the back button
    // is pushed down by the status bar height and the background is 215 dp tall. On older versions
    // the root fits system windows instead, so the back margin is reset to 0 and the background
    // shrinks by the status bar height.
    private fun adjustStatusBar() {
        val window = activity?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT

            val lp1 = iv_back.layoutParams as? ViewGroup.MarginLayoutParams
            lp1?.topMargin = InputUtils.getStatusBarHeight()
            if (lp1 != null) {
                iv_back.layoutParams = lp1
            }

            val lpBg = v_bg.layoutParams
            lpBg?.height = getDp(215)
            if (lpBg != null) {
                v_bg.layoutParams = lpBg
            }

            root.clipToPadding = false
            root.fitsSystemWindows = false
            // Posts a relayout so the new background height is applied after the current layout
            // pass.
            v_bg.post {
                v_bg.requestLayout()
            }

        } else {
            val lp1 = iv_back.layoutParams as? ViewGroup.MarginLayoutParams
            lp1?.topMargin = 0
            if (lp1 != null) {
                iv_back.layoutParams = lp1
            }

            root.clipToPadding = true
            root.fitsSystemWindows = true

            val statusBarHeight = InputUtils.getStatusBarHeight()
            val lpBg = v_bg.layoutParams
            lpBg?.height = getDp(215) - statusBarHeight

            if (lpBg != null) {
                v_bg.layoutParams = lpBg
            }
        }
    }

    // Null text fields are shown as empty strings, and each status integer is turned into a label
    // through getStatusStr.
    fun getDateScs(date: RspAuthPersonalScsInfo) {
        ImageLoader.load(iv_head, date.headPortrait)
        tv_name_top.text = date.name ?: ""
        tv_name.text = date.name ?: ""
        tv_num.text = date.card ?: ""
        tv_sex.text = date.sex ?: ""
        tv_card_photo.text = getStatusStr(date.businessCardStatus)
        tv_contact.text = getStatusStr(date.contactStatus)
        tv_proof.text = getStatusStr(date.authorizationStatus)


        // setInVisible gets true only when all three statuses equal 2, the value getStatusStr
        // labels as verified.
        if (date.businessCardStatus == 2 && date.contactStatus == 2 && date.authorizationStatus == 2) {
            setInVisible(true, tv_tips)
        } else {
            setInVisible(false, tv_tips)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQ_FOR_SUB -> {
                // A result without an intent changes nothing; the -1024 default below marks a
                // missing status extra, which is ignored as well.
                data ?: return
                val status = data.getIntExtra("args_status", -1024)
                when (resultCode) {
                    102 -> {  // 紧急联系人
                        if (status != -1024) {
                            val convertStatus = convertStatus(status)
                            tv_contact.text = getStatusStr(convertStatus)
                            info?.contactStatus = convertStatus
                        }
                    }
                    103 -> {
                        if (status != -1024) {
                            val convertStatus = convertStatus(status)
                            tv_card_photo.text = getStatusStr(convertStatus)
                            info?.businessCardStatus = convertStatus
                        }
                    }
                    104 -> {  // 委托书
                        if (status != -1024) {
                            val convertStatus = convertStatus(status)
                            tv_proof.text = getStatusStr(convertStatus)
                            info?.authorizationStatus = convertStatus
                        }
                    }
                }
            }
        }
    }

    // Passes 0, 1, 2 and -1 through unchanged, while -3 and any other value become 0. Stored
    // statuses therefore stay within the four values getStatusStr labels distinctly.
    private fun convertStatus(status: Int) = when (status) {
        0 -> 0          // 未审核
        1 -> 1          // 审核中
        2 -> 2          //已审核
        -1 -> -1        //未通过
        -3 -> 0
        else -> 0       // 兜底
    }

    // Any status other than 1, 2 or -1 gets the same label as 0.
    private fun getStatusStr(status: Int) =
            when (status) {
                0 -> "未验证"
                1 -> "验证中"
                2 -> "已验证"
                -1 -> "未通过"
                else -> "未验证"
            }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // One request code serves all three sub-screens; onActivityResult tells them apart by the
    // result codes 102, 103 and 104.
    companion object {

        // 当前的requestCode用来获取横向联系人等的结果
        @JvmStatic
        val REQ_FOR_SUB = 101

    }

    // The fast-click check runs first, so a rapid repeat tap is dropped before the info check. The
    // info check also applies to the back button.
    private val clickListener = View.OnClickListener {
        val fastClickUtils = FastClickUtils.getInstance()
        if (fastClickUtils.isFastClick) {
            return@OnClickListener
        }

        if (info == null) {
            ToastUtils.show("获取数据失败, 请重试")
            return@OnClickListener
        }

        when (it.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.tv_contact -> EmergencyFrag.start(this, REQ_FOR_SUB)
            R.id.tv_card_photo -> CardPhotoAuth.start(this, REQ_FOR_SUB)
            R.id.tv_proof -> ProofFrag.start(this, REQ_FOR_SUB)
        }
    }

}
