/*
 * Shows a strip of cash products as one row of the home page list. refresh stores the products
 * from the Home2Bean, and getItemCount reports that row only when the list has entries. The row's
 * nested RecyclerView gets its spacing decoration and inner adapter on the first bind. Later binds
 * only notify that inner adapter, which reads the same products field each time. Tapping an inner
 * item opens product detail by id, while the more link passes the "/cash_list" route to
 * FlutterBoostActKT.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.productdetail.CashProductBean
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceTextBuilder

class CashAdapter(itemViewType: Int) : HomeAdapter(itemViewType) {

    /**
     * Null until refresh runs. It is shared by the outer row count and the inner adapter, so both
     * always see the same list.
     */
    private var products: List<CashProductBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val holder = BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_cash,
                parent,
                false
            )
        )
        // Set once per created holder, so rebinding the row does not attach the listener again.
        holder.setOnClickListener(View.OnClickListener {
            FlutterBoostActKT.start(
                this@CashAdapter.baseActivity, "/cash_list"
            )
        }, R.id.tv_more)
        return holder
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {

        val rv = holder.getView<RecyclerView>(R.id.rv)
        val adapter = rv.adapter
        // The adapter is missing only on a newly created row view, so the decoration and adapter
        // are attached once. Adding the decoration on every bind would stack its offsets.
        if (adapter == null) {
            setupRecyclerView(rv)
        } else {
            // The inner adapter reads products directly, so this shows whatever the last refresh
            // stored.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // The whole strip is a single row, or no row when there are no products.
        return if (products.isNullOrEmpty()) 0 else 1
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // Stored after super.refresh; the next bind makes it visible.
        products = bean.cashProducts
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With three items, position 0 gets a 15dp left offset and positions 1 and 2 get
                // 10dp. Position 2 also gets 15dp on the right, so neighbouring items are 10dp
                // apart.
                val adapterPosition = parent.getChildAdapterPosition(view)
                // wider margins before the first and after the last item
                outRect.set(
                    if (adapterPosition == 0) getDp(15) else getDp(10),
                    0,
                    if (adapterPosition == (parent.adapter?.itemCount ?: 0) - 1) getDp(15) else getDp(
                        0
                    ),
                    0
                )
            }
        })
        rv.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
                bindItem(holder as BViewHolder, i)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
               return BViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_home_cash_adapter,
                        parent,
                        false
                    )
                )
            }

            private fun bindItem(holder: BViewHolder, i: Int) {
                // products is non-null here, because the inner getItemCount returns 0 when it is
                // null and no position is bound then.
                val bean = products!![i]
                // A null title is shown as empty text.
                holder.setText(R.id.tv_name, bean.title?.trim() ?: "")
                holder.setText(
                    R.id.tv_price,
                    PriceTextBuilder(bean.price, bean.productType).build()
                )
                val picView = holder.getView<ImageView>(R.id.iv_pic)
                // Only the first image is used; an empty image list passes a null URL to
                // ImageLoader.
                ImageLoader.load(picView, bean.productImages.firstOrNull()?.imageUrl)
                // Reassigned on each bind, so a recycled view opens the product it now shows.
                holder.itemView.setOnClickListener {
                    ProductDetailAct.start(holder.itemView.context, bean.id)
                }
            }

            override fun getItemCount(): Int {
                return products?.size ?: 0
            }
        })

    }
}
