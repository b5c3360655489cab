/*
 * Shows a paged product list, from a storage or from a general search, and lets the user pick
 * products into a bottom sheet. The picks are either returned to the calling activity as a result
 * or submitted through the presenter. configViews reads the arguments first, then wires the search
 * box, both lists and the confirm button, and initData asks for page 1. The presenter answers
 * through loadSuccess or loadSearchSuccess. Each answer is kept or dropped depending on whether
 * search text is present, then merged with selectData before it fills the list adapter. selectData
 * is the one list that the item taps, the sheet's delete buttons and the confirm button all read
 * and change.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.search.goodlist.SpaceItemDecoration
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_market_select_product.*

class SelectProductFragment2 : BaseFragment(), SelectProductContract.IView {

    // Stays null unless the "infoId" argument is present; when set and type is false, loads come
    // from this storage.
    private var storageId: Long? = null
    // True only when started through uploadProduct: confirm then submits through the presenter,
    // and every load goes through search.
    private var type: Boolean = false
    private val selectData: ArrayList<SelectProductBean> = ArrayList()
    private val listAdapter: ListAdapter = ListAdapter()
    private val sheetAdapter: SheetAda = SheetAda()
    private var searchText: String? = null
    // The most products that can be picked. Zero or less means no limit, and getInt gives 0 when
    // "infoNumber" is missing.
    private var selectNum: Int = -1
    private val presenter = SelectProductPresenter(this)

    companion object {
        @JvmStatic
        val SELECT_DATA: String = "selectData"

        @JvmStatic
        fun start(context: Activity, notDeleteNum: Int, requestCode: Int, selectData: ArrayList<SelectProductBean>? = null, storageId: Long? = null) {
            val bundle = Bundle()
            if (selectData != null && selectData.isNotEmpty()) {
                bundle.putParcelableArrayList("enter_tag", selectData)
            }
            if (storageId != null) {
                bundle.putLong("infoId", storageId)
            }
            bundle.putInt("infoNumber", notDeleteNum)
            CommonActivity.startForResult(context, "选择商品", SelectProductFragment2::class.java, bundle, requestCode)
        }

        @JvmStatic
        fun uploadProduct(context: Activity, notDeleteNum: Int, storageId: Long?) {
            if (storageId != null) {
                val bundle = Bundle()
                bundle.putInt("infoNumber", notDeleteNum)
                bundle.putLong("infoId", storageId)
                bundle.putBoolean("infoType", true)
                CommonActivity.start(context, "选择商品", SelectProductFragment2::class.java, bundle)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_market_select_product
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): SelectProductPresenter {
        return presenter
    }

    override fun configViews() {

        // Must run first, because the listeners and updateBottomSheet read type, storageId and
        // selectNum.
        initArguments()

        initSearch()

        listRv()

        sheetRv()

        updateBottomSheet()

        rl_bottom.setOnClickListener {
            bottom_sheet.toggle()
        }

        btn_confirm.setOnClickListener {
            if (type) {
                presenter.submitSelection(selectData, storageId)
            } else {
                val intent = Intent()
                // With no picks the result carries no SELECT_DATA extra, although confirm stays
                // disabled while nothing is picked.
                if (selectData.isNotEmpty()) {
                    intent.putParcelableArrayListExtra(SELECT_DATA, selectData)
                }
                mActivity.setResult(Activity.RESULT_OK, intent)
                super.finishActivity()
            }
        }
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
        // Storage loading needs result mode plus a storageId; submit mode searches even when it
        // has a storageId.
        if (!type && storageId != null) {
            presenter.loadStorage(searchText, storageId!!, page)
        } else {
            presenter.loadSearch(searchText, page)
        }
    }

    private fun initArguments() {
        val bundle = arguments ?: return
        selectNum = bundle.getInt("infoNumber")
        type = bundle.getBoolean("infoType")
        val id = bundle.getLong("infoId", -1L)
        if (id != -1L) storageId = id
        val bean = bundle.getParcelableArrayList<SelectProductBean>("enter_tag")
        if (bean != null && bean.isNotEmpty()) {
            selectData.addAll(bean)
        }
        if (type) {
            val btn = btn_confirm
            btn.setText(R.string.submit)
        }
    }

    private fun initSearch() {
        et_search.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED
            ) {
                // The search runs only when a key event with ACTION_DOWN comes with the action; a
                // null event does nothing.
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(mActivity)
                    searchText = et_search.text?.toString()?.trim()
                    // Ends any pending load-more so the page-1 load that follows starts fresh.
                    if (listAdapter.isLoading) {
                        listAdapter.loadMoreEnd()
                    }
                    load(1)
                }
            }
            // Returning false leaves the editor action unconsumed.
            false
        }
    }

    private fun listRv() {
        val rv = rv_list
        rv.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val data: SelectProductBean = getAllData().getOrNull(position) ?: return@setOnItemClickListener
            // Example: selectNum 3 with 3 already picked; tapping an unchecked item shows the
            // toast, while unchecking is still allowed.
            if (!data.checked && selectData.size >= selectNum && selectNum > 0) {
                ToastUtils.show("最多只能选择 $selectNum 个商品")
                return@setOnItemClickListener
            }
            data.checked = !data.checked
            if (data.checked) {
                selectData.add(data)
            } else {
                // Removal matches by equals, so an equal instance from another page is also
                // removed.
                selectData.remove(data)
            }
            refreshList()
        }
        listAdapter.setLoadMoreView(GoodListLoadMoreView())
        listAdapter.setOnLoadMoreListener({
            // Assumes 10 items per page: 20 loaded items give page 3, and 25 loaded items also
            // give page 3.
            val currentPage = getAllData().size / 10 + 1
            load(currentPage)
        }, rv_list)
    }

    private fun sheetRv() {
        val rv = rv_sheet
        rv.adapter = sheetAdapter
        sheetAdapter.setNewData(selectData)
        sheetAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == cn.tanpinhui.R.id.iv_delete) {
                val data = selectData.getOrNull(position) ?: return@setOnItemChildClickListener
                // The item was checked, so this clears its flag. Because dealwith put this same
                // instance into the loaded page, its row in the main list unchecks as well.
                data.checked = !data.checked
                selectData.remove(data)
                refreshList()

                // The sheet closes once its last item is deleted.
                if (selectData.isEmpty()) {
                    bottom_sheet.dismiss()
                }
            }
        }
        // Adds 8dp of spacing, converted to pixels, between sheet rows.
        rv_sheet.addItemDecoration(SpaceItemDecoration(
            1, 0, 0, 0, 0,
            DensityUtils.dp2px(8f).toInt()
        ))
    }

    private fun getAllData(): List<SelectProductBean> {
        return listAdapter.data
    }

    private fun refreshList() {
        sheetAdapter.notifyDataSetChanged()
        listAdapter.notifyDataSetChanged()
        // Recounts the badge and buttons after every change to the selection.
        updateBottomSheet()
    }

    private fun updateBottomSheet() {
        val size = selectData.size
        val confirm = btn_confirm
        confirm.isEnabled = size > 0
        tv_red_count.text = size.toString()
        tv_count.text =
            if (selectNum <= 0) size.toString() else getString(R.string.how_many_in_what, size, selectNum)
        rl_bottom.isEnabled = size > 0
    }


    override fun submitSuccess() {
        ToastUtils.show("商品已提交")
        super.finishActivity()
    }

    override fun loadError(isLoadMore: Boolean) {
        // A failed load-more is flagged only while a load-more is in progress; the empty view is
        // ensured either way.
        if (isLoadMore && listAdapter.isLoading) {
            listAdapter.loadMoreFail()
        }
        setEmpty()
    }

    override fun loadSuccess(info: RspSearchInfo<SelectProductBean>?, bol: Boolean) {
        val hasText = presenter.hasText(searchText)
        if (hasText) return // 有搜索词忽略
        loadComplete(info, bol)
    }

    override fun loadSearchSuccess(info: RspSearchInfo<SelectProductBean>?, bol: Boolean) {
        val hasText = presenter.hasText(searchText)
        if (!hasText) return // 没有搜索词忽略
        loadComplete(info, bol)
    }

    private fun loadComplete(info: RspSearchInfo<SelectProductBean>?, bol: Boolean) {
        // Merging runs before fillAdapter, so the adapter receives the selected instances and
        // shows their checked state.
        dealwith(info?.recordList)
        super.fillAdapter(info, bol, listAdapter)
    }

    // Puts the selected instances in place of equal items in the loaded page
    private fun dealwith(list: MutableList<SelectProductBean>?) {
        // Makes sure an empty view exists before any data arrives.
        setEmpty()
        if (!list.isNullOrEmpty()) {
            if (selectData.isNotEmpty()) {
                // Replacement uses equals through indexOf; the incoming page is the list that gets
                // modified.
                // The page's matching items become the selected instances, so their checked flag
                // shows in the list.
                selectData.forEach {
                    val index = list.indexOf(it)
                    if (index >= 0) {
                        // Example: page [A, B, C] with a selected B' equal to B becomes [A, B',
                        // C], so the index stays the same.
                        list.removeAt(index)
                        list.add(index, it)
                    }
                }
            }
        }
    }

    private fun setEmpty() {
        // The empty view is inflated only once and then reused.
        if (listAdapter.emptyView != null) return
        val inflate = LayoutInflater.from(mActivity).inflate(R.layout.vs_search_empty, rv_list, false)
        val btn = inflate.findViewById<Button>(R.id.btn_requst_supply)
        val des = inflate.findViewById<TextView>(R.id.tv_empty_des)
        des.text = "暂无任何商品!"
        // The publish button is shown only when no storage is given; otherwise the button keeps
        // its layout visibility.
        if (storageId == null) {
            btn.visibility = View.VISIBLE
            btn.setText(R.string.go_publish)
            btn.setOnClickListener {
                PublishProductListFragment.start(mActivity)
            }
        }
        listAdapter.emptyView = inflate
    }
}
