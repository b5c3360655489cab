/*
 * Binds SupermarketBean rows to a list item layout and routes clicks on the row and its two
 * buttons to different screens. convert hands every item to bindItem. The host must call
 * bindItemClickListener and bindItemChildClickListener with its activity to install the click
 * handlers. The constructor's type decides whether status, count and button views are changed at
 * all. memberStatus picks the status text and colour, and storageType 1 overrides that choice.
 */
package com.zalletia.hobay.function.supermarket.home

import android.widget.ImageView
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.supermarket.apply.CheckBean
import com.zalletia.hobay.function.supermarket.apply.CheckFragment
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT
import com.zalletia.hobay.function.supermarket.invite.InvitedMarketApplyFrag
import com.zalletia.hobay.function.supermarket.member.manage.MemberManageFrag
import com.zalletia.hobay.utils.PriceUtils2
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class SupermarketHomeAda(val type: Int) : BaseQuickAdapter<SupermarketBean, BaseViewHolder>(R.layout.item_supermarket_home) {
    override fun convert(helper: BaseViewHolder, item: SupermarketBean?) {
        bindItem(helper, item)
    }

    fun bindItemChildClickListener(act: BaseActivity) {
        // Child clicks come only from the views that bindItem registers. If getItem returns null
        // for a position, the tap does nothing.
        setOnItemChildClickListener { adapter, view, position ->
            getItem(position)?.let {
                when (view.id) {
                    R.id.btn_left -> {
                        MemberManageFrag.start(act, it.id)
                    }
                    R.id.btn_right -> {
                        // For storageType 1 rows, bindItem hides btn_right. If it is tapped
                        // anyway, a tip dialog is shown and no screen is opened.
                        if (it.storageType == 1) {
                            TipDialog(act).setDialogTitle("请前往PC端商家后台审核，地址：\nhttp://merchant-admin.example").show()
                        } else {
                            // Any memberStatus other than 4 goes to the check screen with a
                            // CheckBean built from the row.
                            if (it.memberStatus == 4) {//已邀请
                                InvitedMarketApplyFrag.start(act, it.id)
                            } else {
                                val temp = CheckBean().also { bean ->
                                    bean.id = it.id
                                    // isNew is true only for status -1; for example, -1 gives true
                                    // and 2 gives false.
                                    bean.isNew = (it.memberStatus == -1)
                                    bean.reason = it.reason
                                }
                                CheckFragment.start(act, temp)
                            }
                        }
                    }
                }
            }
        }
    }

    fun bindItemClickListener(act: BaseActivity) {
        setOnItemClickListener { adapter, view, position ->
            getItem(position)?.let {
                SupermarketInfoFragKT.start(act, it.id)
            }
        }
    }

    protected fun bindItem(helper: BaseViewHolder, bean: SupermarketBean?) {
        // A null item returns before any view is changed, so the row keeps whatever it showed
        // before.
        bean ?: return
        helper.getView<TextView>(R.id.tv_title).also {
            it.setCompoundDrawablesWithIntrinsicBounds(bean.openStatusDrawable, 0, 0, 0)
            bean.timeStoarge(helper.getView(R.id.tv_time))
        }
        helper.setText(R.id.tv_name, bean.nickname)
            .setText(R.id.tv_company, bean.companyName)
            .setText(R.id.tv_number, "商品 ${PriceUtils2.formatCount(bean.productNum)}")
            .setText(R.id.tv_title, bean.title)
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), bean.coverImageUrl)
        ImageLoader.loadHeadImage(helper.getView(R.id.iv_header), bean.headPortrait)
        // For any other type, tv_state, tv_count and both buttons keep the text and visibility
        // they already had.
        if (type == 2) {
            setGone(true, helper.getView<View>(R.id.tv_count), helper.getView<View>(R.id.btn_left))
            // Only status 1 sets gone to false. For -1, 2 and 4 the texts and colour are still
            // applied, but the setGone calls at the end hide tv_state and btn_right.
            var gone = true
            // Only status 2 picks FF1212; every other branch yields FF7334.
            val colorRes = when (bean.memberStatus) {
                -1 -> {
                    helper.setText(R.id.tv_state, "审核中")
                        .setText(R.id.btn_right, "查看结果")
                    R.color.FF7334
                }
                1 -> {
                    gone = false
                    R.color.FF7334
                }
                2 -> {
                    helper.setText(R.id.tv_state, "未通过")
                        .setText(R.id.btn_right, "查看结果")
                    R.color.FF1212
                }
                4 -> {
                    helper.setText(R.id.tv_state, "受邀中")
                        .setText(R.id.btn_right, "查询详情")
                    R.color.FF7334
                }
                else -> {
                    R.color.FF7334
                }
            }
            // The colour resource is turned into a colour value through a view's context, because
            // setTextColor takes a colour value rather than a resource id.
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(helper.getView<TextView>(R.id.tv_title).context, colorRes))
            // Example: storageType 1 with memberStatus 1 turns gone back to true. tv_state and
            // btn_right are hidden and btn_left is shown. tv_count is shown only when signNum is
            // above zero.
            if (bean.storageType == 1) {
                helper.setText(R.id.tv_count, bean.sign)
                    .setText(R.id.btn_right, "商超商品管理")
                    .setText(R.id.tv_state, "")
                setGone(bean.signNum <= 0, helper.getView<View>(R.id.tv_count))
                setGone(false, helper.getView<View>(R.id.btn_left))
                gone = true
            }
            helper.setGone(R.id.tv_state, gone)
            helper.setGone(R.id.btn_right, gone)
        }
        // Both buttons are registered on every bind so that bindItemChildClickListener receives
        // their clicks, whatever the type.
        helper.addOnClickListener(R.id.btn_left, R.id.btn_right)
    }
}
