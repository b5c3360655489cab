/*
 * Builds and drives the credit tab's header. It inflates the header layout once and sends taps on
 * its quota, receive, question and error views to pages or to the two callbacks. It shows one of
 * three containers (started, not started, error), each state set by toggling the other two.
 * showCreditData turns the credit limit into a 万/亿 figure, fills the rating and credit lines, and
 * animates the seek bar toward autoCredit out of maxCredit. The animator reads currentProgress,
 * which animateProgress sets first; destroy cancels the animator.
 */
package com.zalletia.hobay.function.credit2.header

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.source.NumStrInfo
import com.zalletia.hobay.function.credit2.CreditFragment
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment
import com.zalletia.hobay.function.webview.WebViewFragment
import com.zalletia.hobay.function.webview.WebViewUrls
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import kotlinx.android.synthetic.main.item_credit_header.view.*
import java.util.Locale

class CreditHeadHolderKT(val host: CreditFragment) {
    /**
     * Inflated with the application context and no parent, so the root's layout parameters in the
     * XML are not applied here.
     */
    val itemView = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_credit_header, null)

    /**
     * Runs from 0 to 1; each frame scales currentProgress by that fraction, so the bar climbs from
     * 0 to its target.
     */
    var anim: ValueAnimator = ObjectAnimator.ofFloat(0f, 1f)
    val duration: Long = 600

    var errorClick: (() -> Unit)? = null
    var receiveClick: (() -> Unit)? = null

    /**
     * Dispatches by view id; while errorClick or receiveClick is null, a tap on its view does
     * nothing.
     */
    private val onCLick = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.shadow, R.id.tv_credit_quota -> host.baseActivity?.let { CBPSurplusFragment.start(it) }
                R.id.tv_receive -> receiveClick?.invoke()
                R.id.iv_question, R.id.iv_question2 -> {
                    WebViewFragment.start(host.baseActivity, WebViewUrls.CREDIT_DETAIL, "详情")
                }
                R.id.cl_error -> errorClick?.invoke()
            }
        }
    }

    init {
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            // For example, a currentProgress of 80 at fraction 0.5 gives 40; a negative result is
            // clamped to 0.
            val process = (currentProgress * (it.animatedValue as Float)).toInt()
            itemView.seek_bar.setCurProcess(if (process < 0) 0 else process)
        }
        arrayOf(itemView.tv_credit_quota, itemView.shadow,
                itemView.tv_receive, itemView.cl_error, itemView.iv_question, itemView.iv_question2)
                .forEach { it.setOnClickListener(onCLick) }
    }

    private var currentProgress: Int = 0

    //产品评级
    private fun getCreditLevel(level: Int?): String? {
        var str = ""
        when (level) {
            1 -> str = "A级"
            2 -> str = "B级"
            3 -> str = "C级"
            else -> return null
        }
        return str
    }

    //信用等级
    private fun getCreditGrade(level: Int?): String? {
        var str = ""
        when (level) {
            1 -> str = "信誉较差"
            2 -> str = "信誉中等"
            3 -> str = "信誉良好"
            4 -> str = "信誉优秀"
            5 -> str = "信誉极好"
            else -> return null
        }
        return str
    }

    /**
     * Null gives 0.0 with no unit, and values below 10000 stay as they are. Values from 10000 up
     * are cut down, not rounded, to two decimals in 万: 123456 gives 12.34 万. From 100000000 up the
     * unit is 亿: 250000000 gives 2.5 亿.
     */
    private fun getFormatNumber(num: Double?): NumStrInfo {
        val info = NumStrInfo()
        if (num == null) {
            info.num = 0.0
            return info
        }
        info.num = num
        if (num >= 100000000) {
            info.num = Math.floor(1.0 * num / 100000000 * 100) / 100
            info.unit = "亿"
            return info
        }
        if (num < 10000) return info
        info.num = Math.floor(1.0 * num / 10000 * 100) / 100
        info.unit = "万"
        return info
    }

    /**
     * 动画
     * max: totalCredit
     * process: autoCredit
     */
    private fun animateProgress(max: Double, process: Int) {
        // The duration is proportional to process/max, capped at 600 ms. With max 1000 and process
        // 500 it runs 300 ms; with max ≤ 0 or a negative ratio it runs 0 ms.
        currentProgress = process
        // A running animation is cancelled first, so the new target replaces the old one rather
        // than competing with it.
        if (anim.isRunning) anim.cancel()
        var percent = 0.0
        if (max <= 0) {
            percent = 0.0
        } else {
            val p = 1.0 * process / max
            percent = if (p < 0) 0.0 else p
        }
        var t = (duration * percent).toLong()
        if (t > duration) t = duration
        anim.duration = t
        anim.start()
    }

    //圆圈移动到某一处
    private fun seekTo(totalCredit: Double, processCredit: Double) {
        // Both values are cut to Int, and the max is only set when it changes.
        if (itemView.seek_bar.maxProcess != totalCredit.toInt()){
            itemView.seek_bar.setMaxProcess(totalCredit.toInt())
        }
        animateProgress(totalCredit ,processCredit.toInt())
    }


    /**
     * 显示错误状态
     */
    fun showError() {
        setGone(true, itemView.cl_start)
        setGone(true, itemView.cl_un_start)
        setGone(false, itemView.cl_error)
    }

    /**
     * 初始化状态
     */
    fun initData(info: RspCreditInfo?) {
        setGone(false, itemView.cl_un_start)
        setGone(true, itemView.cl_start)
        setGone(true, itemView.cl_error)
        setCreditAndLevel(info)
    }

    private fun setCreditAndLevel(info: RspCreditInfo?) {
        setGone(false, itemView.ll_credit)
        val level = getCreditLevel(info?.productLevel)
        if (TextUtils.isEmpty(level)) itemView.tv_rating.text = Html.fromHtml(host.getString(R.string.red_br_333, "无", "产品评级"))
        else itemView.tv_rating.text = Html.fromHtml(host.getString(R.string.red_br_333, level, "产品评级"))
        val grade = getCreditGrade(info?.creditGrade)
        // A null or zero score, or an unknown grade, shows "未认证". Otherwise the Double is printed
        // as is, so 85 appears as "85.0", followed by the grade.
        if (info?.creditScore == null || info.creditScore == 0.toDouble() || TextUtils.isEmpty(grade))
            itemView.tv_credit.text = Html.fromHtml(host.getString(R.string.red_br_333, "未认证", "信誉"))
        else itemView.tv_credit.text = Html.fromHtml(host.getString(R.string.red_br_333, info.creditScore.toString(), "$grade"))
    }

    /**
     * With no info, the rating reads "无" and the credit reads "未认证".
     */
    fun initUnStart() = initData(null)

    fun onError(info: RspCreditInfo?) {
        setInVisible(true, itemView.cl_start)
        setGone(true, itemView.cl_un_start)
        setGone(true, itemView.cl_error)
        setCreditAndLevel(info)
    }

    /**
     * 显示信息
     */
    fun showCreditData(data: RspCreditInfo?) {
        setGone(false, itemView.cl_start)
        setGone(true, itemView.cl_un_start)
        setGone(true, itemView.cl_error)
        // A null limit counts as 0, shown as "0.00" with no unit.
        val formatNumber = getFormatNumber(data?.creditLimit ?: 0.0)
        if (TextUtils.isEmpty(formatNumber.unit)) {
            setGone(true, itemView.tv_wan)
        } else {
            setGone(false, itemView.tv_wan)
            itemView.tv_wan.text = formatNumber.unit
        }

        // The Locale is fixed so the decimal separator is always a point.
        itemView.tv_credit_quota.text = String.format(Locale.CHINA, "%.2f", formatNumber.num)

        val lastEmendationTime = data?.assessmentTime //上一次评估时间
        if (data == null || lastEmendationTime == null) {
            setInVisible(true, itemView.evaluation_time)
        } else {
            lastEmendationTime.toLong()
            setInVisible(false, itemView.evaluation_time)
            val toStringHMS = DateUtils.formatDate(lastEmendationTime, "yyyy-MM-dd") ?: ""
            itemView.evaluation_time.text = "评估时间\n$toStringHMS"//yyyy-MM-dd
        }
        setCreditAndLevel(data)
        if (data == null) return
        // Posted so the seek bar has been laid out before its max is set and it animates. Null
        // data returns earlier and leaves the bar as it was.
        itemView.post { seekTo(data.maxCredit, data.autoCredit) }//圆圈移动到某一处
    }

    fun destroy() {
        if (anim.isRunning) anim.cancel()
    }

    fun showTips(isShowPercent: Boolean, text: String?) {
        // The tip text is only written when it is shown.
        setGone(!isShowPercent, itemView.tv_tips)
        if (isShowPercent) itemView.tv_tips.text = text
    }

    fun setBottomTip(tips: String) {
        setGone(false, itemView.tv_bottom_tips)
        itemView.tv_bottom_tips.text = tips
    }


}
