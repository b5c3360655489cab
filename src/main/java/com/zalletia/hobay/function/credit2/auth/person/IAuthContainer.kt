/*
 * Lets a host show a given auth status or ask for the status.
 */
package com.zalletia.hobay.function.credit2.auth.person

import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface IAuthContainer {
    fun showWithStatus(status: AuthStatusInfo)
    fun getStatus()
}
