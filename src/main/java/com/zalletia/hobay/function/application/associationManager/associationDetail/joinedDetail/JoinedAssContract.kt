/*
 * Links the joined-association detail screen to its presenter: the presenter loads the details on
 * request, and the view receives them through one success method.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails

interface JoinedAssContract {
    interface View : IBaseView {

        fun getMyAddAssociationDetailsSuccess(data: MyAddAssociationDetails)
    }


    interface Presenter {

        fun getMyAddAssociationDetails()
    }
}
