/*
 * Builds a bottom-docked dialog from the specifications in a SkuDialogBean, with a title and a
 * horizontal value list for each specification, and passes every pick and both submit buttons to
 * the bean's callbacks. The two SparseArrays are the dialog's shared state, keyed by row index.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R

/**
 * The product's specifications, one row of values each (SkuSelectAdapter); every pick reports the
 * chosen value ids by row (net) and the chosen names (selectSKUName); the two buttons submit
 * (false: add to cart, true: buy now).
 */
class SkuDialog(context: Context, private val bean: SkuDialogBean) : Dialog(context) {

    /**
     * Chosen value id per specification row. A row with no pick has no key, because the deselect
     * callback removes it.
     */
    private val selected = SparseArray<Long>()
    /**
     * Chosen value name per row. SparseArray keeps its keys sorted, so valueAt walks the names in
     * row order.
     */
    private val names = SparseArray<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sku)
        // Spans the full width, wraps its height and sits at the bottom of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val rows = findViewById<LinearLayout>(R.id.ll_sku)
        bean.productData.specificationWithStockSkus?.forEachIndexed { index, spec ->
            rows.addView(TextView(context).apply { text = spec.name })
            // The second argument runs on deselect and drops that row's id. The last lambda runs
            // on each pick with the row, the value's position and its id, and returns true.
            val adapter = SkuSelectAdapter(index, { selected.remove(index) }) { row, position, id ->
                selected.put(row, id)
                names.put(row, spec.productStockSkus[position].value.trim())
                // net receives the whole array. For example, with picks in rows 0 and 2 it holds
                // keys 0 and 2 only.
                bean.net(selected)
                // Names are trimmed and joined with spaces in row order. For example, "Red " in
                // row 0 and "XL" in row 1 give "Red XL".
                bean.selectSKUName((0 until names.size()).joinToString(" ") { names.valueAt(it) })
                true
            }
            rows.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            })
            adapter.setData(spec.productStockSkus)
        }
        // The dialog closes before submit runs. false means add to cart.
        findViewById<TextView>(R.id.tv_add).setOnClickListener { dismiss(); bean.submit(false) }
        findViewById<TextView>(R.id.tv_buy_now).setOnClickListener { dismiss(); bean.submit(true) }
    }
}
