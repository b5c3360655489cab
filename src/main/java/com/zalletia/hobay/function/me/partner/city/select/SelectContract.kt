/*
 * Pairs a presenter that loads provinces, or a province's cities, with a view that receives either
 * list.
 */
package com.zalletia.hobay.function.me.partner.city.select

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp

interface SelectContract {

    interface View : IBaseView {
        fun querySuccess(data: List<PartnerCityResp>?)
    }

    interface Presenter {
        fun queryProvince()
        fun queryCityList(provinceCode:String)
    }
}
