/*
 * Shows a two-pane category picker, with a left list of categories and a right flow of tags whose
 * selection is kept in a list shared with the caller. loadData asks the presenter for categories
 * under firstCategory, and showCategories with false fills the left list. Clicking a left item
 * shows its children on the right. setFirstCategory and setSelectData must be called before
 * configViews, because the tag adapter captures both there.
 */
package com.zalletia.hobay.function.me.category

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.publishproduct.CategoryContract
import com.zalletia.hobay.function.publishproduct.CategoryPresenterImpl
import com.zalletia.hobay.general.SpaceItemDecoration
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.frag_want_type.*

class WantCategoryFragment : BaseFragment(), CategoryContract.CategoryContractView {
    override fun getPresenter(): BasePresenter<*> {
        return createPresenter()
    }
    private val presenter = CategoryPresenterImpl<CategoryContract.CategoryContractView>()
    override fun createPresenter(): CategoryPresenterImpl<CategoryContract.CategoryContractView> {
        presenter.attachView(this)
        return presenter
    }
    override fun getLayoutResId(): Int {
        return R.layout.frag_want_type
    }
    private var firstCategory = -1
    private val leftAdapter = LeftCategoryAdapter()
    private lateinit var selectData: ArrayList<CategoryBean>
    private val showData = ArrayList<CategoryBean>()
    override fun configViews() {
        leftAdapter.setOnCategoryClick { showCategories(it.categorys, true) }
        rv_type.adapter = leftAdapter
        rv_type.addItemDecoration(SpaceItemDecoration(ContextCompat.getColor(mActivity, R.color.line_gray)))
        // firstCategory is passed by value here, so a later setFirstCategory call reaches only
        // loadData, not this adapter.
        rightAdapter = CategoryTagAdapter(showData, firstCategory)
        rightAdapter.setSelectData(selectData)
        fl_show.adapter = rightAdapter
    }

    private lateinit var rightAdapter: CategoryTagAdapter

    override fun loadData() {
        presenter.loadCategory(firstCategory.toLong())
    }

    override fun initRxBus() {
        // Pairs with the adapter's post on code 20: each tag toggle redraws all tags, which keeps
        // the selection highlights in step with selectData.
        super.addDisposable(RxBus.newBuilderWithCode(20).setConsumer(Consumer<Any> {
            rightAdapter.notifyDataChanged()
        }).create())
    }

    fun setFirstCategory(firstCategory: Int) {
        this.firstCategory = firstCategory
    }

    override fun showCategories(categories: MutableList<CategoryBean>?, isShow: Boolean) {
        // false fills the left list; true refills the tags in place, which works because
        // rightAdapter was built around this same showData list.
        if (!isShow){
            leftAdapter.setData(categories)
        }else {
            showData.clear()
            categories?.let { showData.addAll(it) }
            rightAdapter.notifyDataChanged()
        }
    }

    fun setSelectData(selectData: ArrayList<CategoryBean>) {
        this.selectData = selectData
    }
}
