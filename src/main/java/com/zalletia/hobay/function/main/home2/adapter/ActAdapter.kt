/*
 * Renders a single home-screen card for one activity from Home2Bean.actInfo, laid out by a vlayout
 * LinearLayoutHelper. refresh stores the data, and getItemCount reports one item when data is
 * present and zero otherwise, so the card vanishes when actInfo is null. onBindViewHolder sets the
 * static content only behind an updateTagIfChanged check, but it recomputes the remaining-time
 * label on every bind.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.application.act.list.ActListFragment
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader

class ActAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Holds the latest actInfo and is replaced only by refresh.
     */
    private var data: ActInfoResponse? = null

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_act, parent, false))
    }

    override fun getItemCount(): Int {
        return if (data == null)
            0
        else
            1
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        data = bean.actInfo
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val tv_title = holder.findViewById<TextView>(R.id.tv_title)
        // The title, image, texts and click listener are set only when updateTagIfChanged returns
        // true for tv_title and data's string form. The time label further down sits outside this
        // check.
        if (updateTagIfChanged(tv_title, data?.toString())) {
            tv_title.setText(R.string.act)
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_act, 0, 0, 0)

            // Only the first promotion image is used. When the list is empty or null, iv_pic is
            // left with whatever it showed before.
            val size = data?.promotionImages?.size ?: 0
            if (size > 0) {
                val iv_pic = holder.findViewById<ImageView>(R.id.iv_pic)
                val url = data?.promotionImages?.getOrNull(0)?.imageUrl
                ImageLoader.loadImage(iv_pic, url)
            }

            holder.setText(R.id.tv_act_title, data?.title)
            holder.setText(R.id.tv_fire, data?.heatNum.toString())

            val tv_number = holder.findViewById<TextView>(R.id.tv_number)
            // Missing counts fall back to 0. For example, count 12 and totalCount 50 render
            // "12/50" in the orange span after the grey label.
            tv_number.text = Html.fromHtml("<font color=#999999>报名人数 </font><font color=#ff4b00>${data?.count
                    ?: 0}/${data?.totalCount ?: 0}</font>")

            // If data is null when tapped, the detail screen is started with id 0L.
            holder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.iv_pic -> ActInfoFragment.start(baseActivity, data?.id ?: 0L)
                        R.id.tv_more -> ActListFragment.start(baseActivity)
                    }
                }
            }, R.id.iv_pic, R.id.tv_more)

        }
        val tv_time = holder.findViewById<TextView>(R.id.tv_time)
        // An isOver of 1 wins over endTime, even if endTime is still in the future.
        if (data?.isOver == 1) {//已过期
            tv_time.setText(R.string.registration_time_has_passed)
        } else {
            // A missing endTime counts as 0, which makes leftTime negative and shows the
            // passed-time text.
            val leftTime = (data?.endTime ?: 0L) - System.currentTimeMillis()
            if (leftTime > 0) {
                val dateBean = DateUtils.getDiffDate(System.currentTimeMillis(), data?.endTime ?: 0L)
                // Each unit is rounded up by adding 1. When day is 2 the label reads 3天, and when
                // day is 0 and hour is 3 it reads 4时. When day, hour and minute are all 0, the
                // passed-time text is shown even though leftTime is still positive.
                val text = if (dateBean.day > 0L) {
                    "${dateBean.day + 1}天"
                } else if (dateBean.hour > 0L) {
                    "${dateBean.hour + 1}时"
                } else if (dateBean.minute > 0L) {
                    "${dateBean.minute + 1}分钟"
                } else {
                    tv_time.setText(R.string.registration_time_has_passed)
                    // The return leaves onBindViewHolder, which skips the HTML assignment below;
                    // nothing else follows it.
                    return
                }
                tv_time.text = Html.fromHtml("<font color=#999999>剩余 </font><font color=#ff4b00>$text</font>")
            } else {
                tv_time.setText(R.string.registration_time_has_passed)
            }
        }


    }

}
