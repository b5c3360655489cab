/*
 * Shows a shop's name in the title bar and the header, its logo, and two tabbed pages,
 * AuthInfoFrag and OtherInfoFrag. openShop puts the company id, logo and name into intent extras,
 * and configViews reads them back. Both pages receive the company id through the same arguments
 * Bundle, and the tab titles come from the adapter's page titles.
 */
package com.zalletia.hobay.function.shop2.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.shop2.intro.auth.AuthInfoFrag
import com.zalletia.hobay.function.shop2.other.OtherInfoFrag
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * A shop's card: its certification and its other papers, one tab each.
 */
class ShopIntroAct : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.act_shop_intro

    override fun configViews() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_center).text = intent.getStringExtra(ARGS_NAME)
        findViewById<TextView>(R.id.tv_name).text = intent.getStringExtra(ARGS_NAME)
        ImageLoader.load(findViewById<ImageView>(R.id.iv_logo), intent.getStringExtra(ARGS_LOGO))
        // Both pages get this one Bundle instance. A company id that is missing from the intent
        // arrives as -1.
        val args = Bundle().apply { putLong(ARGS_COMPANY_ID, intent.getLongExtra(ARGS_COMPANY_ID, -1)) }
        // The pages are built once here, and getItem hands out these same instances by position.
        val pages = listOf<Fragment>(AuthInfoFrag(), OtherInfoFrag()).onEach { it.arguments = args }
        val titles = arrayOf(getString(R.string.shop_auth_info), getString(R.string.shop_other_info))
        val pager = findViewById<ViewPager>(R.id.view_pager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches RESUMED, and
        // the other page stops at STARTED.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getCount(): Int = pages.size
            // Titles are indexed like pages: 0 is the certification page and 1 is the other-papers
            // page.
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // The tabs are built from getCount and getPageTitle, and they stay in step with the
        // pager's position.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }

    companion object {
        /**
         * Unlike the other two keys, this one is public because it is also the key inside the
         * pages' arguments.
         */
        const val ARGS_COMPANY_ID = "args_company_id"
        private const val ARGS_LOGO = "args_logo"
        private const val ARGS_NAME = "args_name"

        @JvmStatic
        fun openShop(context: Context, companyId: Long, logo: String?, name: String?) {
            context.startActivity(Intent(context, ShopIntroAct::class.java)
                    .putExtra(ARGS_COMPANY_ID, companyId).putExtra(ARGS_LOGO, logo).putExtra(ARGS_NAME, name))
        }
    }
}
