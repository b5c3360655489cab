package com.zalletia.hobay.function.main.home2

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.main.ActResp

interface Home2Contract {

    interface IView : IBaseView {
        /** The whole home bean, pushed again after each part of it has loaded. */
        fun setData(bean: Home2Bean)

        fun getProductError()

        fun cartCountSuccess(count: Int?)

        fun changeCity(cityName: String?)

        /** The activity dialog of the home page. */
        fun actSuccess(resp: ActResp?)

        /** The activity icon of the home page. */
        fun iconSuccess(resp: ActResp?)

        fun getHostActivity(): BaseActivity
    }

    /**
     * What the sections of the home list ask of the page that holds them.
     */
    interface AdapterCallBack {
        fun getBaseActivity(): BaseActivity

        /** Reloads the new products, at most once in five minutes. */
        fun refreshNewProduct()

        fun selectCity()
    }

    interface Presenter {
        fun getHomeProduct(currentPage: Int)

        /** Loads every section of the home page. */
        fun netData()

        fun queryCartCount()

        fun act()

        fun icon()

        fun startLocation()
    }
}
