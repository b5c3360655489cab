package com.zalletia.hobay.function.chat2

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.message.TIMConversationExt
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.chat.notifier.ChatMsgNotifier
import com.zalletia.hobay.utils.ToastUtils

/**
 * A one-to-one chat with the user of the peer id: the text messages of the conversation, oldest
 * on top, and a box to send one. Opening it marks the conversation read.
 */
class ChatAct : BaseActivity() {

    private val peer: String by lazy { intent.getStringExtra(ARGS_PEER) ?: "" }

    private val conversation by lazy { TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer) }

    private val adapter = object : BaseQuickAdapter<TIMMessage, BaseViewHolder>(R.layout.item_chat_text) {
        override fun convert(helper: BaseViewHolder, item: TIMMessage) {
            helper.setText(R.id.tv_name, if (item.isSelf) getString(R.string.chat_me) else item.sender ?: peer)
            helper.setText(R.id.tv_content, (item.getElement(0) as? TIMTextElem)?.text ?: getString(R.string.chat_unsupported))
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_chat

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).text = peer
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        recycler.adapter = adapter
        findViewById<TextView>(R.id.btn_send).setOnClickListener { send() }
    }

    override fun initData() {
        val ext = TIMConversationExt(conversation)
        ext.getMessage(Int.MAX_VALUE, null, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onError(code: Int, desc: String?) {
                ToastUtils.show(desc)
            }

            override fun onSuccess(list: List<TIMMessage>?) {
                adapter.setNewData(list?.reversed()?.toMutableList())
            }
        })
        ext.setReadMessage(null, null)
        ChatMsgNotifier.getInstance().notifyUnread()
    }

    private fun send() {
        val input = findViewById<EditText>(R.id.et_input)
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        val message = TIMMessage()
        message.addElement(TIMTextElem().apply { this.text = text })
        conversation.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
            override fun onError(code: Int, desc: String?) {
                ToastUtils.show(desc)
            }

            override fun onSuccess(msg: TIMMessage) {
                input.setText("")
                adapter.addData(msg)
                findViewById<RecyclerView>(R.id.recycler).scrollToPosition(adapter.itemCount - 1)
            }
        })
    }

    companion object {
        private const val ARGS_PEER = "args_peer"

        @JvmStatic
        fun start(context: Context, peer: String?) {
            val intent = Intent(context, ChatAct::class.java).putExtra(ARGS_PEER, peer)
            if (context !is BaseActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startChat(context: Context, peer: String?) {
            start(context, peer)
        }
    }
}
