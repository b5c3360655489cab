/*
 * Shows one invite ranking entry per row. Each row gets a striped background, a trophy icon for
 * the top three or a "No.n" label for the rest, a masked nickname, a formatted total and a head
 * image. Both the stripe and the rank come from the row's layoutPosition, not from any field of
 * the item, so the list must already be sorted by rank.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.companyinvite.InviteRanking
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

class HeadViewHolderAdapterKT(data: MutableList<InviteRanking>?) : BaseQuickAdapter<InviteRanking, BaseViewHolder>(R.layout.item_companyinvite_top_rv, data) {
    override fun convert(helper: BaseViewHolder?, item: InviteRanking?) {
        bindRanking(helper, item)
    }

    private fun bindRanking(holder: BaseViewHolder?, user: InviteRanking?) {
        if (holder == null || user == null) return
        // Even positions (0, 2, 4, ...) get the tinted colour and odd positions get white.
        if (holder.layoutPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.pr, mContext.resources.getColor(R.color.color_fbf4eb))
        } else {
            holder.setBackgroundColor(R.id.pr, mContext.resources.getColor(android.R.color.white))
        }
        val iv1 = holder.getView<ImageView>(R.id.iv1)
        val tvNo = holder.getView<TextView>(R.id.tvNo)
        // The first three ranks show an icon, the others their number
        when (holder.layoutPosition) {
            0 -> {
                holder.setImageResource(R.id.iv1, R.drawable.ic_companyinvited_rate1)
                show(iv1, tvNo)
            }
            1 -> {
                holder.setImageResource(R.id.iv1, R.drawable.ic_companyinvited_rate2)
                show(iv1, tvNo)
            }
            2 -> {
                holder.setImageResource(R.id.iv1, R.drawable.ic_companyinvited_rate3)
                show(iv1, tvNo)
            }
            else -> {
                // Every branch sets both views' visibility because rows are recycled. Otherwise a
                // row reused from the top three would keep its icon.
                iv1.visibility = View.GONE
                tvNo.visibility = View.VISIBLE
                // layoutPosition is zero-based, so position 3 shows "No.4".
                holder.setText(R.id.tvNo, "No." + (holder.layoutPosition + 1))
            }
        }
        // Masks the nickname to its first and last character: "abcde" shows "a***e", a
        // one-character name "a" shows "a***a", and an empty name shows only "***".
        holder.setText(cn.tanpinhui.R.id.tvName, user.nickName.take(1) + "***" + user.nickName.takeLast(1))
        holder.setText(cn.tanpinhui.R.id.tvNum, "累计获得" + PriceUtils.formatPrice(user.totalCbp) + "易贝券")

        ImageLoader.loadImage(holder.getView<ImageView>(cn.tanpinhui.R.id.ivHead), user.headPortrait)
    }

    /**
     * Shows the rank icon and hides the number label for the top three ranks.
     */
    fun show(iv1: ImageView, tvNo: TextView) {
        iv1.visibility = View.VISIBLE
        tvNo.visibility = View.GONE
    }

}
