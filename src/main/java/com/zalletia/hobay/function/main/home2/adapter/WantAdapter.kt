/*
 * Renders one home-feed block that holds a nested RecyclerView of company wants. refresh stores
 * the list from Home2Bean, and the outer adapter then reports a single block when that list is
 * non-empty. Binding the block either builds the inner adapter once or tells it to redraw. The
 * inner adapter reads the same data field, so both adapters stay in step without a copy. Each
 * inner row binds text, avatar, chat and profile clicks, plus a one-line flow of purchase tags
 * made by createTagView.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.CompanyWantResp
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.huanBusiness.market.MarketFrag
import com.zalletia.hobay.function.huanBusiness.widget.MyFlowLayout
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

class WantAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_want, parent, false)
        )
    }

    /**
     * Each bind re-attaches the "more" click, which opens MarketFrag only after checkLogin passes,
     * then sets up or refreshes the nested list.
     */
    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val rv = holder.getView<RecyclerView>(R.id.rv)

        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            if (baseActivity.checkLogin()) {
                baseActivity.startFragment("销售匹配", MarketFrag::class.java)
            }
        }

        // A null adapter marks a RecyclerView that is not set up yet. Calling initAdapter again on
        // a reused view would add another TopDrawDecoration each time.
        val adapter = rv.adapter
        if (adapter == null) {
            initAdapter(rv)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows one block when data holds at least one entry; null or empty data gives zero items and
     * hides the section.
     */
    override fun getItemCount(): Int {
        return if (data?.isNotEmpty() == true) 1 else 0
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private var data: List<CompanyWantResp>? = null

    /**
     * Only stores the new list. The inner list redraws the next time onBindViewHolder runs and
     * calls notifyDataSetChanged.
     */
    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        data = bean.companyWants
    }

    private fun initAdapter(rv: RecyclerView) {
        rv.isNestedScrollingEnabled = false
        // Gives 13dp of top spacing with position 0 to the decoration, whose shouldDrawTop answers
        // true for every row.
        rv.addItemDecoration(TopDrawDecoration(0, 13.getDp()))
        rv.adapter = object : RecyclerView.Adapter<BViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
                return BViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_home_want_item, parent, false)
                )
            }

            override fun onBindViewHolder(holder: BViewHolder, position: Int) {
                val info = data!![position]
                holder.setText(R.id.tv_name, info.nickname)
                holder.setText(R.id.tv_company, info.companyName)
                holder.setText(R.id.tv_desc, info.content)

                val chat = holder.getView<View>(R.id.tv_chat)
                // The user id as a string is both the chat target and the tag key checked below.
                val childId = info.userId.toString()
                chat.setOnClickListener {
                    if (baseActivity.checkLogin()) ChatAct.start(chat.context, childId)
                }
                holder.itemView.setOnClickListener {
                    FriendDataFrag.start(info.userId, baseActivity)
                }

                ImageLoader.loadImage(holder.getView<ImageView>(R.id.iv_header), info.headPortrait)

                val fl = holder.getView<MyFlowLayout>(R.id.fl)
                fl.setMaxLin(1)

                // Rebuild the tags only when the row is bound to a different user
                val oldChild = fl.tag
                // Example: a row first bound to userId 42 gets tag "42". Binding it to 42 again
                // keeps its views, while binding it to 7 clears them and adds one view per
                // purchaseList entry, or none if that list is null.
                if (!TextUtils.equals(oldChild?.toString(), childId)) {
                    fl.removeAllViews()
                    fl.tag = childId
                    info.purchaseList?.forEach {
                        fl.addView(createTagView(fl.context, it))
                    }
                }
            }

            override fun getItemCount(): Int {
                return data?.size ?: 0
            }
        }
    }

    /**
     * Builds one single-line tag at least 45dp wide and 32dp high, with a 10dp right margin that
     * spaces the tags in the flow.
     */
    private fun createTagView(context: Context, title: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(ContextCompat.getColor(App.getInstance(), R.color.login_gray))
            text = title
            minWidth = 45.getDp()
            setSingleLine()
            setPadding(10.getDp(), 0, 10.getDp(), 0)
            setBackgroundResource(R.drawable.shape_white_corner_r100)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.getDp()).apply {
                rightMargin = 10.getDp()
            }
        }
    }
}
