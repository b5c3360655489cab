/*
 * Shows two tabs, each backed by a child fragment that is created the first time its tab is
 * selected and kept afterwards under its class's simple name as tag. Switching tabs hides every
 * other child and shows the chosen one, so a list keeps its state between visits. Selecting "我的砍价"
 * while not logged in sends the user back to tab 0. The selected tab position is saved with the
 * instance state and selected again when the view state is restored.
 */
package com.zalletia.hobay.function.application.zero.haggleHome

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.zero.haggle.myhaggle.HaggleMineFragment
import com.zalletia.hobay.function.application.zero.haggle.productlist.HaggleProductListFrag
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.frag_haggle_home.*

class HaggleHomeFragment : BaseFragment() {

    // Maps each tab title to its fragment class. mapOf keeps insertion order, so the tabs are
    // added in this order and tab 0 is the product list. onTabSelected looks up the fragment by
    // the tab's text, so a title must match its key exactly.
    private val items: Map<String, Class<out Any>> = mapOf(
            "砍价商品" to HaggleProductListFrag::class.java,
            "我的砍价" to HaggleMineFragment::class.java
    )

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_haggle_home
    }

    override fun configViews() {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 取出tab对应的fragment
                tab?.text?.let { text ->
                    items[text]?.let { cls ->
                        val mFrag = childFragmentManager.findFragmentByTag(cls.simpleName)
                        // The login check runs before any transaction, so the mine fragment is
                        // never added without login. Selecting tab 0 fires onTabSelected again for
                        // the product list, and the return leaves onTabSelected.
                        if (TextUtils.equals(cls.simpleName, HaggleMineFragment::class.java.simpleName) && !isLoggedIn()) {
                            tab_layout.getTabAt(0)?.select()
                            return
                        }
                        // On the first visit, each child already present is hidden in its own
                        // transaction. The new fragment is then added with its simple name as tag,
                        // so findFragmentByTag finds it on the next visit.
                        if (mFrag == null) {
                            // 隐藏之前的fragment
                            childFragmentManager.fragments.forEach { frag ->
                                // 得到事物
                                val ts = childFragmentManager.beginTransaction()

                                // 隐藏事物
                                ts.hide(frag)

                                // 提交事务
                                ts.commit()
                            }
                            // 添加fragment
                            childFragmentManager.beginTransaction()
                                    .add(cn.tanpinhui.R.id.fl_container, Fragment.instantiate(mBaseActivity, cls.name), cls.simpleName)
                                    .commit()
                        } else {
                            // On a later visit, one transaction per child shows the matching
                            // fragment and hides all the others.
                            childFragmentManager.fragments.forEach { frag ->
                                // tab选中的加载过，找到要显示的fragment显示
                                val ts = childFragmentManager.beginTransaction()
                                if (mFrag == frag) {
                                    ts.show(frag)
                                } else {
                                    ts.hide(frag)
                                }
                                ts.commit()
                            }
                        }

                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        // The listener is registered before the tabs are added. TabLayout selects the first tab
        // added and tells its listeners, so the product list loads without a tap.
        items.keys.forEach {
            tab_layout.newTab().apply {
                text = it
            }.also { tab ->
                tab_layout.addTab(tab)
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the position is saved here. The child fragments are looked up again by tag, not by
        // this value.
        outState.putInt("tabPos", tab_layout.selectedTabPosition)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // A bundle without the key falls back to tab 0.
            val pos = savedInstanceState.getInt("tabPos", 0)
            tab_layout.getTabAt(pos)?.select()
        }
    }

    fun selectTab(position: Int) {
        // tab_layout is read with ?., so a call made before the view exists does nothing.
        tab_layout?.getTabAt(position)?.select()
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Opens this fragment full screen through the activity's startFragment, with this
            // string as its title.
            act.startFragment("砍价0元\u7115", HaggleHomeFragment::class.java)
        }
    }

}
