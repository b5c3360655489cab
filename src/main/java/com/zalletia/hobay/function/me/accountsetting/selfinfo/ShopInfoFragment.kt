/*
 * Edits the user's shop details through a presenter that the fragment creates and attaches itself.
 * initData fetches the login response, keeps it in info and fills the four fields from its store.
 * save reuses that store object, or a new one if there is none, and copies the trimmed fields in.
 * It then picks the update or the save call by storeInformationType. On success it records
 * haveShop as 1 in UserManager, shows a toast and closes the activity.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo

import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.selfinfo.StoreInformation
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserManager

/**
 * The shop's information (name, introduction, address, phone): shown as kept, saved as a new shop
 * when the user has none yet, updated otherwise.
 */
class ShopInfoFragment : BaseFragment() {

    /**
     * A plain BasePresenter, used only for its api() and request helpers. createPresenter attaches
     * this fragment to it.
     */
    private val presenter = BasePresenter<ShopInfoFragment>()

    private var info: RspLoginResponse? = null

    override fun getLayoutResId(): Int = R.layout.frag_shop_info

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.btn_save).setOnClickListener { save() }
    }

    override fun initData() {
        presenter.request(presenter.api().storeInformation, BasePresenter.SuccessCallback2<RspLoginResponse> {
            // Kept even when it has no store, so save can still read storeInformationType.
            info = it
            val store = it?.storeinformation ?: return@SuccessCallback2
            edit(R.id.et_shop_name).setText(store.shopName)
            edit(R.id.et_introduction).setText(store.introduction)
            edit(R.id.et_address).setText(store.address)
            edit(R.id.et_phone).setText(store.phone)
        }, true)
    }

    private fun edit(id: Int): EditText = requireView().findViewById(id)

    private fun save() {
        val store = info?.storeinformation ?: StoreInformation()
        store.shopName = edit(R.id.et_shop_name).text.toString().trim()
        store.introduction = edit(R.id.et_introduction).text.toString().trim()
        store.address = edit(R.id.et_address).text.toString().trim()
        store.phone = edit(R.id.et_phone).text.toString().trim()
        // Checked after the fields are copied, so a blank name leaves the typed values in the kept
        // store object but sends nothing.
        if (store.shopName.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.shop_name_hint))
            return
        }
        // Only storeInformationType 1 updates. Any other value, or no response loaded yet, saves a
        // new shop.
        val request = if (info?.storeInformationType == 1) presenter.api().updateStoreInformation(store)
        else presenter.api().saveStoreInformationSfm(store)
        presenter.request(request, BasePresenter.SuccessCallback {
            UserManager.getInstance().putInt("haveShop", 1)
            ToastUtils.show(getString(R.string.save_success))
            mBaseActivity.finish()
        }, true)
    }
}
