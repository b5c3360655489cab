/*
 * Shows products in a two-column grid for the product ids passed in the fragment arguments. start
 * packs the ids into a bundle, and bindRxPresenter reads them back to build a VoucherUsePresenter.
 * initData then calls startLocation on that presenter, and list results reach the adapter through
 * showProducts. Tapping an item opens its product detail.
 */
package com.zalletia.hobay.function.home.voucherlist

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.application.hobayTogether.decoration.SpacingItemDecoration
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.common_only_recyclerview.*

class VoucherProductListFrag() : BaseFragment(), VoucherUseContract.View2 {
    // Created on first access, so configViews and showProducts share one adapter instance.
    val adapterLazy by lazy {
        VoucherUseAdapter()
    }
    // Assigned in bindRxPresenter, which must run before initData reads it.
    lateinit var presenter: VoucherUsePresenter
    companion object Factory{
        // Bundle key under which the product ids are passed
        private var idsKey = "ids"

        @JvmStatic
        fun getIdsKey(): String {
            return idsKey
        }

        @JvmStatic
        fun start(baseFragment: BaseFragment, productIds: List<Long>) {
            Bundle().apply {
                // The List<Long> becomes a primitive LongArray because Bundle stores long arrays;
                // bindRxPresenter reads it back with getLongArray under the same key.
                putLongArray(idsKey, productIds.toLongArray())
            }.let {
                baseFragment.start("商品列表", VoucherProductListFrag::class.java, it, 0)
            }

        }
    }

    override fun configViews() {
        rv.layoutManager = androidx.recyclerview.widget.GridLayoutManager(baseActivity, 2)
        // Each dp2px result is rounded to the nearest pixel by adding 0.5 before truncating, e.g.
        // 7.5 becomes 8 and 7.4 becomes 7.
        rv.addItemDecoration(SpacingItemDecoration((DensityUtils.dp2px(5f) + 0.5).toInt(), (DensityUtils.dp2px(3f) + 0.5).toInt()))
        rv.adapter = adapterLazy
        // position indexes the adapter's current data, so the id comes from the list last set by
        // showProducts.
        adapterLazy.setOnItemClickListener { _, _, position ->
            ProductDetailAct.start(baseActivity, adapterLazy.data[position].productId)
        }

    }

    override fun bindRxPresenter(): BasePresenter<*> {
        val productIds = arguments?.getLongArray(idsKey)
        // Without ids no presenter is built: a toast is shown, the fragment finishes, and the base
        // class's presenter is returned instead.
        if (productIds == null) {
            ToastUtils.show("获取数据失败, 请重试")
            finish()
            return super.bindRxPresenter()
        }
        presenter = VoucherUsePresenter(productIds.toList())
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.startLocation(baseActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showProducts(list: List<VoucherUseResp>?) {
        // Passes the possibly null list straight to setNewData, replacing what the grid showed.
        adapterLazy.setNewData(list)
    }

    override fun getLayoutResId(): Int = R.layout.common_only_recyclerview
}
