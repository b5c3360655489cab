package com.zalletia.hobay.function.credit2.auth.company

import com.zalletia.hobay.data.response.association.EnterpriseCertification

interface CompanyAuthContract {

    /**
     * The host of the company certification's pages: a page hands it a new status to show, or asks
     * it to load the status again.
     */
    interface CompanyAuthListener {
        fun onStatusChanged(certification: EnterpriseCertification)

        fun refreshStatus()
    }
}
