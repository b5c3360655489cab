/*
 * Shows an auction's product images in a vertical list, optionally topped by a text header holding
 * the product details. configViews attaches the lazily created adapter to the RecyclerView.
 * setData replaces the image list, swaps the header when there are details, and sets an item click
 * handler that opens LookPhotoActivity with every image URL and the tapped index.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity

class AuctionIntroFrag : BaseFragment() {
    /**
     * Created on first access, whether that comes from configViews or setData, and then reused for
     * the fragment's lifetime.
     */
    val adapter: AuctionIntroAdapter by lazy { AuctionIntroAdapter() }

    override fun configViews() {
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(getHostActivity())
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }


    fun setData(
        intro: List<AuctionDetailResp.AuctionOlProductImagesBean>?,
        iProductDetails: String?
    ) {
        adapter.setNewData(intro)
        // The header is only replaced for non-empty details, so null or empty details keep any
        // earlier header: setData(list, "abc") followed by setData(list, "") still shows "abc".
        if (iProductDetails != null && !TextUtils.isEmpty(iProductDetails)) {
            // Removing first keeps repeated setData calls from stacking one header per call.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(getHeaderView(iProductDetails))
        }
        // The handler reads adapter.data at click time, so the URL list matches the data shown
        // when the tap happens, not when setData ran.
        adapter.setOnItemClickListener { _, _, position ->
            val result: List<AuctionDetailResp.AuctionOlProductImagesBean> = adapter.data
            val images = ArrayList<String>()
            for (i in result.indices) {
                images.add(result[i].imgUrl)
            }
            LookPhotoActivity.start(getHostActivity(), position, *(images.toTypedArray()))
        }
        adapter.notifyDataSetChanged()
    }

    private fun getHeaderView(itemText: String): View {
        val textView = TextView(context)
        val padding = resources.getDimensionPixelSize(R.dimen.margin_30px)
        textView.setPadding(padding, padding, padding, padding)
        textView.text = itemText
        textView.setTextColor(ContextCompat.getColor(context!!, R.color.register_et_textcolror))
        textView.textSize = 14f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.letterSpacing = 0.1f
        }
        // Adds no extra spacing and multiplies line height by 1.4.
        textView.setLineSpacing(0f, 1.4f)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = ViewGroup.MarginLayoutParams(lp)
        return textView
    }


    override fun getLayoutResId(): Int {
        return R.layout.common_only_recyclerview
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
