/*
 * Builds the home page's swap row: one layout item holding up to three product cells from the home
 * data's swapList, with spacer views between them and a "more" link that opens the swap list page.
 * getItemCount hides the whole section when fewer than three swaps exist. On bind, the row's
 * children are rebuilt only when updateTagIfChanged returns true for the list's string form. Each
 * cell comes from getSwapItem, which fills price, offer count and image from the swap's stock
 * product.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.SwapResp
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterLocationBridge
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.PriceUtils2
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

class SwapAdapter(viewType: Int) : HomeAdapter(viewType) {
    override fun onCreateLayoutHelper(): LinearLayoutHelper = LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder =
        BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_swap,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        var llSwap: LinearLayout = holder.getView(R.id.ll_swap)
        // Cells are rebuilt only when updateTagIfChanged returns true for the list's toString;
        // otherwise the cells already in llSwap are kept.
        if (updateTagIfChanged(llSwap, getData()?.toString())) {
            llSwap.removeAllViews()
            // With getItemCount hiding the row below three swaps, a bound row loops three times
            // even when the list is longer.
            for (i in 0 until Math.min(3, getData()?.size ?: 0)) {
                // Width 0 with weight 1 and height -1 (match parent) makes the cells share the
                // width left after the spacers equally.
                val childLayoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                // A swap that getSwapItem turns into null adds no cell, but the spacer step below
                // still runs for that index.
                getSwapItem(getData()?.get(i))?.let { llSwap.addView(it, childLayoutParams) }
                val view = View(baseActivity)
                // 加线的正常代码但最后一个不需要加
                if (i<Math.min(3, getData()?.size ?: 0) - 1)
                    // For three cells this adds two 10dp spacers, giving cell, spacer, cell,
                    // spacer, cell.
                    llSwap.addView(view, LinearLayout.LayoutParams(10.getDp, 1.getDp))
            }
        }
        // Set on every bind, outside the tag check, so the more link works even when the cells
        // were not rebuilt.
        holder.setOnClickListener(View.OnClickListener {
            FlutterBoostActKT.start(baseActivity, FlutterLocationBridge.swapListUrl())
        }, R.id.tv_more)
    }

    override fun getItemCount(): Int {
        // The whole section is hidden (0 items) unless at least three swaps exist. A swap without
        // stock gets no cell, so a shown row holds up to three cells.
        return if ((getData()?.size ?: 0) < 3) {
            0
        } else {
            1
        }
    }

    private fun getData(): List<SwapResp>? = homeBean?.swapList

    /**
     * The return inside the also block leaves the function with the filled view, so only a swap
     * with a non-null productStock yields a cell; a null item or null stock falls through to null.
     */
    private fun getSwapItem(item: SwapResp?): View? {
        item?.let {
            View.inflate(baseActivity, R.layout.item_home_swap_item, null).apply {
                item.productStock?.also { productRespBean ->
                    setOnClickListener {
                        // Opens product detail with the stock product's id and the stock entry's
                        // own id.
                        ProductDetailAct.start(baseActivity, productRespBean.stockProduct.id, productRespBean.id)
                    }
                    val price: String? = PriceUtils2.formatPriceSmart(productRespBean.price)
                    val tv_price: TextView = findViewById(R.id.tv_price)
                    tv_price.typeface = PriceUtils.getPriceTypeface();
                    tv_price.text = PriceUtils.formatPrice(price);

                    val countOffer = PriceUtils2.formatTenThousands(item.countOffer, "超")
                    val tv_num: TextView = findViewById(R.id.tv_num)
                    // The check is on the formatted text, so only a count that formats to exactly
                    // "0" shows the no-offer text, with the hot icon removed.
                    if (TextUtils.equals(countOffer, "0")) {
                        tv_num.text = "暂无报价"
                        tv_num.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                    } else {
                        tv_num.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_home_swap_hot, 0, 0, 0
                        )
                        tv_num.text = "${countOffer}人报价"
                    }
                    val iv_pic: ImageView = findViewById(R.id.iv_pic)
                    ImageLoader.loadImage(iv_pic, productRespBean.productStockImage?.imageUrl)
                    return this
                }
            }
        }
        return null
    }
}
