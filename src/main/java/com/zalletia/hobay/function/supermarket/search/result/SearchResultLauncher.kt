package com.zalletia.hobay.function.supermarket.search.result

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity

/**
 * Opens the goods of the supermarkets that match the words (isSelf: only the user's own
 * supermarkets).
 */
object SearchResultLauncher {

    @JvmStatic
    fun open(act: BaseActivity, keyword: String, isSelf: Boolean) {
        val bundle = Bundle()
        bundle.putString(SearchResultFragment.ARGS_KEYWORD, keyword)
        bundle.putBoolean(SearchResultFragment.ARGS_SELF, isSelf)
        act.startFragment(act.getString(R.string.search_result), SearchResultFragment::class.java, bundle)
    }
}
