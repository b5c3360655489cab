/*
 * Fragment for a supermarket sign-up form. Two picker screens return the provided and needed
 * product lists, and a city dialog fills in the region. Phone and product value come from text
 * fields. Everything gathers in the shared `bean`, which `submit` validates and hands to the
 * presenter. When the presenter reports `saveSuccess`, the fragment opens `CheckFragment` with the
 * same `storageId` and closes itself.
 */
package com.zalletia.hobay.function.supermarket.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.data.source.SimpleAddressBean
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog
import com.zalletia.hobay.function.supermarket.apply.CheckBean
import com.zalletia.hobay.function.supermarket.apply.CheckFragment
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyContract
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyPresenter
import com.zalletia.hobay.function.supermarket.selectproduct.SelectProductFragment2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import kotlinx.android.synthetic.main.frag_market_apply2.*

class SupermarketApplyFragKT : BaseFragment(), CommonActivity.EventListener, SupermarketApplyContract.IView {

    // Request code for the provided-products picker; `onActivityResult` uses it to route that
    // picker's result into `provideProduct`.
    private val PROVIDER_CODE = 51 // 提供的

    // Request code for the needed-products picker, routed into `storageProduct`.
    private val STORAGE_CODE = 50 // 需要的

    // Filled in step by step: `initArguments` sets `storageId`, the city dialog sets the region
    // names, and `submit` sets phone, note and product ids. `saveSuccess` reads `storageId` back.
    private val bean = MarketMemberInfoBean()
    private val presenter = SupermarketApplyPresenter(this)

    // Null until the picker returns. It is passed back to the picker on the next launch, so the
    // earlier choice is sent along again.
    private var provideProduct: ArrayList<SelectProductBean>? = null
    private var storageProduct: ArrayList<SelectProductBean>? = null

    override fun bindRxPresenter(): SupermarketApplyPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_market_apply2
    }

    override fun configViews() {

        initArguments()

        et_phone.setText(UserInfoUtils.getInstance().phone)

        ll_select.setOnClickListener {

            SelectProductFragment2.start(mBaseActivity, 4, PROVIDER_CODE, provideProduct)
        }

        ll_select_need.setOnClickListener {
            SelectProductFragment2.start(mBaseActivity, 2, STORAGE_CODE, storageProduct, bean.storageId)
        }
        ll_address.setOnClickListener {
            citySelectDialog.show()
        }
        tv_submit.setOnClickListener {
            submit()
        }
    }

    private fun initArguments() {
        // With no arguments, or with the -1 default, `storageId` stays as the bean's default.
        val arguments = super.getArguments() ?: return
        val infoId = arguments.getLong("infoId", -1L)
        if (infoId != -1L) {
            bean.storageId = infoId
        }
    }


    // Checks run in order: provided products, value text, phone, then region. The first one that
    // fails shows a toast and stops, so `presenter.save` is called only when all four are present.
    private fun submit() {

        val trim = et_product.text.toString().trim()
        val phone = et_phone.text.toString().trim()

        val address = tv_address.text.toString().trim()

        // An empty list counts the same as no selection and falls through to the "select provided
        // goods" toast.
        if (provideProduct != null && provideProduct!!.isNotEmpty()) {

            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show("请输入货品的价值")
                return
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入联系方式")
                return
            }

            if (TextUtils.isEmpty(address)) {
                ToastUtils.show("请选择所在地区")
                return
            }


            bean.phone = phone
            bean.productAmountNote = trim

//            报名时选中的产品
            bean.productIds = provideProduct?.map { it.id }
//            对需求方的需求产品

            bean.needProductIds = if (storageProduct.isNullOrEmpty()) null else storageProduct?.map {
                // An empty needed-product selection is sent as null, not as an empty id list.
                it.id
            }



            presenter.save(bean)
        } else {
            ToastUtils.show("请选择提供的货品")
            return
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results without data, are ignored, so the previous selection and
        // its label stay unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            val parcelableArrayListExtra = data.getParcelableArrayListExtra<SelectProductBean>(SelectProductFragment2.SELECT_DATA)
            // Any other request code is ignored.
            when (requestCode) {
                PROVIDER_CODE -> {
                    provideProduct = parcelableArrayListExtra
                    setText(tv_select, parcelableArrayListExtra)

                }
                STORAGE_CODE -> {
                    storageProduct = parcelableArrayListExtra
                    setText(tv_select_need, parcelableArrayListExtra)

                }

            }


        }

    }

    private fun setText(view: TextView, listData: ArrayList<SelectProductBean>?) {

        if (listData != null && listData.isNotEmpty()) {
            // For example, a list of 3 items shows "已选择3种商品", with the 3 coloured. A null or empty
            // list clears the label.
            view.text = Html.fromHtml("已选择" + "<font color='#FF7334'>" + listData.size + "</font>" + "种商品")
        } else {
            view.text = ""

        }
    }


    override fun dealActivityResult(): Boolean {
        return true
    }

    override fun saveSuccess() {
        // Only `storageId` is carried into the check screen. `finishActivity` runs right after, so
        // the form cannot be submitted twice from this screen.
        val checkBean = CheckBean()
        checkBean.storageId = bean.storageId
        CheckFragment.start(mBaseActivity, checkBean)
        finishActivity()
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun start(context: BaseActivity, id: Long?) {
            // A null id, or a click that `checkFastClick` rejects, returns without opening the
            // screen.
            if (id == null) return
            if (!context.checkFastClick()) return
            val bundle = Bundle()
            bundle.putLong("infoId", id)

            CommonActivity.start(context, "报名", SupermarketApplyFragKT::class.java, bundle)

        }
    }

    // Built lazily on the first tap of the address row. Each selection overwrites all three region
    // names in `bean` and updates the shown address.
    private val citySelectDialog by lazy {
        OptionsPickerViewDialog(mBaseActivity).setOnNameSelectListener(object : OptionsPickerViewDialog.OnNameSelectListener {
            override fun onOptionsSelect(provinceName: String?, cityName: String?, areaName: String?) {

                bean.provinceName = provinceName
                bean.cityName = cityName
                bean.areaName = areaName

                tv_address.text = SimpleAddressBean.generateAddress(provinceName, cityName, areaName)

            }
        })
    }


}
