/*
 * Shows the home screen's supermarket card from homeBean.supermarket as one row in a vlayout
 * linear section, or no row when that field is null. Binding is keyed on the string form of the
 * supermarket data. Only when updateTagIfChanged reports a change are the title, seller texts,
 * images and click listener set again.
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
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT
import com.zalletia.hobay.utils.PriceUtils2
import com.zalletia.hobay.utils.image.ImageLoader

class MarketAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_market, parent, false))
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {

        var tvTitle = holder.getView<TextView>(R.id.tv_title)
        val data = homeBean?.supermarket
        // Kotlin turns a null supermarket into the tag "null", so a switch to null still passes
        // the change check and then returns without touching the views.
        val tag = data.toString()
        if (updateTagIfChanged(tvTitle,tag)) {
            if(data==null){
                return
            }
            tvTitle.setText(R.string.supermarket)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_market, 0, 0, 0)

            holder.setText(R.id.tv_act_title, data.title)

                    .setText(R.id.tv_name, data.nickname)
                    .setText(R.id.tv_company, data.companyName)
                    .setText(R.id.tv_num, "商品 " + PriceUtils2.formatCount(data.productNum))
            ImageLoader.loadAvatar(holder.getView<ImageView>(R.id.iv_header), data.headPortrait)
            ImageLoader.loadImage(holder.getView<ImageView>(R.id.iv_pic), data.coverImageUrl)
            // The listener captures this bind's data, so clicks use the id seen here until a
            // changed tag rebinds; tv_more opens the supermarket home, and the other three open
            // this entry's info.
            holder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        R.id.tv_more -> SupermarketHomeActKT.start(baseActivity)
                        R.id.iv_pic,
                        R.id.tv_name,
                        R.id.tv_company -> SupermarketInfoFragKT.start(baseActivity, data.id)
                    }
                }
            }
                    , R.id.iv_pic, R.id.tv_more, R.id.tv_name, R.id.tv_company)
        }
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Same null check as the bind, so the row disappears when homeBean or its supermarket is
        // null.
        return if (homeBean?.supermarket == null) 0 else 1
    }
}
