/*
 * Shows a bottom-anchored, full-width dialog that lists ItemTitle items in a RecyclerView through
 * ChooseListAdapter, with an optional title and a close button. Builder-style setters return the
 * dialog so calls can be chained. The title is kept in bean so it survives being set before
 * onCreate, and refreshView applies it once the layout exists. Item clicks call the caller's
 * listener, then mark the item selected, then optionally dismiss.
 */
package com.zalletia.hobay.dialog.choose

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DensityUtils

class ChooseListDialogKT<T : ItemTitle>(context: Context) : Dialog(context, R.style.ShareStyle) {

    private val bean = ChooseListBean()
    private val adapter = ChooseListAdapter<T>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window? = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            val decorView = window.decorView
            // Once laid out, the window is capped at 61.8% of screen height, e.g. 2000 pixels
            // gives 1236; the listener removes itself after the first pass with a non-zero height.
            decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val defaultHeight = (DensityUtils.getDisplayMetrics().heightPixels * 0.618 + 0.5).toInt()
                    val decorViewHeight = window.decorView.measuredHeight
                    Logger.d("addOnGlobalLayoutListener : " + attributes.height + "--" + decorViewHeight + "--" + attributes.width)
                    if (decorViewHeight > defaultHeight) {
                        attributes.height = defaultHeight
                        window.attributes = attributes
                    }
                    if (decorViewHeight > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            })
        }
        setContentView(R.layout.dialog_card_type_picker)
        setCanceledOnTouchOutside(true)
        refreshView()
        val rvDialog = findViewById<RecyclerView>(R.id.rv_dialog)
        rvDialog.adapter = adapter
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { dismiss() }
    }

    /**
     * Before onCreate tv_title is not found, so only bean is updated.
     */
    fun setTitle(title: String?): ChooseListDialogKT<T> {
        bean.title = title
        refreshView()
        return this
    }

    /**
     * Data goes straight to the adapter, so it can be set before or after showing.
     */
    fun setData(data: List<T>?): ChooseListDialogKT<T> {
        adapter.setNewData(data)
        return this
    }

    /**
     * Passing false for dismissOnSelect keeps the dialog open so several picks can be made.
     */
    fun setOnItemClickListener(listener: ((position: Int, bean: T?) -> Unit)?, dismissOnSelect: Boolean = true): ChooseListDialogKT<T> {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            listener?.invoke(position, item)
            selectItem(item)
            if (dismissOnSelect)
                dismiss()
        }
        return this
    }

    fun selectItem(t:T?):ChooseListDialogKT<T>{
        adapter.select(t)
        return this
    }

    private fun refreshView() {
        // Null-tolerant lookup, since setTitle can run this before any content view is set.
        findViewById<TextView>(R.id.tv_title)?.text = bean.title
    }
}
