/*
 * Runs a one-to-one chat screen. ChatActPresenter is built in bindRxPresenter for the peer id from
 * the intent; it loads, sends and saves messages and calls back through IChatAct.View, while
 * ChatAdapter holds the messages. Adapter positions are one ahead of message indices, which is why
 * updateMessage, reSend, showRevoke and refreshHongBao add 1 and a retry tap passes pos - 1. The
 * face, more and voice panels share one FrameLayout and are built on first use. Voice recordings
 * and the picture, goods, transfer and red packet results become messages sent through the
 * presenter.
 */
package com.zalletia.hobay.function.chat2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.ext.message.TIMConversationExt
import com.tencent.imsdk.ext.message.TIMMessageDraft
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.data.response.chat2.modul.MsgFactory
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoReceivedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReceivedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReturnedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoReceivedBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReceivedBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReturnedBean
import com.zalletia.hobay.function.chat.widget.BigImageActivity
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.hongbao.SendHongBaoAct
import com.zalletia.hobay.function.chat2.input.face.EmojiTypes
import com.zalletia.hobay.function.chat2.input.face.FacePanel
import com.zalletia.hobay.function.chat2.input.more.MorePanel
import com.zalletia.hobay.function.chat2.input.voice.VoiceViewHelper
import com.zalletia.hobay.function.chat2.selectgoods.ChatSelectGoodsActivity
import com.zalletia.hobay.function.chat2.transfer.TransferAct
import com.zalletia.hobay.function.chat2.transfer.TransferScsAct
import com.zalletia.hobay.function.chat2.transfer.detail.TransferDetailFragment
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.file.SoundFileUtils
import java.io.File
import java.util.UUID

/**
 * The chat with one user (the peer's IM id): the conversation's messages on ChatAdapter, older pages
 * loaded at the top, the input line with the face, more (pictures, goods, transfer, red packet) and
 * voice panels; ChatActPresenter talks to the IM client and the server.
 */
class ChatAct : BaseActivity(), IChatAct.View {

    /**
     * Empty when the intent has no peer; transfer and red packet calls parse it to Long with 0 as
     * the fallback.
     */
    private val peer: String by lazy { intent.getStringExtra(ARGS_PEER) ?: "" }

    /**
     * Set only in bindRxPresenter, which must run before configViews or any callback that reads
     * it, otherwise the lateinit access throws.
     */
    private lateinit var presenter: ChatActPresenter

    private val adapter = ChatAdapter({ _, msg, _ -> onRowClick(msg) }, { view, msg, pos -> onChildClick(view, msg, pos) })

    private lateinit var recycler: RecyclerView
    private lateinit var input: EditText
    private lateinit var panels: FrameLayout

    /**
     * Built on the first tap of its button, with its emoji and send hooks wired to this activity.
     */
    private val facePanel by lazy {
        FacePanel(this).apply {
            emojeListener = { type, span -> onFace(type, span) }
            onSend = { send() }
        }
    }
    private val morePanel by lazy {
        MorePanel(this).apply {
            onPhoto = { hidePanels(); startActivityForResult(Intent(this@ChatAct, ImageGridActivity::class.java), REQ_IMAGE) }
            onTakePhoto = { hidePanels(); startActivityForResult(Intent(this@ChatAct, ImageGridActivity::class.java), REQ_IMAGE) }
            onShop = { hidePanels(); ChatSelectGoodsActivity.start(this@ChatAct, REQ_GOODS) }
            onTransfer = {
                hidePanels()
                TransferAct.start(this@ChatAct, MsgTransferBean(adapter.header, presenter.mNickName ?: peer, peer.toLongOrNull() ?: 0), REQ_TRANSFER)
            }
            onHongBao = { hidePanels(); SendHongBaoAct.start(this@ChatAct, peer.toLongOrNull() ?: 0, REQ_HONG_BAO) }
        }
    }
    /**
     * Reads panels, so it may only be touched after configViews has assigned it.
     */
    private val voiceHelper by lazy { VoiceViewHelper(panels, { startRecord() }, { endRecord() }, { cancelRecord() }) }
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    /**
     * Wall-clock millis when recording started; endRecord measures the clip length from it.
     */
    private var recordStart = 0L
    /** The red packet being opened. */
    private var openingHongBao: HongBaoMsg? = null

