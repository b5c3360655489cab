/*
 * Loads the details of one joined association, identified by the id fixed at construction, and
 * hands them to the attached view.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails

class JoinedAssPresenter(val id: Long) : RxPresenter<JoinedAssContract.View>(), JoinedAssContract.Presenter {

    override fun getMyAddAssociationDetails() {
        // Only a success callback is passed, so this method makes no view call when the request
        // fails.
        subscribe(api().getMyAddAssociationDetails(id),
            object : RxPresenter.SuccessCallback2<MyAddAssociationDetails> {
                override fun onSuccess(data: MyAddAssociationDetails) {
                    view.getMyAddAssociationDetailsSuccess(data)
                }
            },
            true
        )
    }
}
