package com.zalletia.hobay.function.chat2

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.ext.message.TIMMessageDraft
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean

/**
 * The chat with one user: its screen and its presenter.
 */
interface IChatAct {
    interface View : BaseView {
        /** The messages shown, oldest first. */
        fun getList(): MutableList<BaseMsg>

        /** Older messages go on top; the last page says so. */
        fun addMessages(list: MutableList<BaseMsg>, isEnd: Boolean)

        /** A message sent or received: added below, or redrawn where it stands. */
        fun updateMessage(message: TIMMessage)

        /** The message at the position has a new state (sent, failed). */
        fun reSend(pos: Int)

        fun showRevoke(pos: Int)
        fun setDraft(draft: TIMMessageDraft)
        fun scrollToBottom()
        fun showEmpty()
        fun showLoadError()
        override fun showError()
        fun refresh()
        fun showProgress(text: String)
        fun hideProgress()
        fun showUserInfo(info: ChatUserInfo?)
        fun showUserError(msg: String?)
        fun showHongBao(info: RspHongBaoDetailInfo, bean: MsgHongBaoBean)
        fun showHongBao(info: RspHongBaoReceiveInfo?, bean: MsgHongBaoBean)
        fun showHongBaoError()
        fun showHongBaoReceiveError()
    }

    interface Presenter {
        var mNickName: String?
        fun start()
        fun stop()
        fun getMessage(message: TIMMessage?, isFirst: Boolean = false)
        fun messageReadied(message: TIMMessage?)
        fun sendMessage(message: TIMMessage)
        fun sendImageMessage(path: String, isOriginal: Boolean)
        fun reSend(message: TIMMessage, status: Int)
        fun saveDraft(message: TIMMessage?)
        fun getUserHeader()
        fun receiveHongBao(hongBaoBean: MsgHongBaoBean)
        fun getHongBaoStatus(hongBaoBean: MsgHongBaoBean)
    }
}
