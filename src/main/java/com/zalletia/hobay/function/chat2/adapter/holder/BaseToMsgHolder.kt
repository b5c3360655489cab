/*
 * Base for outgoing message rows. After the shared BaseMsgHolder binding, it reflects the
 * message's send status in a progress overlay and loads a head image into the avatar. The overlay
 * holds a spinner and an error icon. These views are looked up once in init and reused on every
 * rebind, and a tap on the error icon is forwarded through onItemChildClick.
 */
package com.zalletia.hobay.function.chat2.adapter.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.tencent.imsdk.TIMMessageStatus

abstract class BaseToMsgHolder(contentView: View) : BaseMsgHolder(contentView){
    private val progressLayout: FrameLayout
    private val progressBar: ProgressBar
    private val errorIcon: ImageView

    init {
        // The !! makes construction fail at once if the inflated layout lacks fl_progress or
        // iv_error. pb is searched only inside the overlay.
        progressLayout = contentView.findViewById<FrameLayout>(R.id.fl_progress)!!
        progressBar = progressLayout.findViewById(cn.tanpinhui.R.id.pb)
        errorIcon = progressLayout.findViewById<ImageView>(R.id.iv_error)!!
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The list is read one slot behind the adapter position, so pos 1 binds list[0].
        val msg = list[pos - 1]
        // Messages that fail canSee() skip the status indicator, the click listener and the avatar
        // load entirely.
        if(!msg.canSee()) return
        // Sending shows the spinner, a failed send shows the retry icon, otherwise the indicator is hidden
        when(msg.message.status()) {
            TIMMessageStatus.Sending->{
                // The visibility checks avoid redundant setVisibility calls when a recycled row is
                // rebound with an unchanged status.
                if(progressLayout.visibility != View.VISIBLE){
                    progressLayout.visibility = View.VISIBLE
                }
                if(errorIcon.visibility != View.GONE){
                    errorIcon.visibility = View.GONE
                }
                if(progressBar.visibility != View.VISIBLE){
                    progressBar.visibility = View.VISIBLE
                }
            }
            // A locally imported message is treated like a successful send, so it shows no
            // indicator.
            TIMMessageStatus.SendSucc, TIMMessageStatus.LocalImported->{
                if(progressLayout.visibility != View.GONE) progressLayout.visibility = View.GONE
            }
            TIMMessageStatus.SendFail->{
                if(progressLayout.visibility != View.VISIBLE){
                    progressLayout.visibility = View.VISIBLE
                }
                if(errorIcon.visibility != View.VISIBLE){
                    errorIcon.visibility = View.VISIBLE
                }
                if(progressBar.visibility != View.GONE){
                    progressBar.visibility = View.GONE
                }
            }
            else->{
                if(progressLayout.visibility != View.GONE) progressLayout.visibility = View.GONE
            }
        }
        // The listener is replaced on each bind so that the captured msg and pos match the current
        // row rather than an earlier occupant of this recycled holder.
        errorIcon.setOnClickListener {
            onItemChildClick(it, msg, pos)
        }
        // avatarView() must return an ImageView here. The image comes from UserInfoUtils'
        // headImage, not from anything on msg.
        ImageLoader.load(avatarView() as ImageView, UserInfoUtils.getInstance().headImage)
    }
}
