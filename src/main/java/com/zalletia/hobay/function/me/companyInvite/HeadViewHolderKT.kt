/*
 * Builds the header of the invite ranking screen: a reward line, a nested ranking list and a share
 * button. The constructor inflates the layout and wires the RecyclerView to an empty
 * HeadViewHolderAdapterKT. setData then fills the reward text and replaces the adapter's list, so
 * it may only be called after construction. A tap on the share button does nothing unless the
 * activity's login check passes. After that check it opens a ShareDialog whose link carries the
 * current user's id.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SpanTextBuilder
import com.zalletia.hobay.utils.UserInfoUtils

class HeadViewHolderKT(parent: View, baseActivity: BaseActivity) {
    val mContext: Context
    val itemView: View
    val tv5: TextView
    val tv7: TextView
    val rv: RecyclerView
    lateinit var adapter: HeadViewHolderAdapterKT


    init {
        mContext = parent.getContext()
        val from = LayoutInflater.from(App.getInstance())
        // The layout is inflated against parent's own parent but not attached, so the caller must
        // add itemView. That parent must be a ViewGroup, or the cast throws.
        itemView = from.inflate(R.layout.item_companyinvite_top, parent.parent as ViewGroup, false)
        tv5 = itemView.findViewById(R.id.tv5)
        tv7 = itemView.findViewById(R.id.tv7)
        rv = itemView.findViewById(cn.tanpinhui.R.id.rv)
        // The adapter starts with null data, so the list stays empty until setData runs.
        adapter = HeadViewHolderAdapterKT(null)
        rv?.adapter = adapter
        rv?.layoutManager = (LinearLayoutManager(mContext))
        rv.isNestedScrollingEnabled = false
        rv.isFocusableInTouchMode = false
        rv.requestFocus()
        tv7.setOnClickListener {
            // Returns silently when the login check fails, and then no dialog is shown.
            if (!baseActivity.checkLogin()) return@setOnClickListener
            // bindUserId ties the shared page to the inviting user.
            val url = AppConfig.H5_BASE_URL + "no_together_three?bindUserId=" + UserInfoUtils.getInstance().userId
            val shareBean = ShareBean(url, "好友邀您领取不花钱的秘诀~", "不花钱得好货，想想就激动！一个让老板无法抗拒的秘密~", null, baseActivity)
            shareBean.icon = R.drawable.ic_companyinvite_share
            val shareDialog = ShareDialog(baseActivity).setShareBean(shareBean)
            shareDialog.show()
        }
    }

    fun setData(data: InviteRankingResp) {
        // Joins the label, the cbp amount formatted by PriceUtils and the unit into one styled
        // text, with the accent colour call placed after the amount.
        val contentBuilder = SpanTextBuilder
                .from(mContext, "单次邀请奖励")
                .append(PriceUtils.formatPrice(data.cbp))
                .setForegroundColor(mContext.resources.getColor(R.color.color_fa8e6a))
                .append("易贝券").build()
        tv5.text = contentBuilder
        // setNewData replaces the whole list, so repeated calls do not add up rows.
        adapter.setNewData(data.inviteRankings)
    }
}
