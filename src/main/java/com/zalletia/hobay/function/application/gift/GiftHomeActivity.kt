/*
 * Lists the gifts of barter credit the user has received. The right-hand title button opens the
 * list of gifts sent, and the bottom button starts SendGiftActivity. The list is requested in
 * onStart, so it reloads each time the page becomes visible, including after a gift is sent.
 */
package com.zalletia.hobay.function.application.gift

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.gift.MyGiftList
import com.zalletia.hobay.function.application.gift.giftList.GiftListFragment
import com.zalletia.hobay.function.application.gift.sendGift.SendGiftActivity
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * 礼品: the gifts of barter credit the user has received; 送礼 sends one (SendGiftActivity, which
 * finds the receiver by phone or from the contacts, gift/contact), 礼品清单 lists those sent
 * (GiftListFragment). The list is loaded again each time the page comes back.
 */
class GiftHomeActivity : BaseActivity() {

    private val presenter = BasePresenter<GiftHomeActivity>()

    private val adapter = object : BaseQuickAdapter<MyGiftList.Gift, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: MyGiftList.Gift) {
            // Each row shows the sender, the remark, then the amount and date.
            helper.setText(R.id.tv_title, item.senderName)
            helper.setText(R.id.tv_desc, item.remark)
            // The amount and date are separated by two spaces. A null date result shows nothing
            // after the amount.
            helper.setText(R.id.tv_extra, PriceUtils.formatPrice(item.amount) + "  " + (DateUtils.formatDate(item.createTime, "yyyy-MM-dd") ?: ""))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_list_with_button

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.gift_lo)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // The title bar's right text opens GiftListFragment with the same title.
        findViewById<TextView>(R.id.tv_right).apply {
            setText(R.string.gift_list)
            setOnClickListener { startFragment(getString(R.string.gift_list), GiftListFragment::class.java) }
        }
        findViewById<TextView>(R.id.btn_next).apply {
            setText(R.string.send_gift)
            // No result is awaited here; the onStart reload picks up any change.
            setOnClickListener { startActivity(Intent(this@GiftHomeActivity, SendGiftActivity::class.java)) }
        }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // The adapter is attached through the shared showList helper.
        recycler.showList(adapter)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart. A null response passes null to setNewData, which empties the
        // list.
        presenter.request(presenter.api().queryMyGift(), BasePresenter.SuccessCallback2<MyGiftList> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the page from any context.
            context.startActivity(Intent(context, GiftHomeActivity::class.java))
        }
    }
}
