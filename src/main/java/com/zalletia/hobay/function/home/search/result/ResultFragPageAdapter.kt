/*
 * Backs a two-tab pager of search results: a product page and a shop page, both handed the keyword
 * through their arguments, with only the product page also getting the cash flag. Both fragments
 * are built when the adapter is constructed, and getItem returns them by index. The titles array
 * sets the page count and labels, so it must stay in the same order and length as fragments.
 */
package com.zalletia.hobay.function.home.search.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.search.result.product.ProductResultFragment
import com.zalletia.hobay.function.home.search.result.shop.ShopResultFragment

class ResultFragPageAdapter(
    fragmentManager: FragmentManager,
    val keyword: String,
    val cash: Boolean
) : FragmentPagerAdapter(fragmentManager) {

    private val titles = arrayOf("商品", "店铺")
    /**
     * Built once, so every getItem call for a position returns the same fragment instance, not a
     * fresh one.
     */
    val fragments = arrayOf<BaseFragment>(
            ProductResultFragment().apply {
                arguments = Bundle().apply {
                    putString("args_key_word", keyword)
                    putBoolean("search_cash", cash)
                }
            },
            ShopResultFragment().apply {
                arguments = Bundle().apply {
                    putString("args_key_word", keyword)
                }
            })

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The count comes from titles, so valid positions are 0 and 1; adding a title without a
        // matching fragment would make getItem index past the array.
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
