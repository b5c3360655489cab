package com.zalletia.hobay.function.credit2.auth.company

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.EnterpriseCertification

interface ICompanyAuth {

    interface View : IBaseView {
        /** The company's certification; null when the server has none. */
        fun showStatus(certification: EnterpriseCertification?)

        fun onStatusError()

        /** The user is still an employee of a company, which a company certification may not be. */
        fun onStatusConflict()

        fun onAllShipRemoved()
    }

    interface Presenter {
        fun getStatus()

        /** Ends the user's employee relations. */
        fun removeAllShip()
    }
}
