/*
 * Shows two tabbed lists, the user's saved products and followed shops, each paged ten rows at a
 * time through CollectionAttPresenter. The presenter answers through the load, delete and error
 * callbacks, which update the list, its tab title count and the deleted flag; the load-more
 * listeners read that flag to pick the next page. Both lists reload from page 1 on every onStart,
 * so changes made on a product or shop page show on return.
 */
package com.zalletia.hobay.function.me.attention

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.data.response.me.AttentionResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.general.SpaceItemDecoration
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_me_auction.*

/**
 * description:商品收藏、店铺关注列表
 */
class AttentionFragment : BaseFragment(), CollectionAttContract.View {

    override fun initData() {

    }


    private lateinit var collectionAda: CollectionAdapterKT//商品收藏
    private lateinit var attentionAdapter: AttentionAdapter  //关注店铺


    override fun getLayoutResId(): Int {
        return R.layout.frag_me_auction
    }

    private var collectionCount = 0
    private var attentionCount = 0

    // Whether a row was removed since the last first-page load; then load-more starts again from
    // page 1.
    private var collectionDeleted = false
    private var attentionDeleted = false

    // Built with this fragment as its view, so results come back through the
    // CollectionAttContract.View callbacks below.
    private val presenter = CollectionAttPresenter(this)

    override fun configViews() {
        val titles = arrayOf("商品收藏", "关注店铺")

        // Must run before the adapters list is built, since both adapters are lateinit.
        initAdapter()

        val adapters = arrayListOf(collectionAda, attentionAdapter)

        vp.adapter = object : PagerAdapter() {

            override fun getPageTitle(position: Int): CharSequence? = titles[position]

            // Each call makes a fresh RecyclerView and binds that page's adapter to it; the
            // adapters are fields of the fragment, so the adapter and its loaded rows outlive any
            // one page view.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val view = RecyclerView(context)
                view.layoutManager = LinearLayoutManager(context)
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val adapter = adapters[position]
                adapter.bindToRecyclerView(view)
                adapter.setLoadMoreView(GoodListLoadMoreView())
                adapter.setEmptyView(R.layout.empty)
                // next page number derived from loaded item count, 10 items per page; after a removal
                // the server's pages have shifted, so it starts again from page 1
                if (adapter is AttentionAdapter) {
                    adapter.setOnLoadMoreListener({
                        // For example, with 20 shops loaded and no removal since the last
                        // first-page load, this asks for page 3.
                        presenter.loadAttention(if (attentionDeleted) 1 else adapter.itemCount / 10 + 1)
                    }, view)
                } else {
                    adapter.setOnLoadMoreListener({
                        presenter.loadCollection(if (collectionDeleted) 1 else adapter.itemCount / 10 + 1)
                    }, view)
                }

                view.addItemDecoration(object : SpaceItemDecoration(0, resources.getDimension(R.dimen.margin_40px).toInt()) {
                    // Only the first row gets a top gap; after that, the bottom gap of each row
                    // separates it from the next.
                    override fun hasTopSpace(position: Int) = position == 0
                    override fun hasBottomSpace(position: Int) = true
                    override fun hasLeftSpace(position: Int) = true
                    override fun hasRightSpace(position: Int) = true
                })

                container.addView(view)
                // The view itself is the page key, which isViewFromObject compares against and
                // destroyItem removes.
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount() = titles.size

        }
        tab.setupWithViewPager(vp)

    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, not only the first, so a returning user sees fresh first pages and
        // counts.
        presenter.loadCollection(1)
        presenter.loadAttention(1)
    }

    private fun initAdapter() {
        collectionAda = CollectionAdapterKT()
        // A delete asks for confirmation first; the position is passed through the presenter so
        // deleteCollectionSuccess can remove that same row.
        collectionAda.setOnDeleteListener { position, productId ->
            SelectDialog(mBaseActivity).setDialogTitle("确认删除该收藏?").setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm).setRightClickListener {
                presenter.deleteCollection(position, productId)
            }.show()
        }
        collectionAda.setOnItemClickListener { adapter, view, position ->
            val item = collectionAda.getItem(position)
            ProductDetailAct.start(mBaseActivity, item!!.productId)
        }

        attentionAdapter = AttentionAdapter()
        attentionAdapter.setOnCancelListener(object : AttentionAdapter.OnCancelListener {
            override fun onCancel(id: Long, targetId: Long, position: Int) {
                SelectDialog(mBaseActivity).setDialogTitle("确认取消该关注?").setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm).setRightClickListener {
                    presenter.cancelAttention(id, targetId, position)
                }.show()
            }
        })
        attentionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = attentionAdapter.getItem(position)
            // Rows without a shop open nothing.
            if (item!!.attentionShop != null)
                ShopHomeAct.start(mBaseActivity, item.attentionShop.userId)
        }
    }

    override fun loadCollectionSuccess(info: RspSearchInfo<DiscountResponse>?, isMore: Boolean) {
        // A null response leaves the count and tab title as they were.
        if (info != null) {
            collectionCount = info.totalCount
            tab.getTabAt(0)?.text = "商品收藏($collectionCount)"
        }
        if (!isMore)
            // Only a first-page load clears the flag, since it rebuilds the list from page 1.
            collectionDeleted = false
        super.fillAdapter(info, isMore, collectionAda)
    }

    override fun deleteCollectionSuccess(position: Int) {
        ToastUtils.showRes(R.string.delete_success)
        collectionAda.remove(position)
        collectionDeleted = true
        // The count is adjusted locally instead of reloaded, e.g. 12 becomes 11 and the tab reads
        // 商品收藏(11).
        collectionCount--
        tab.getTabAt(0)?.text = "商品收藏($collectionCount)"
    }

    override fun loadAttentionSuccess(info: RspSearchInfo<AttentionResp>?, isMore: Boolean) {
        if (info != null) {
            attentionCount = info.totalCount
            tab.getTabAt(1)?.text = "关注店铺($attentionCount)"
        }
        if (!isMore)
            attentionDeleted = false
        super.fillAdapter(info, isMore, attentionAdapter)
    }

    override fun deleteAttentionSuccess(position: Int) {
        ToastUtils.show("取消关注成功")
        attentionAdapter.remove(position)
        attentionDeleted = true
        // As on the collection side, the count and tab title are updated locally without a reload.
        attentionCount--
        tab.getTabAt(1)?.text = "关注店铺($attentionCount)"
    }

    override fun loadAttentionError(isMore: Boolean) {
        // Only a failed load-more puts the footer into its retry state; a failed first page leaves
        // the list as it is.
        if (isMore)
            attentionAdapter.loadMoreFail()
    }

    override fun loadCollectionError(isMore: Boolean) {
        if (isMore)
            collectionAda.loadMoreFail()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
