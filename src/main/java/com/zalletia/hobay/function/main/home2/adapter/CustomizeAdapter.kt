/*
 * Shows a customizable picture block as one row of the home page list, present only when refresh
 * has supplied a non-empty customizes list. Each bind first fills a head image and a background
 * image from homeBean. It then builds the picture grid inside the fl container. The grid's layout
 * is picked by the first entry's imageTemplateId, and entry i is bound to the view whose id name
 * is iv followed by i. Each picture's click passes its data and baseActivity to
 * clickHelper.commonClick.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.DebugUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class CustomizeAdapter(itemViewType: Int) : HomeAdapter(itemViewType) {

    /**
     * Set by refresh. Its toString is the value handed to updateTagIfChanged before the grid is
     * rebuilt.
     */
    private var customizes: List<CustomizeResp>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_customize0,
                parent,
                false
            )
        );
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private fun placeholder() {
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        setCallback(holder)
        setCallBackAdapter(holder)
    }

    private fun setCallback(holder: BViewHolder) {
        // 活动图片
        run {
            val iv_act_pic = holder.getView<ImageView>(R.id.iv_act_pic)
            val b = homeBean?.homePic?.imageModelByHead
            // Hidden when the head image data is missing, though the load and the click listener
            // still run with the null value.
            setGone(b == null, iv_act_pic)
            ImageLoader.loadWithPlaceholder(iv_act_pic, b?.imageUrl, 0)
            iv_act_pic.setOnClickListener {
                clickHelper.commonClick(b, baseActivity)
            }
        }

        // 模块背景图片
        run {
            val iv_bg = holder.getView<ImageView>(R.id.iv_bg)
            val b = homeBean?.homePic?.backgroundByHead
            // Without background data, the view falls back to a white background behind the image
            // load.
            if (b == null) {
                iv_bg.setBackgroundColor(Color.WHITE)
            }
            ImageLoader.loadWithPlaceholder(iv_bg, b?.imageUrl, 0)
            iv_bg.setOnClickListener {
                clickHelper.commonClick(b, baseActivity)
            }

        }
    }

    private fun setCallBackAdapter(holder: BViewHolder) {

        val fl = holder.itemView.findViewById<ViewGroup>(R.id.fl)
        // rebuild the template only when the data has changed
        if (updateTagIfChanged(fl,customizes?.toString())) {
            fl.removeAllViews()
            // Non-null here because the row exists only when the list has entries, which also lets
            // first() succeed.
            val b = customizes!!
            // Any template id outside 1 to 8 returns after the container was cleared, leaving it
            // empty.
            val inflaterChild = when (b.first().imageTemplateId) {
                1 -> R.layout.item_home_customize1
                2 -> R.layout.item_home_customize2
                3 -> R.layout.item_home_customize3
                4 -> R.layout.item_home_customize4
                5 -> R.layout.item_home_customize5
                6 -> R.layout.item_home_customize6
                7 -> R.layout.item_home_customize7
                8 -> R.layout.item_home_customize8
                else -> return
            }
            val inflater = LayoutInflater.from(fl.context)
            val cl0 = inflater.inflate(inflaterChild, fl, false)
            fl.addView(cl0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            // Ids are resolved by name at run time. For example, entry 2 looks up the id named iv2
            // in this app's package.
            val cm = App.getsInstance().getResources()
            val packageName = App.getsInstance().packageName
            b.forEachIndexed { i: Int, resp: CustomizeResp ->
                try {
                    // template image views are named iv0, iv1, ...
                    val imageView =
                        cl0.findViewById<ImageView>(cm.getIdentifier("iv$i", "id", packageName))
                    // If the template has no view for that name, the lookup yields null and this
                    // throws; the exception is caught below.
                    imageView!!.scaleType = ImageView.ScaleType.FIT_XY
                    ImageLoader.load(imageView, resp.imageUrl)
                    imageView!!.setOnClickListener { v: View? ->
                        clickHelper.commonClick(
                            resp,
                            baseActivity
                        )
                    }
                } catch (e: Exception) {
                    if (DebugUtils.isDebug()) e.printStackTrace()
                    // Returning ends the whole method, so entries after the failing one stay
                    // unbound.
                    return
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One row holds the whole block; a null or empty list gives no row.
        return if (customizes.isNullOrEmpty()) 0 else 1
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // Stored after super.refresh. The next bind rebuilds the grid only if this list's string
        // differs.
        customizes = bean.customizes
    }

}