    override fun getLayoutResId(): Int = R.layout.act_chat

    override fun bindRxPresenter(): BasePresenter<*> {
        // The conversation is C2C with peer, so peer must be read (from the intent) before this
        // point.
        presenter = ChatActPresenter(peer, TIMConversationType.C2C)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).text = peer
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        recycler = findViewById(R.id.rv_chat)
        input = findViewById(R.id.et_input)
        panels = findViewById(R.id.fl_panel)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        adapter.onAddDisposable = { addSubscription(it) }
        // The oldest loaded message is the anchor for the older page; it is null when nothing is
        // loaded yet.
        adapter.onLoadMore = { presenter.getMessage(adapter.messages.firstOrNull()?.message) }
        findViewById<View>(R.id.btn_send).setOnClickListener { send() }
        findViewById<View>(R.id.iv_face).setOnClickListener { showPanel(facePanel) }
        findViewById<View>(R.id.iv_more).setOnClickListener { showPanel(morePanel) }
        findViewById<View>(R.id.iv_voice).setOnClickListener { showPanel(voiceHelper.view) }
        // The adapter hooks above are set before the presenter starts, so early results already
        // find them.
        presenter.start()
        presenter.getUserHeader()
        presenter.messageReadied(null)
    }

    /** Opens the panel under the input line, or closes it when it is open. */
    private fun showPanel(panel: View) {
        // Computed before any change. The tap closes only when the panel area is shown and this
        // panel is attached and visible. For example, tapping face twice opens then closes, and
        // tapping more while face is open switches panels.
        val open = panels.visibility == View.VISIBLE && panel.parent != null && panel.visibility == View.VISIBLE
        // A panel is added to the container on its first show and reused afterwards.
        if (panel.parent == null) panels.addView(panel)
        for (i in 0 until panels.childCount) {
            panels.getChildAt(i).visibility = if (panels.getChildAt(i) === panel) View.VISIBLE else View.GONE
        }
        panels.visibility = if (open) View.GONE else View.VISIBLE
    }

    private fun hidePanels() {
        panels.visibility = View.GONE
    }

    private fun send() {
        // Blank input sends nothing. The field is cleared only when the presenter runs the
        // callback, so the text stays otherwise.
        if (input.text.isNullOrBlank()) return
        presenter.sendTextAsync(input.text) { input.setText("") }
    }

    private fun onFace(type: Int, span: SpannableString?) {
        if (type == EmojiTypes.imageType && span != null) {
            // selectionStart is -1 without a cursor, and that is raised to 0 so the span goes at
            // the start.
            input.text.insert(input.selectionStart.coerceAtLeast(0), span)
        } else if (type == EmojiTypes.deleteType) {
            val end = input.selectionStart
            // Removes the single character before the cursor; with the cursor at 0 nothing is
            // deleted.
            if (end > 0) input.text.delete(end - 1, end)
        }
    }

    /** A tap on a row closes the panels; a product card's row opens the product. */
    private fun onRowClick(msg: BaseMsg) {
        hidePanels()
        // Other message types only close the panels.
        if (msg is ProductMsg) msg.realDate?.let { ProductDetailAct.start(this, it.cid) }
    }

    private fun onChildClick(view: View, msg: BaseMsg, pos: Int) {
        if (view.id == R.id.iv_error) {
            // pos is an adapter position, so pos - 1 is the message index the presenter expects.
            presenter.reSend(msg.message, pos - 1)
            return
        }
        when (msg) {
            is TextMsg -> if (msg.self()) askRevoke(msg, pos)
            is VoiceMsg -> msg.play({ addSubscription(it) }, { adapter.notifyItemChanged(pos) }, { adapter.notifyItemChanged(pos) })
            is ImgMsg -> BigImageActivity.start(this, null, null, (msg.message.getElement(0) as? com.tencent.imsdk.TIMImageElem)?.path)
            is HongBaoMsg -> msg.realDate?.let {
                // Remembered so showHongBao can tell whether the packet is one's own and redraw
                // its row.
                openingHongBao = msg
                presenter.receiveHongBao(it)
            }
            is TransferMsg -> msg.realDate?.let {
                // The mode is 1 for one's own transfer and 2 otherwise. The outcome returns in
                // onActivityResult under REQ_TRANSFER_DETAIL.
                TransferDetailFragment.start(this, it.identifier, if (msg.self()) 1 else 2, REQ_TRANSFER_DETAIL)
            }
        }
    }

    /** A message of one's own is taken back after a confirmation. */
    private fun askRevoke(msg: BaseMsg, pos: Int) {
        AlertDialog.Builder(this)
                .setMessage(R.string.chat_revoke_ask)
                .setPositiveButton(R.string.chat_revoke) { _, _ ->
                    TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer))
                            .revokeMessage(msg.message, object : TIMCallBack {
                                override fun onError(code: Int, desc: String?) {
                                    ToastUtils.show(desc)
                                }

                                override fun onSuccess() {
                                    // pos is the adapter position from onChildClick, so it is
                                    // redrawn as is.
                                    adapter.notifyItemChanged(pos)
                                }
                            })
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    override fun getList(): MutableList<BaseMsg> = adapter.messages

    override fun addMessages(list: MutableList<BaseMsg>, isEnd: Boolean) {
        // The first page replaces the list, later non-empty pages are inserted, and an empty later
        // page only updates the load-more state.
        if (adapter.messages.isEmpty()) {
            adapter.messages = list
        } else if (list.isNotEmpty()) {
            adapter.insertMessages(list)
        }
        if (isEnd) adapter.loadMoreEnd() else adapter.loadMoreSuccess()
    }

    override fun updateMessage(message: TIMMessage) {
        val list = adapter.messages
        // A message already in the list only has its row redrawn, and the method returns without
        // scrolling.
        val at = list.indexOfFirst { it.message.msgId == message.msgId }
        if (at >= 0) {
            adapter.notifyItemChanged(at + 1)
            return
        }
        val msg = MsgFactory.createMsg(message)
        if (list.isEmpty()) {
            // An empty list is replaced by a new one holding just this message, and load-more is
            // ended.
            adapter.messages = mutableListOf(msg)
            adapter.loadMoreEnd()
        } else {
            list.add(msg)
            // The new message sits at index size - 1, which is adapter position size.
            adapter.notifyItemInserted(list.size)
        }
        scrollToBottom()
    }

    override fun reSend(pos: Int) {
        // Out-of-range indices are ignored.
        if (pos >= 0 && pos < adapter.messages.size) adapter.notifyItemChanged(pos + 1)
    }

    override fun showRevoke(pos: Int) {
        if (pos >= 0 && pos < adapter.messages.size) adapter.notifyItemChanged(pos + 1)
    }

    override fun setDraft(draft: TIMMessageDraft) {
        for (elem in draft.elems) {
            when (elem) {
                is TIMTextElem -> input.append(elem.text)
                is TIMFaceElem -> input.append(elem.index.toString())
            }
        }
    }

    override fun scrollToBottom() {
        // Nothing happens on an empty adapter, so scrollToPosition never gets -1.
        if (adapter.itemCount > 0) recycler.scrollToPosition(adapter.itemCount - 1)
    }

    override fun showEmpty() {
        adapter.loadMoreEnd()
    }

    override fun showLoadError() {
        adapter.loadMoreFail()
    }

    override fun showError() {
        ToastUtils.show(R.string.chat_send_fail)
    }

    override fun refresh() {
        // Replaces the messages with an empty list.
        adapter.messages = mutableListOf()
    }

    override fun showProgress(text: String) {
        showLoading(text)
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showUserInfo(info: ChatUserInfo?) {
        val name = info?.nickname ?: peer
        findViewById<TextView>(R.id.tv_center).text = name
        // Kept on the presenter, which the transfer panel and the red packet dialog title read; it
        // falls back to peer.
        presenter.mNickName = name
        adapter.setUserInfo(peer, name, info?.headPortrait)
        adapter.notifyDataSetChanged()
    }

    override fun showUserError(msg: String?) {
        findViewById<TextView>(R.id.tv_center).text = peer
    }

    override fun showHongBao(info: RspHongBaoDetailInfo, bean: MsgHongBaoBean) {
        refreshHongBao()
        // A null openingHongBao counts as not one's own.
        val self = openingHongBao?.self() == true
        // Only another user's packet with receiveStatus 1 offers the open button, which calls
        // getHongBaoStatus; every other case only shows a status text.
        if (!self && info.receiveStatus == 1) {
            AlertDialog.Builder(this)
                    .setTitle(presenter.mNickName ?: peer)
                    .setMessage(info.note ?: getString(R.string.hong_bao_tips))
                    .setPositiveButton(R.string.hong_bao_open) { _, _ -> presenter.getHongBaoStatus(bean) }
                    .show()
        } else {
            // 2 shows the received text with the amount, 3 the expired text, and any other value
            // the waiting text with the amount.
            val state = when (info.receiveStatus) {
                2 -> getString(R.string.hong_bao_received, PriceUtils.format(info.amount))
                3 -> getString(R.string.hong_bao_expired)
                else -> getString(R.string.hong_bao_waiting, PriceUtils.format(info.amount))
            }
            AlertDialog.Builder(this).setMessage(state).setPositiveButton(R.string.confirm, null).show()
        }
    }

    override fun showHongBao(info: RspHongBaoReceiveInfo?, bean: MsgHongBaoBean) {
        refreshHongBao()
        // A null receive info shows 0.0 as the amount.
        ToastUtils.show(getString(R.string.hong_bao_received, PriceUtils.format(info?.amount ?: 0.0)))
        // Sends a receipt message carrying the packet's identifier and the logged-in IM user as
        // receiver.
        presenter.sendMessage(HongBaoReceivedMsg(MsgHongBaoReceivedBean().apply {
            identifier = bean.identifier
            receiver = TIMManager.getInstance().loginUser
        }).message)
    }

    private fun refreshHongBao() {
        openingHongBao?.let { m -> adapter.notifyItemChanged(adapter.messages.indexOf(m) + 1) }
    }

    override fun showHongBaoError() {
        ToastUtils.show(R.string.hong_bao_error)
    }

    override fun showHongBaoReceiveError() {
        ToastUtils.show(R.string.hong_bao_error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_IMAGE -> {
                @Suppress("UNCHECKED_CAST")
                val items = data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as? ArrayList<ImageItem>
                // Each picked picture is sent as its own message, with false passed as given.
                items?.forEach { presenter.sendImageMessage(it.path, false) }
            }
            REQ_GOODS -> if (resultCode == ChatSelectGoodsActivity.RESULT_CODE_SELECTED) {
                // Each chosen product becomes its own card with count 1, and a missing fixPrice
                // becomes 0.0.
                data?.getParcelableArrayListExtra<RspChatProduct>(ChatSelectGoodsActivity.EXTRA_SELECTED_PRODUCT)?.forEach {
                    presenter.sendMessage(ProductMsg(MsgProductDataBean().apply {
                        cid = it.id
                        cIcon = it.imageUrl
                        cName = it.productName
                        cPrice = it.fixPrice ?: 0.0
                        productType = it.productType
                        cCount = 1
                    }).message)
                }
            }
            REQ_TRANSFER -> if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<MsgTransferBean>(TransferAct.ARGS_TRANSFER)?.let {
                    presenter.sendMessage(TransferMsg(it).message)
                    // The success screen falls back to peer for the recipient and an empty pay
                    // way.
                    TransferScsAct.start(this, it.toWho ?: peer, it.amount, it.payWay ?: "")
                }
            }
            REQ_HONG_BAO -> if (resultCode == Activity.RESULT_OK) {
                (data?.getSerializableExtra(SendHongBaoAct.ARGS_HONG_BAO) as? MsgHongBaoBean)?.let {
                    presenter.sendMessage(HongBaoMsg(it).message)
                }
            }
            REQ_TRANSFER_DETAIL -> {
                // The id is 0 when no data comes back.
                val id = data?.getLongExtra("args_id", 0) ?: 0
                // The amount comes from the first loaded TransferMsg with this id, or 0.0 when
                // that message is not in the loaded pages.
                val amount = adapter.messages.filterIsInstance<TransferMsg>().firstOrNull { it.realDate?.identifier == id }?.realDate?.amount ?: 0.0
                // Result codes other than these two send nothing.
                when (resultCode) {
                    receiveTransferResult -> presenter.sendMessage(TransferReceivedMsg(MsgTransferReceivedBean().apply {
                        identifier = id
                        this.amount = amount
                    }).message)
                    refundTransferResult -> presenter.sendMessage(TransferReturnedMsg(MsgTransferReturnedBean().apply {
                        identifier = id
                        this.amount = amount
                    }).message)
                }
            }
        }
    }

    private fun startRecord() {
        val file = File(SoundFileUtils.getSoundPath(UUID.randomUUID().toString()))
        try {
            recorder = MediaRecorder().apply {
                // Assigned inside apply so the catch can release the recorder if prepare or start
                // throws, because the outer assignment happens only after apply returns.
                recorder = this
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            // The file and start time are recorded only after a successful start.
            recordFile = file
            recordStart = System.currentTimeMillis()
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            ToastUtils.show(R.string.chat_voice_fail)
        }
    }

    private fun stopRecord(): File? {
        var file = recordFile
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stopped right after start. The partial file is then deleted and null
            // returned.
            recorder?.stop()
        } catch (e: Exception) {
            file?.delete()
            file = null
        }
        // The recorder is released and all recording state is cleared whether stop succeeded or
        // not.
        recorder?.release()
        recorder = null
        recordFile = null
        return file
    }

    private fun endRecord() {
        // Measured before stopping, with integer division. For example, 900 ms gives 0 and the
        // clip is dropped as too short, and 2500 ms gives 2.
        val seconds = (System.currentTimeMillis() - recordStart) / 1000
        val file = stopRecord() ?: return
        if (seconds < 1) {
            file.delete()
            ToastUtils.show(R.string.chat_voice_short)
            return
        }
        presenter.sendMessage(VoiceMsg(seconds, file.absolutePath).message)
    }

    private fun cancelRecord() {
        // Any file from the current recording is deleted. onDestroy also uses this to drop an
        // unfinished clip.
        stopRecord()?.delete()
    }

    override fun onPause() {
        super.onPause()
        VoicePlayHelper.onPause()
        val ext = TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer))
        // Empty input clears the stored draft; otherwise the text is saved through the presenter
        // as one text element.
        if (input.text.isNullOrEmpty()) {
            ext.draft = null
        } else {
            presenter.saveDraft(TIMMessage().apply { addElement(TIMTextElem().apply { text = input.text.toString() }) })
        }
    }

    override fun onDestroy() {
        presenter.stop()
        // Stops and deletes any recording still running when the screen goes away.
        cancelRecord()
        super.onDestroy()
    }

    companion object {
        private const val ARGS_PEER = "args_peer"
        private const val REQ_IMAGE = 1
        private const val REQ_GOODS = 2
        private const val REQ_TRANSFER = 3
        private const val REQ_HONG_BAO = 4
        private const val REQ_TRANSFER_DETAIL = 5

        /** The transfer detail's results: the transfer was accepted, or sent back. */
        const val receiveTransferResult = 301
        /**
         * Compared with resultCode under REQ_TRANSFER_DETAIL to choose between the received and
         * returned messages.
         */
        const val refundTransferResult = 302

        @JvmStatic
        fun start(context: Context, peer: String?) {
            val intent = Intent(context, ChatAct::class.java).putExtra(ARGS_PEER, peer)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startChat(context: Context, peer: String?) {
            start(context, peer)
        }
    }
}
