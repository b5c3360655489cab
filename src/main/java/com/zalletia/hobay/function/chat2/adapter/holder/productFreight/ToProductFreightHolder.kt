/*
 * Binds the same product-count layout as the incoming holder, but on top of BaseToMsgHolder. The
 * msg_product_freight layout is inflated into the base container once and returned from getChild.
 * onBind runs the base binding and reads the ProductFreightMsg for the row. It then titles the
 * bubble with the summed counts and lists up to four entries in a nested RecyclerView. Entry taps
 * open ProductDetailAct, and tvMore taps go to onItemChildClick.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFreight

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductFreightMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.setGone

class ToProductFreightHolder(itemView: View) : BaseToMsgHolder(itemView) {
    private val childView = LayoutInflater.from(getContext()).inflate(R.layout.msg_product_freight,  getContainer(),false)
    private val tvTitle = childView.findViewById<TextView>(cn.tanpinhui.R.id.tv_top)
    private val tvMore = childView.findViewById<TextView>(cn.tanpinhui.R.id.tv_more)
    private val vBottom = childView.findViewById<View>(cn.tanpinhui.R.id.v_bottom)
    private val rv = childView.findViewById<RecyclerView>(cn.tanpinhui.R.id.rv)
    override fun getChild(): View {
        return childView
    }

    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (View, BaseMsg, Int) -> Unit,
        onItemChildClick: (View, BaseMsg, Int) -> Unit
    ) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The message index is one less than pos; a null or differently typed message skips the
        // canSee check and the whole binding block.
        val msg = list[pos - 1] as? ProductFreightMsg
        if (msg?.canSee() == false ){
            return
        }
        msg?.realDate?.apply {
            var count = 0
            for (bean in this) {
                // Every bean's cCount is added; three beans with cCount 1, 2 and 5 give 8,
                // rendered as "8件" through Html.fromHtml.
                count += bean.cCount
            }
            tvTitle?.text = Html.fromHtml(getContext().getString(R.string.msg_product_freight_top_tips, count.toString() + "件"))

            //处理rv
            if (rv.layoutManager !is LinearLayoutManager) {
                rv.layoutManager = LinearLayoutManager(getContext())
            }
            // at most 4 items are listed
            val maxCount = 4
            // More than four beans keep only indexes 0 to 3. Four or fewer pass the list through
            // unchanged.
            val temp: List<MsgProductDataBean>? = if (this.size > maxCount) {
                this.subList(0, maxCount)
            } else {
                this
            }
            if (rv.adapter is ProductFreightAdapter) {
                (rv.adapter as? ProductFreightAdapter)?.setNewData(temp)
            } else {
                // The adapter is only created the first time; later binds swap its data instead.
                rv.adapter = ProductFreightAdapter(temp)
            }
            (rv.adapter as? ProductFreightAdapter)?.setOnItemClickListener { adapter, _, position ->
                ((adapter as? ProductFreightAdapter)?.data)?.get(position)?.let {
                    ProductDetailAct.start(getContext(), it.cid)
                }
            }

            //显示隐藏...
            if (this.size > maxCount) {
                setGone(false, vBottom,tvMore)
                tvMore?.setOnClickListener {
                    onItemChildClick.invoke(it, msg, pos)
                }
            } else {
                setGone(true,vBottom, tvMore)
                // Dropping the listener stops a reused holder from firing onItemChildClick with a
                // previous message when the footer is hidden.
                tvMore?.setOnClickListener(null)
            }
        }
    }
}
