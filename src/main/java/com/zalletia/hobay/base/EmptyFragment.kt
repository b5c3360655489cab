/*
 * Shows the empty-state layout, replacing its description text with the "infoType" argument when
 * that is present and non-empty; views come from a cache emptied in onDestroyView.
 */
package com.zalletia.hobay.base

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment

class EmptyFragment : BaseFragment() {

    override fun initData() {
    }

    override fun configViews() {
        arguments?.getString("infoType")?.let {
            if (!TextUtils.isEmpty(it))
                (findCachedView(R.id.tv_empty_desc) as TextView).text = it
        }
    }


    override fun getLayoutResId(): Int =  R.layout.empty

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(resId: Int): View? {
        val hashMap = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        // A lookup that finds nothing is stored as null, but the elvis treats that entry as
        // absent, so the next call searches the view again.
        return hashMap[resId] ?: (view?.findViewById<View>(resId).also {
            hashMap[resId] = it
        })
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
