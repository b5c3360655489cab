/*
 * Shows the home page's new-product section as one outer row that holds a nested RecyclerView of
 * products. `onBeanSet` stores the bean's product list in `products`. `getItemCount` then makes
 * the row exist only when that list has entries. The first bind attaches a decoration and an inner
 * adapter to the nested list, and later binds only refresh that adapter. The inner adapter reads
 * the same `products` field, so a new bean shows up on the next bind or refresh. Tapping a product
 * opens its detail screen, and the "more" view opens `NewProductFrag`.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.function.home.newproduct.NewProductFrag
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.gone
import com.zalletia.hobay.utils.image.ImageLoader

class HomeNavAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindItem(holder as BViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): BViewHolder {
        return createNewProductHolder(group, i)
    }

    fun createNewProductHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val holder = BViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_new, parent, false)
        )
        // Kept so `onHiddenChanged` can reach this row's view to remove its posted callback.
        lastHolder = holder

        // Registered against the `tv_more` id inside the inflated row, not the whole row.
        holder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NewProductFrag.start(baseActivity)
            }
        }, cn.tanpinhui.R.id.tv_more)

        return holder
    }

    fun createLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * The outer adapter has at most one item, so `position` is always 0 and the one nested list is
     * reused. Setting up only when no adapter is attached keeps the decoration from being added
     * again, which would stack the offsets.
     */
    fun bindItem(holder: BViewHolder, position: Int) {

        val rv = holder.getView<RecyclerView>(cn.tanpinhui.R.id.rv)
        val adapter = rv!!.adapter
        if (adapter == null) {
            initRecyclerView(rv)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun formatTwoDigits(num: Long): String {
        return if (num < 10) {
            String.format("0%d", num)
        } else "$num"
    }

    /**
     * A null or empty list gives 0, which removes the whole section; five products give 1.
     */
    override fun getItemCount(): Int {
        return if (products != null && products!!.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    /**
     * `onDestroy` runs before the list is replaced, so any callback posted for the old data is
     * removed first.
     */
    override fun onBeanSet(bean: Home2Bean) {
        super.onBeanSet(bean)
        onDestroy()
        products = bean.newProducts
    }

    /**
     * Shared by the outer count and the inner adapter; the inner adapter reads it at bind time
     * rather than copying it.
     */
    private var products: List<NewProductResp>? = null

    private fun initRecyclerView(rv: RecyclerView) {

        rv.addItemDecoration(NewProductItemDecoration())
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return BViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_home_new_adapter, parent, false)
                )
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                bindItem(holder as BViewHolder, position)
            }

            override fun getItemCount(): Int {
                // Null products give 0 inner items.
                return products?.size ?: 0
            }

            fun bindItem(holder: BViewHolder, position: Int) {
                // Only reached for positions below `getItemCount`, so `products` is non-null here.
                val item = products!![position]
                holder.setText(
                    cn.tanpinhui.R.id.tv_name, if (item.title == null) {
                        ""
                    } else {
                        item.title!!.trim()
                    }
                )
                // The distance price takes precedence when it is non-null; otherwise the plain
                // price is shown.
                val price = item.price
                val distancePrice = item.getDistancePrice()
                PriceUtils.setPrice(
                    distancePrice ?: price,
                    holder.getView<TextView>(cn.tanpinhui.R.id.tv_price)
                )

                ImageLoader.load(
                    holder.getView<ImageView>(cn.tanpinhui.R.id.iv_pic),
                    item.imageUrl
                )

                val tvType = holder.getView<TextView>(cn.tanpinhui.R.id.tv_type)
                // `gone` is called with whether `label` is 0. Label 1 or 2 sets the text and a
                // two-color rounded gradient; any other non-zero label leaves the text and
                // background from the recycled view.
                gone(item.label == 0, tvType!!)
                when (item.label) {
                    1/*HOT*/ -> {
                        tvType.text = "HOT"
                        val bg = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(0xFFFF38C0.toInt(), 0xFFFD3716.toInt())
                        )
                        // A 100dp radius fully rounds the ends of any tag shorter than 200dp.
                        bg.cornerRadius = 100f.dp
                        tvType.setBackgroundDrawable(bg)
                    }
                    2 -> {
                        tvType.text = "NEW"
                        val bg2 = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(0xFF04E080.toInt(), 0xFF01B0F9.toInt())
                        )
                        bg2.cornerRadius = 100f.dp
                        tvType.setBackgroundDrawable(bg2)
                    }
                }

                // A new listener on each bind holds the current item, so a recycled view opens the
                // right product.
                holder.itemView.setOnClickListener(ProductClickListener(holder, item))
            }

        }
    }

    /**
     * Hiding removes the pending callback from the last created row and clears it; showing again
     * redraws every outer item.
     */
    override fun onHiddenChanged(hidden: Boolean) {


        if (hidden) {
            if (lastHolder?.itemView != null) {
                lastHolder?.itemView?.removeCallbacks(pendingRunnable)
            }
            pendingRunnable = null

        } else {
            super.notifyDataSetChanged()
        }
    }

    private var pendingRunnable: Runnable? = null

    private var lastHolder: BViewHolder? = null

    override fun onDestroy() {
        super.onDestroy()

        // Teardown reuses the hidden path to drop the pending callback.
        onHiddenChanged(true)
    }
}
