/*
 * Lists the shop decorations and applies one when it is tapped. The list is built lazily from
 * DECORATIONS, one entry per drawable titled with its 1-based level. configViews wires a child tap
 * at position p to saveLevel(p + 1), and initData asks for the current level. showLevel marks only
 * the entry whose level matches, and updateLevel does the same after a save and confirms it with a
 * toast.
 */
package com.zalletia.hobay.function.shop2.decorate

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.shop.ShopDecorateInfo
import com.zalletia.hobay.utils.ToastUtils

/**
 * The look of the user's shop page: the decorations (ShopDecorateAdapter), the one applied
 * marked; "set" applies another (ShopDecoratePresenter).
 */
class ShopDecorateAct : BaseActivity(), IShopDecorate.View {

    private val presenter = ShopDecoratePresenter()

    /**
     * Lazy so getString runs on first use in configViews, not while the activity is being
     * constructed.
     */
    private val adapter by lazy {
        ShopDecorateAdapter((1..DECORATIONS.size).map {
            ShopDecorateInfo(DECORATIONS[it - 1], getString(R.string.shop_decorate_level, it))
        }.toMutableList())
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.shop_decorate)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemChildClickListener { _, _, position -> presenter.saveLevel(position + 1) }
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.getLevel()
    }

    override fun showLevel(level: Int) {
        // Levels are 1-based and rows 0-based, so level 2 marks the second row; a level outside 1
        // to 4 leaves no row marked.
        adapter.data.forEachIndexed { index, info -> info.isSelected = index + 1 == level }
        adapter.notifyDataSetChanged()
    }

    override fun updateLevel(level: Int) {
        showLevel(level)
        ToastUtils.show(getString(R.string.shop_decorate_set))
    }

    override fun onLoadFailed() {
    }

    override fun onSaveFailed() {
    }

    override fun showMessage(message: String?) {
        ToastUtils.show(message)
    }

    companion object {
        private val DECORATIONS = intArrayOf(R.drawable.ic_shop_decorate_1, R.drawable.ic_shop_decorate_2,
                R.drawable.ic_shop_decorate_3, R.drawable.ic_shop_decorate_4)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopDecorateAct::class.java))
        }
    }
}
