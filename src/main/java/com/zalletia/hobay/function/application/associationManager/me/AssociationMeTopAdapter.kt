/*
 * Binds two kinds of association list rows into one shared row layout, choosing the binding by
 * each item's itemType. convert passes every row to convertEntity, which casts the item to the
 * data class for its type and fills the avatar, two text lines and a formatted price. It then
 * calls setStatus to show a review-state label with an icon. Each item must carry itemType JOIN or
 * RECRUIT and be the matching data class, or the cast throws.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class AssociationMeTopAdapter(data: MutableList<MultiItemEntity>?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object Factory {
        /**
         * Item type values; init registers both with the same layout, so the two types differ only
         * in which fields are bound.
         */
        val JOIN = 0
        val RECRUIT = 1
    }

    init {
        addItemType(JOIN, R.layout.item_association_me)
        addItemType(RECRUIT, R.layout.item_association_me)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        convertEntity(helper, item)
    }

    protected fun convertEntity(holder: BaseViewHolder?, entity: MultiItemEntity?) {
        // A null holder or item leaves the row unbound.
        if (holder == null || entity == null) return
        val ivHead = holder.getView<CircleImageView>(R.id.ivHead)
        when (entity.itemType) {
            // 我加入的
            JOIN -> {
                // JOIN rows must be MyRecruitByStatus; tv1 shows the nickname and tv2 the company
                // name.
                val entity = entity as MyRecruitByStatus
                setStatus(holder, entity.status)
                ImageLoader.loadImage(ivHead, entity.headPortrait)
                holder.setText(R.id.tv1, entity.nickname)
                val tv2 = holder.getView<TextView>(R.id.tv2)
                // Rows are recycled, so VISIBLE is set again whenever a company name is present;
                // otherwise a row hidden for an earlier item would stay hidden.
                if (TextUtils.isEmpty(entity.companyName)) tv2.visibility = View.GONE else {
                    tv2.visibility = View.VISIBLE
                    holder.setText(R.id.tv2, entity.companyName)
                }
                PriceUtils.setPriceText(PriceUtils.formatPrice(entity.price), holder.getView<TextView>(R.id.tvPrice))
            }
            // 我发布的
            RECRUIT -> {
                // RECRUIT rows must be MyJoinAaaociation; here the company name goes in tv1 and
                // the name in tv2, the reverse of JOIN.
                val entity = entity as MyJoinAaaociation
                // 状态 1待审核 2审核通过 3审核失败
                setStatus(holder, entity.status)
                ImageLoader.loadImage(ivHead, entity.logo)
                val tv1 = holder.getView<TextView>(R.id.tv1)
                if (TextUtils.isEmpty(entity.companyName)) tv1.visibility = View.GONE else {
                    tv1.visibility = View.VISIBLE
                    holder.setText(R.id.tv1, entity.companyName)
                }
                holder.setText(R.id.tv2, entity.name)
                PriceUtils.setPriceText(PriceUtils.formatPrice(entity.price), holder.getView<TextView>(R.id.tvPrice))
            }
        }


    }


    fun setStatus(helper: BaseViewHolder, status: Int) {
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        // Only 1 and 2 have their own label; any other value, such as 3 or 0, shows the rejected
        // text and error icon. Each branch sets both the text and the left drawable, so a recycled
        // row never keeps the previous status.
        when (status) {
            1 -> {
                tvStatus.text = "待审核"
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_review_ing_small, 0, 0, 0)
            }
            2 -> {
                tvStatus.text = "已通过"
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_small, 0, 0, 0)
            }
            else -> {
                tvStatus.text = "已拒绝"
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_error, 0, 0, 0)
            }
        }
    }

}
