/*
 * Builds a shopping cart screen whose tabs, under a TabLayout, page through a ViewPager, and each
 * page is a CartTabFragment given one cart type. The titles and types lists grow together:
 * configViews may add the cash tab, then setupTabs may add the supermarket tab and always adds the
 * regular one. The pager adapter reads both lists by position. If configViews runs before
 * setupTabs, the cash tab comes first. How the top of the screen is laid out depends on whether
 * the host is HomeActivity.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.function.credit2.header.guide.NoScrollViewPager
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.utils.setGone
import com.google.android.material.tabs.TabLayout

class ShoppingCartFrag : BaseFragment(), ShoppContract.View2 {

    // Cart types handed to each tab page
    private val NORMAL_CART = 1
    private val SUPERMARKET_CART = 2
    private val CASH_CART = 3

    /**
     * Index i holds the tab title for types[i], so a title and its type must always be appended
     * together.
     */
    private val titles = ArrayList<String>()
    private val types = ArrayList<Int>()
    private val presenter = ShoppPresenter(this)

    companion object Launcher {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Does nothing when the activity reports it cannot navigate; otherwise hosts this
            // fragment through FrameActKT.
            if (!act.canNavigate()) return
            FrameActKT.start(act, ShoppingCartFrag::class.java)
        }
    }

    override fun getPresenter(): ShoppPresenter {
        return presenter
    }

    override fun configViews() {
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.vp))
        // Outside HomeActivity the screen stands alone, so a back button is shown that hands off
        // to the activity's back handling.
        if (getHostActivity() !is HomeActivity) {
            requireView().findViewById<ImageView>(R.id.iv_back).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                mActivity.onBackPressed()
            }
            setGone(true, requireView().findViewById(R.id.v_top), requireView().findViewById(R.id.v_bg))
        } else {
            // Inside HomeActivity, v_top is passed false to setGone on API 19 and above, and true
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setGone(false, requireView().findViewById(R.id.v_top))
            } else {
                setGone( true, requireView().findViewById(R.id.v_top))
            }
        }

        if (Environmental.getBean2().cashCartEnabled)
        {
            titles.add("现金商品")
            types.add(CASH_CART )
        }
        // There are at most three tabs, so a limit of 2 keeps every page alive and switching tabs
        // never rebuilds them.
        requireView().findViewById<NoScrollViewPager>(R.id.vp).offscreenPageLimit=2
    }

    override fun initData() {
        // Starts without the supermarket tab; setupTabs also implements ShoppContract.View2.
        setupTabs(false)
    }

    override fun setupTabs(bean2Open: Boolean) {
        requireView().findViewById<TextView>(R.id.temp_title).visibility=View.GONE
        if (bean2Open) {
            titles.add("商超商品")
            types.add(SUPERMARKET_CART)
        }
        titles.add("易贝商品")
        types.add(NORMAL_CART)
        // Example: with cash disabled and bean2Open false there is one title, so the tab strip is
        // hidden; enabling cash gives two titles and shows it.
        if (titles.size > 1) requireView().findViewById<TabLayout>(R.id.tab_layout).visibility=View.VISIBLE else
            requireView().findViewById<TabLayout>(R.id.tab_layout).visibility=View.GONE

        requireView().findViewById<NoScrollViewPager>(R.id.vp).adapter = object : FragmentPagerAdapter(childFragmentManager) {



            // FragmentPagerAdapter calls this only for positions whose fragment
            // childFragmentManager does not already hold.
            override fun getItem(position: Int): Fragment {
                return createFragment(position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return createTitle(position)
            }

            private fun createFragment(position: Int): CartTabFragment {
                // types[position] gives the page at this index NORMAL_CART, SUPERMARKET_CART or
                // CASH_CART.
                return CartTabFragment().apply { setCartType(types[position]) }
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                super.destroyItem(container, position, `object`)
            }

            override fun getCount(): Int {
                // Counting titles alone works only while titles and types have the same length.
                return titles.size
            }

            private fun createTitle(position: Int): String {
                return titles[position]
            }
        }
    }

    override fun getLayoutResId() = R.layout.frag_shopping_cart
}
