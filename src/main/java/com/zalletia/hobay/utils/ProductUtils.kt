package com.zalletia.hobay.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Product titles and product lists as the screens show them.
 */
class ProductUtils {
    companion object {
        const val CASH_PRODUCT = "CASH_PRODUCT"

        /**
         * The title, led by a "现货" tag when the product comes from a spot stock
         * (mainStorageId > 0) and a "现金" tag when it sells for cash.
         */
        /**
         * Shows a page of goods from beginPage on: page 1 replaces the list, later pages are
         * added; a page shorter than ten is the last.
         */
        @JvmStatic
        fun <T> logResult(info: com.zalletia.hobay.data.response.search.RspSearchInfo<T>?, beginPage: Int,
                          adapter: com.chad.library.adapter.base.BaseQuickAdapter<T, *>) {
            val rows = info?.result ?: mutableListOf()
            if (beginPage <= 1) adapter.setNewData(rows) else adapter.addData(rows)
            if (rows.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }

        /**
         * The text, or "" for none.
         */
        @JvmStatic
        fun formatText(text: String?): String = text ?: ""

        /**
         * A company name, or a dash when there is none.
         */
        @JvmStatic
        fun formatCompanyName(name: String?): String = if (name.isNullOrEmpty()) "-" else name

        /**
         * True for an order of goods sold for cash (sepcial 1).
         */
        @JvmStatic
        fun isSpecial(sepcial: Int?): Boolean = sepcial == 1

        /**
         * The product type a price of that kind is shown as (cash or barter credit).
         */
        @JvmStatic
        fun getPriceType(sepcial: Int?): String? = if (isSpecial(sepcial)) "CASH_PRODUCT" else null

        /**
         * Whether the goods are sold for cash (productType "CASH_PRODUCT").
         */
        @JvmStatic
        fun isCashProduct(productType: String?): Boolean = productType == "CASH_PRODUCT"

        @JvmStatic
        fun buildTitle(context: Context, title: String?, mainStorageId: Long, productType: String?): CharSequence {
            val builder = SpannableStringBuilder()
            if (mainStorageId > 0) appendTag(builder, "现货", Color.parseColor("#FF4B00"))
            if (CASH_PRODUCT == productType) appendTag(builder, "现金", Color.parseColor("#41AAEC"))
            return builder.append(title ?: "")
        }

        private fun appendTag(builder: SpannableStringBuilder, tag: String, color: Int) {
            val start = builder.length
            builder.append(" ").append(tag).append(" ")
            builder.setSpan(BackgroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }

        /** Puts the text on the clipboard (a chat message's long press). */
        @JvmStatic
        fun copyToClipboard(context: Context, text: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
        }

        @JvmStatic
        fun setTitle(textView: TextView, title: String?, mainStorageId: Long, productType: String?) {
            textView.text = buildTitle(textView.context, title, mainStorageId, productType)
        }

        /**
         * Product lists rebind rows in place (countdowns, prices), so rows change without the
         * fade of the default animator.
         */
        @JvmStatic
        fun setupRecycler(recyclerView: RecyclerView) {
            recyclerView.setHasFixedSize(true)
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }
}
