/*
 * Contract for the proof-status screen, where the presenter's status fetch reports back through
 * the view's success or failure callback.
 */
package com.zalletia.hobay.function.credit2.auth.person.proof

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface IProof {
    /**
     * 对外提供的方法
     */
    interface Presenter {
        /**
         * 资料认证审核状态
         */
        fun getStatus()
    }

    interface View : IBaseView {
        /**
         * 资料认证审核状态
         */
        fun getStatusScs(result: AuthStatusInfo?)

        fun getStatusFail()
    }
}
