package com.zalletia.hobay.function.me.partner.city.select

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.PageResponse

class SelectPresenter(v: SelectContract.View) : RxPresenter<SelectContract.View>(v), SelectContract.Presenter {

    /**
     * Both queries report through querySuccess, so the view cannot tell which one answered.
     */
    override fun queryProvince() {
        subscribe(service.agentAreas, object : SuccessCallback2<PageResponse> {
            override fun onSuccess(response: PageResponse) {
                view.querySuccess(response.partneragentarea)
            }
        }, true)
    }

    /**
     * The result comes from partneragentareaList, not partneragentarea as in queryProvince.
     */
    override fun queryCityList(provinceCode:String) {
        subscribe(service.getAgentCities(provinceCode), object : SuccessCallback2<PageResponse> {
            override fun onSuccess(response: PageResponse) {
                view.querySuccess(response.partneragentareaList)
            }
        }, true)
    }
}
