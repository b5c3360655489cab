/*
 * Shows the home screen's single delegation card in a vlayout linear section, using the delegation
 * that refresh takes from a Home2Bean. A row exists only while that delegation is non-null.
 * onBindViewHolder rebuilds the static views and click targets only when updateTagIfChanged
 * reports a new string form of the delegation. It recomputes the remaining-time text on every bind
 * because that text depends on the clock.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.DelegationResp
import com.zalletia.hobay.function.handelsdelegation.deallist.DealMainActivity
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlin.math.roundToInt

class DelegationAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Set only by refresh; while it is null the section has no row.
     */
    private var delegation: DelegationResp? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_delegation, parent, false))
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        var tvTitle = holder.getView<TextView>(R.id.tv_title)
        // The delegation's toString acts as the change key, so an unchanged delegation skips
        // rebinding the static views and the click listener.
        if (updateTagIfChanged(tvTitle, delegation?.toString())) {
            tvTitle.setText(R.string.goods_team)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_delegation, 0, 0, 0)

            ImageLoader.loadImage(holder.getView<ImageView>(R.id.iv_pic), delegation?.coverImage)
            holder.setText(R.id.tv_delegation_title, delegation?.title)
                    .setText(R.id.tv_fire, delegation?.heat?.toString())

            // A null or zero matchingDegree hides all three match views; any other value, such as
            // 85, is shown as "85%".
            val matchingDegree = delegation?.matchingDegree ?: 0
            if (matchingDegree == 0) {
                holder.setVisible(false, R.id.match, R.id.tv_match, R.id.t_match)
            } else {
                holder.setVisible(true, R.id.match, R.id.tv_match, R.id.t_match)
                holder.setText(R.id.tv_match, String.format("%d%%", delegation?.matchingDegree))
            }

            // Amounts are divided by 10000 and rounded up, so 123456 becomes ceil(12.3456) = 13
            // and shows as "13万"; a null amount shows "0万".
            holder.setText(R.id.tv_desc_1, buildHighlightText((Math.ceil((delegation?.totalAmoun
                    ?: 0.0) / 10000).roundToInt()).toString() + "万", "商品总额"))
                .setText(R.id.tv_desc_2, buildHighlightText((Math.ceil((delegation?.purchasingAbility
                    ?: 0.0) / 10000).roundToInt()).toString() + "万", "采购能力"))

            // tv_more opens the list screen; the other four views open this delegation's detail by
            // id and do nothing while delegation is null.
            holder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.tv_more -> DealMainActivity.start(baseActivity)


                        R.id.iv_pic, R.id.tv_desc_1, R.id.tv_desc_2, R.id.tv_desc_3 ->
                            delegation?.let {
                                DealDetailActivity.start(baseActivity, (it.id)) }


                    }
                }
            }
            , R.id.iv_pic, R.id.tv_desc_1, R.id.tv_desc_2, R.id.tv_desc_3, R.id.tv_more)

        }
        //这个部分每次都需要更新
        val endTime = delegation?.endTime ?: 0L
        // A null endTime becomes 0, so middle is negative and the ended label is shown.
        val middle = endTime - System.currentTimeMillis()
        val dateDesc = if (middle <= 0) {
            "已结束"
        } else {
            val resultDate = DateUtils.diff(System.currentTimeMillis(), (endTime))
            // Days are bumped by one, so 2 days and some hours shows "3天"; less than a day with
            // any hours or minutes left shows "1天"; an all-zero diff counts as ended.
            if (resultDate.day != 0L) {
                (resultDate.day + 1).toString() + "天"
            } else if (resultDate.hour != 0L
                || resultDate.minute != 0L
            ) {
                "1天"
            } else {
                "已结束"
            }
        }

            holder.setText(R.id.tv_desc_3, buildHighlightText(dateDesc, "剩余时间"))


    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return if (delegation == null) 0 else 1
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        delegation = bean.delegation
    }

}
