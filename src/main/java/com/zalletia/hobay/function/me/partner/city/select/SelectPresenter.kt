/*
 * Fetches partner area lists through the presenter's service and passes each result to the view's
 * querySuccess. Both queries share the same callback shape but read different fields of the paged
 * response.
 */
package com.zalletia.hobay.function.me.partner.city.select

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.PageResponse
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp

class SelectPresenter(v: SelectContract.View) : RxPresenter<SelectContract.View>(v), SelectContract.Presenter {

    override fun queryProvince() {
        subscribe(service.queryProvinces(), object : SuccessCallback2<PageResponse<PartnerCityResp>> {
            override fun onSuccess(response: PageResponse<PartnerCityResp>) {
                view.querySuccess(response.partneragentarea)
            }
        }, true)
    }

    override fun queryCityList(provinceCode:String) {
        subscribe(service.queryCityList(provinceCode), object : SuccessCallback2<PageResponse<PartnerCityResp>> {
            override fun onSuccess(response: PageResponse<PartnerCityResp>) {
                // City results come from partneragentareaList, whereas provinces come from
                // partneragentarea. The view cannot tell the two levels apart by the callback
                // alone.
                view.querySuccess(response.partneragentareaList)
            }
        }, true)
    }
}
