/*
 * Lets the user pick demand category tags across three top-level categories and save them. One
 * shared list, selectData, is read by the tag layout and by the three category pages, which are
 * all given the same list. The presenter first loads the saved tags into that list, and RxBus code
 * 20 then redraws the tags and counts. Saving requires at least two tags in each top-level
 * category. On success it sets RESULT_OK, posts RxBus code 34 and closes.
 */
package com.zalletia.hobay.function.me.want

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.category.WantCategoryFragment
import com.zalletia.hobay.utils.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.zhy.view.flowlayout.TagFlowLayout

class WantFragment :BaseFragment(),CommonActivity.OnMenuRightClickListener,WantContract.View {


    private val presenter = WantPresenter(this)

    /**
     * The same instance is passed to each WantCategoryFragment and to selectAdapter, so a page's
     * changes show here after refresh().
     */
    private val selectData = ArrayList<CategoryBean>()
    private val selectAdapter = SelectTagAdapter(selectData)

    companion object {

        @JvmStatic
        fun start(activity: BaseActivity) {
            activity.start(activity.getString(R.string.want),WantFragment::class.java)
        }

        // Starts for a result under req; saveSuccess returns RESULT_OK.
        @JvmStatic
        fun start(frag: BaseFragment, req:Int) {
            frag.start(frag.getString(R.string.want), WantFragment::class.java,null,req)
        }
    }


    override fun bindRxPresenter(): WantPresenter {
        return presenter
    }

    override fun configViews() {
        val flLayout = requireView().findViewById<TagFlowLayout>(R.id.fl_want)
        flLayout.adapter = selectAdapter
        complete()
    }

    /**
     * Called from configViews; it requests the saved tags and builds the pager.
     */
    override fun complete() {
        presenter.getWant()
        initData()
    }

    /**
     * Code 20 only redraws from selectData; nothing is reloaded from the server.
     */
    override fun initRxBus() {
        super.addDisposable(RxBus.newBuilderWithCode(20)
            .next {
                refresh()
            }.subscribe())
    }

    override fun getMenuRightTitle(): String {
        return App.getInstance().getString(R.string.save)
    }

    /**
     * The counts are taken per firstCategory. For example, 3, 2 and 1 tags fail on the third
     * category and nothing is saved. A tag whose firstCategory is not 1 to 3 counts toward none.
     */
    override fun onMenuRightClick(item: View?) {
        if(selectData.isEmpty()){
            ToastUtils.show("请选择所需需求")
            return
        }
        var c1 = 0
        var c2 = 0
        var c3 = 0
        selectData.forEach {
           when(it.firstCategory){
               1->
                   {
                       c1++
                   }
               2->
               {
                   c2++
               }
               3->
               {
                   c3++
               }
           }
        }
        // every top-level category needs at least two selected tags
        if(c1<2||c2<2||c3<2){
            ToastUtils.show("每个大类至少选择2个分类标签")
            return
        }
        presenter.save(selectData)
    }


    override fun initData() {
        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        // The pager is built only once, so a later complete() only re-requests the saved tags.
        if(vp.adapter == null){
            // Page i gets firstCategory i + 1, in the same order as titles.
            val fragments = Array(3){
                WantCategoryFragment().also {  f->
                    f.setFirstCategory(1+it)
                    f.setSelectData(selectData)
                }
            }
            val titles = arrayOf("实物商品","本地生活","商企服务")
            vp.adapter = object :FragmentPagerAdapter(childFragmentManager){
                override fun getItem(i: Int): Fragment {
                    return fragmentAt(i)
                }

                fun fragmentAt(i:Int): WantCategoryFragment {
                    return fragments[i]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getPageTitle(i: Int): CharSequence {
                    return titleAt(i)
                }

                fun titleAt(i:Int): String {
                    return    titles[i]
                }
            }

            val tab = requireView().findViewById<TabLayout>(R.id.tab)
            tab.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp))
            // A limit of 2 keeps all three pages alive, so none is rebuilt while swiping.
            requireView().findViewById<ViewPager>(R.id.vp).offscreenPageLimit=2
            // Runs after setupWithViewPager, since the tabs must exist before their titles can be
            // set.
            selectNum()
        }
    }

    /**
     * Relabels the tabs and the header with the current counts. For example, two tags of category
     * 1 and one of category 3 give "实物商品(2)", "本地生活(0)", "商企服务(1)" and "我的需求(3)".
     */
    private fun selectNum() {
        var c1 = 0
        var c2 = 0
        var c3 = 0
        selectData.forEach {
            when(it.firstCategory){
                1->
                {
                    c1++
                }
                2->
                {
                    c2++
                }
                3->
                {
                    c3++
                }
            }
        }
        val tab = requireView().findViewById<TabLayout>(R.id.tab)
        tab.getTabAt(0)?.text = "实物商品(${c1})"
        tab.getTabAt(1)?.text = "本地生活(${c2})"
        tab.getTabAt(2)?.text = "商企服务(${c3})"
        val tvWant = requireView().findViewById<TextView>(R.id.tv_want)
        tvWant.text = "我的需求(${selectData.size})"
    }


    override fun showCategories(data: MutableList<CategoryBean>?, isShow: Boolean) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_want
    }

    /**
     * Each saved entry is copied into a CategoryBean and appended to selectData; null data changes
     * nothing.
     */
    override fun getWantSuccess(data: MutableList<WantBean>?) {
        data?.let {
            it.forEach {
                val category = CategoryBean()
                category.firstCategory = it.firstCategoryId
                category.id = it.categoryId
                category.name = it.categoryName
                selectData.add(category)
            }
            refresh()
        }
    }


    override fun saveSuccess() {
        mActivity.setResult(Activity.RESULT_OK)
        // Event 34 carries the value 0 to other subscribers before the screen closes.
        RxBus.getInstance().post(34, 0)
        super.finish()
    }


    /**
     * Both the tag layout and the counts are redrawn from the shared list.
     */
    private fun refresh() {
        selectAdapter.notifyDataChanged()
        selectNum()
    }

}
