/*
 * Sets up a two-tab voucher publishing screen. A pager shows one VoucherListFrag per tab and keeps
 * the visible page in the adapter. When the publish button is tapped, that page is handed a
 * callback, and the request it returns goes to the presenter. Once the presenter reports a
 * successful save through save(), the screen opens the finish page, marks the activity result as
 * OK and closes.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.FastClickUtils
import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RTextView

class VoucherCenterPublishFrag : BaseFragment(), PublishContract.View2 {

    /**
     * Created with the fragment so that the click handler and bindRxPresenter use the same
     * instance; bindRxPresenter attaches this view before returning it.
     */
    val presenter = VoucherCenterPublishPresenter()

    override fun bindRxPresenter(): VoucherCenterPublishPresenter {
       presenter.attachView(this)
        return presenter
    }



    override fun initData() {
    }



    override fun configViews() {
        super.initViews()

        val tabTitles = arrayOf("免费券", "收费券")

        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return createFragment(position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titleAt(position)
            }

            // Each page gets its tab index as the "type" argument: 0 for the first title and 1 for
            // the second.
            fun createFragment(position: Int): VoucherListFrag {
                val frag = VoucherListFrag()
                val bundle = Bundle()
                bundle.putInt("type", position)
                frag.arguments = bundle
                return frag
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            fun titleAt(position: Int): String {
                return tabTitles[position]
            }

            // Holds the page the pager last reported as primary, which the publish button uses.
            // The cast holds because getItem only creates VoucherListFrag pages.
            var current: VoucherListFrag? = null
            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                if (current !== obj) {
                    current = obj as VoucherListFrag
                }
                super.setPrimaryItem(container, position, obj)
            }
        }

        view!!.findViewById<ViewPager>(R.id.vp).adapter = adapter
        view!!.findViewById<TabLayout>(R.id.tab).setupWithViewPager(view!!.findViewById(R.id.vp))

        view!!.findViewById<RTextView>(R.id.tvPublish).setOnClickListener {
            // Repeated quick taps are dropped. If the pager has not yet set a primary page,
            // current is null and the tap does nothing.
            if (FastClickUtils.getInstance().isFastClick()) {
                return@setOnClickListener
            }
            adapter.current?.setPublishCallback {
                presenter.save(it)
            }
        }

    }

    override fun getLayoutResId() = R.layout.frag_vouchercenter_publish

    /**
     * Called by the presenter after saveCoupon succeeds. The finish page is started and the result
     * is set before this fragment closes.
     */
    override fun save() {
        PublishFinishFrag.start(this)
        activity!!.setResult(Activity.RESULT_OK)
        finish()
    }


    companion object Factory {
        @JvmStatic
        fun start(baseFragment: BaseFragment) {
            baseFragment.start("发放优惠券", VoucherCenterPublishFrag::class.java, Bundle(), 0)
        }
    }


}
