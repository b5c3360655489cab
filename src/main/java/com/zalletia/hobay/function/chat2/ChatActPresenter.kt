/*
 * Drives one chat screen over a TIM conversation: it pages stored messages into the view, builds
 * and sends text, face and image messages, keeps drafts and read marks, and runs the HongBao
 * requests through the app's API. Incoming traffic arrives through java.util.Observer: start
 * registers with ChatMsgNotifier and ChatEventNotifier, stop unregisters, and update routes new
 * messages, revoke locators and events to the view. After a send, the message's row is found by
 * scanning the view's list from its end for the matching msgId. That scan runs inside an Rx
 * Flowable when the list has more than MAX_MSG_COUNT_TO_ASYNC entries and inline otherwise. Every
 * Rx subscription goes through addDisposable so the base presenter holds them.
 */
package com.zalletia.hobay.function.chat2

import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextUtils
import android.text.style.ImageSpan
import com.orhanobut.logger.Logger
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.data.response.chat2.modul.MsgFactory
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.function.chat.notifier.ChatEventNotifier
import com.zalletia.hobay.function.chat.notifier.ChatMsgNotifier
import com.zalletia.hobay.utils.ToastUtils
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.message.TIMConversationExt
import com.tencent.imsdk.ext.message.TIMMessageDraft
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.tencent.imsdk.ext.message.TIMMessageLocator
import com.zalletia.hobay.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Observable
import java.util.Observer

/**
 * identify is the peer id used both to open the conversation and to request the user header; type
 * picks the conversation kind passed to TIMManager.
 */
class ChatActPresenter(
        val identify: String,
        type: TIMConversationType) : BasePresenter<IChatAct.View>(), IChatAct.Presenter,
        Observer {

    /**
     * Opened lazily on first use and then shared by every send, fetch, draft and read-mark call;
     * update compares its peer and type to filter notifications.
     */
    private val conversation: TIMConversation by lazy {
        TIMManager.getInstance()
                .getConversation(type, identify)
    }
    override var mNickName: String? = null

    /**
     * Built on the first oversized image only; the lambda hands each compression subscription to
     * addDisposable so it is tracked with the presenter's other subscriptions.
     */
    private val imgFileHelper by lazy {
        ImageFileHelper(MAX_IMG_SIZE) { addDisposable(it) }
    }
    /**
     * Sends an existing message again. status goes to the view's reSend right after sendMessage is
     * called, not from a callback, while each callback later passes the row index it finds
     * instead.
     */
    override fun reSend(message: TIMMessage, status: Int) {
        conversation.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
            override fun onSuccess(msg: TIMMessage?) {
                // Does nothing without a view. Lists longer than MAX_MSG_COUNT_TO_ASYNC (1000) are
                // scanned inside a Flowable, shorter ones inline, and both branches apply the same
                // index check.
                mView?.getList()?.let { list ->
                    if (list.size > MAX_MSG_COUNT_TO_ASYNC) {
                        addDisposable(Flowable.create(
                                FlowableOnSubscribe<Int> {
                                    it.onNext(getMsgPosReverse(list, msg))
                                    it.onComplete()
                                }, BackpressureStrategy.BUFFER), Consumer<Int> { pos ->
                            if (pos < 0 || pos > list.lastIndex) {
                                mView.showError()
                            } else {
                                mView.reSend(pos)
                            }
                        }, Consumer<Throwable> {
                            mView.showError()
                        })
                    } else {
                        val pos = getMsgPosReverse(list, msg)
                        if (pos < 0 || pos > list.lastIndex) {
                            mView.showError()
                        } else {
                            mView.reSend(pos)
                        }
                    }

                }


            }

            // The error callback gets no message object, so the row is located with the message
            // passed in to reSend.
            override fun onError(code: Int, desc: String?) {
                printLog(code, desc)
                mView?.getList()?.let { list ->
                    if (list.size > MAX_MSG_COUNT_TO_ASYNC) {
                        addDisposable(Flowable.create(
                                FlowableOnSubscribe<Int> {
                                    it.onNext(getMsgPosReverse(list, message))
                                    it.onComplete()
                                }, BackpressureStrategy.BUFFER), Consumer<Int> { pos ->
                            if (pos < 0 || pos > list.lastIndex) {
                                mView.showError()
                            } else {
                                mView.reSend(pos)
                            }
                        }, Consumer<Throwable> {
                            mView.showError()
                        })
                    } else {
                        val pos = getMsgPosReverse(list, message)
                        if (pos < 0 || pos > list.lastIndex) {
                            mView.showError()
                        } else {
                            mView.reSend(pos)
                        }
                    }

                }
            }
        })
        mView?.reSend(status)
    }

    /**
     * Registers with both notifiers before loading the first page, then restores any draft the SDK
     * holds for this conversation into the view.
     */
    override fun start() {
        ChatMsgNotifier.getInstance().addObserver(this)
        ChatEventNotifier.getInstance().addObserver(this)
        // A null anchor asks for the newest page; true makes the view scroll to the bottom once it
        // is loaded.
        getMessage(null, true)
        val ext = TIMConversationExt(conversation)
        if (ext.hasDraft()) {
            mView.setDraft(ext.draft)
        }
    }

    /**
     * Loads up to MESSAGE_NUM (20) messages paging back from message, or the newest page when
     * message is null. The SDK list is walked from its last index down to 0, so its order is
     * reversed before the view gets it, and null or deleted entries are dropped.
     */
    override fun getMessage(message: TIMMessage?, isFirst: Boolean) {
        getMessageInner(message,
                Consumer<List<TIMMessage>> {
                    val messages = it ?: ArrayList()
                    val list1 = ArrayList<BaseMsg>()
                    for (i in messages.lastIndex downTo 0) {
                        messages[i].run {
                            if (validityMsg(this)) {
                                list1 += MsgFactory.createMsg(this)
                            }
                        }
                    }
                    // The flag is true when the SDK returned fewer than 20 raw messages, counted
                    // before filtering. Example: 20 fetched and 3 deleted gives 17 rows and false,
                    // so the view still treats older pages as available.
                    mView?.addMessages(list1, messages.size < MESSAGE_NUM)
                    if (isFirst) {
                        mView?.scrollToBottom()
                    }
                }, {
            Logger.e("getMessageFail ${it.message}")
            mView.showEmpty()
        })
    }

    /**
     * Keeps a message only if it is non-null and its status is not HasDeleted.
     */
    private fun validityMsg(it: TIMMessage?) = it != null && it.status() != TIMMessageStatus.HasDeleted

    /**
     * Bridges the SDK callback into a Flowable that emits the list once; a null list becomes
     * NullPointerException and an SDK error becomes MessageFetchException with its code and
     * description.
     */
    private fun getMessageInner(message: TIMMessage?,
                                next: Consumer<List<TIMMessage>>,
                                onError: (err: Throwable) -> Unit) {
        val f = Flowable.create(FlowableOnSubscribe<List<TIMMessage>> {
            val ext = TIMConversationExt(conversation)
            ext.getMessage(MESSAGE_NUM, message, object : TIMValueCallBack<List<TIMMessage>> {
                override fun onSuccess(p0: List<TIMMessage>?) {
                    if (p0 == null) {
                        it.onError(NullPointerException())
                        return
                    }
                    it.onNext(p0)
                }

                override fun onError(code: Int, des: String?) {
                    it.onError(MessageFetchException(code, des))
                }
            })
        }, BackpressureStrategy.BUFFER)

        // The error consumer picks the path: the two known exception types go to the caller's
        // onError, anything else shows the load-error view, and exceptions thrown while handling
        // are only logged.
        addDisposable(f.subscribe(next, Consumer {
            try {
                if (it is NullPointerException || it is MessageFetchException) {
                    onError(it)
                } else {
                    mView.showLoadError()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(e.message)
            }

        }))

    }

    /**
     * Sets the conversation's read mark through the SDK; update passes null here after each
     * matching incoming message.
     */
    override fun messageReadied(message: TIMMessage?) {
        TIMConversationExt(conversation).setReadMessage(message, null)
    }

    /**
     * Decodes bounds only, so no pixels are loaded, to confirm the file is a readable image; a
     * missing file, an empty file or an outWidth of 0 shows a toast and stops.
     */
    override fun sendImageMessage(path: String, isOriginal: Boolean) {
        val file = File(path)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        if (!file.exists() || file.length() == 0L || options.outWidth == 0) {
            ToastUtils.show(R.string.chat_file_not_exist)
            return
        }
        // Files over MAX_IMG_SIZE (5 * 1024 * 1024 = 5,242,880 bytes) are compressed and the new
        // path is sent; the return keeps the original from going out too. A 6 MB file goes through
        // compress, a 4 MB file is sent as is.
        if (file.length() > MAX_IMG_SIZE) {  //超过5M进行压缩发送
            mView?.showProgress("正在处理图片...")
            imgFileHelper.compress(path, { newImagePath: String ->
                mView?.hideProgress()
                sendImgMsgInner(newImagePath, isOriginal)
            }, { err: Throwable ->
                mView?.hideProgress()
                ToastUtils.show("图片发送失败， 请重试")
                err.printStackTrace()
                Logger.d("发送图片失败： ${err.message}, file length : ${file.length()}")
            })
            return
        }
        sendImgMsgInner(path, isOriginal)
    }

    /**
     * Wraps the path and the original flag in an ImgMsg; exceptions from building or sending are
     * logged and dropped without a toast.
     */
    private fun sendImgMsgInner(newPath: String, original: Boolean) {
        val msg = ImgMsg(newPath, original)
        try {
            sendMessage(msg.message)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("fail : ${e.message}")
        }
    }

    /**
     * Sends through the conversation, then publishes the message on ChatMsgNotifier so update adds
     * it to the view. Both callbacks later look up its row by msgId and pass the index to the
     * view's reSend.
     */
    override fun sendMessage(message: TIMMessage) {
        Logger.d("${TAG}: sendMessage1")
        try {
            conversation.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
                override fun onSuccess(msg: TIMMessage?) {
                    Logger.d("${TAG}: onSuccess")
                    // Success scans with the msg returned by the SDK; the failure path below scans
                    // with the original message.
                    mView?.getList()?.let { list ->
                        if (list.size > MAX_MSG_COUNT_TO_ASYNC) {
                            addDisposable(Flowable.create(
                                    FlowableOnSubscribe<Int> {
                                        it.onNext(getMsgPosReverse(list, msg))
                                        it.onComplete()

                                    }, BackpressureStrategy.BUFFER), Consumer<Int> { pos ->
                                if (pos < 0 || pos > list.lastIndex) {
                                    mView.showError()
                                } else {
                                    mView.reSend(pos)
                                }
                            }, Consumer<Throwable> {
                                mView.showError()
                            })
                        } else {
                            val pos = getMsgPosReverse(list, msg)
                            if (pos < 0 || pos > list.lastIndex) {
                                mView.showError()
                            } else {
                                mView.reSend(pos)
                            }
                        }

                    }


                }

                override fun onError(code: Int, desc: String?) {
                    Logger.d("${TAG}: onError")
                    printLog(code, desc)
                    mView?.getList()?.let { list ->
                        if (list.size > MAX_MSG_COUNT_TO_ASYNC) {
                            addDisposable(Flowable.create(
                                    FlowableOnSubscribe<Int> {
                                        it.onNext(getMsgPosReverse(list, message))
                                        it.onComplete()

                                    }, BackpressureStrategy.BUFFER), Consumer<Int> { pos ->
                                if (pos < 0 || pos > list.lastIndex) {
                                    mView.showError()
                                } else {
                                    mView.reSend(pos)
                                }
                            }, Consumer<Throwable> {
                                mView.showError()
                            })
                        } else {
                            val pos = getMsgPosReverse(list, message)
                            if (pos < 0 || pos > list.lastIndex) {
                                mView.showError()
                            } else {
                                mView.reSend(pos)
                            }
                        }

                    }
                }
            })
            Logger.d("${TAG}: sendMessage2")
            // Runs right after the send is issued, not from a callback, so the message reaches the
            // view before the SDK answers.
            ChatMsgNotifier.getInstance().notify(message)
            Logger.d("${TAG}: sendMessage3")
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.d("${TAG} : Exception")
        }

    }
    /**
     * Prefix for the send and update trace lines in the log.
     */
    val TAG = "msg_crash"

    private fun printLog(code: Int, desc: String?) {
        Logger.d("code: $code, desc : $desc")
    }

    /**
     * Returns the highest index whose msgId equals message's msgId, or -1 for a null message or no
     * match. TextUtils.equals counts two null ids as equal. Example: five rows with the match at
     * index 3 is found on the second check.
     */
    fun getMsgPosReverse(list: List<BaseMsg>, message: TIMMessage?): Int {
        message?.let {
            for (i in list.lastIndex downTo (0)) {
                if (TextUtils.equals(list[i].message.msgId, it.msgId)) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Clears the stored draft, then copies every element of message into a new TIMMessageDraft and
     * stores it; a null message leaves the existing draft untouched.
     */
    override fun saveDraft(message: TIMMessage?) {
        message?.let {
            val ext = TIMConversationExt(conversation)
            ext.draft = null
            val draft = TIMMessageDraft()
            // The loop runs over the element count's Long range, so the index is narrowed with
            // toInt for getElement.
            for (i in 0 until it.elementCount) {
                draft.addElem(it.getElement(i.toInt()))
            }
            ext.draft = draft
        }
    }

    /**
     * Must pair with start; without it both notifiers keep this presenter and its view in their
     * observer lists.
     */
    override fun stop() {
        ChatMsgNotifier.getInstance().deleteObserver(this)
        ChatEventNotifier.getInstance().deleteObserver(this)
    }

    /**
     * A null arg shows an error only when it comes from ChatMsgNotifier. A message arg is shown
     * only when both peer and type match this conversation, so other chats' traffic is dropped; a
     * TIMMessageLocator starts a revoke lookup. Any non-null ChatEventNotifier arg refreshes the
     * view and reloads.
     */
    override fun update(observable: Observable?, arg: Any?) {
        Logger.d("${TAG}: update1")
        if (arg == null) {
            if (observable is ChatMsgNotifier) {
                mView.showError()
            }
            return
        }

        if (observable is ChatMsgNotifier) {
            if (arg is TIMMessage) {
                val msg = arg
                if (msg.conversation.peer == conversation.peer && msg.conversation.type == conversation.type) {
                    Logger.d("${TAG}: update2")
                    mView?.updateMessage(msg)
                    Logger.d("${TAG}: update3")
                    messageReadied(null)
                    Logger.d("${TAG}: update4")
                }
            } else if (arg is TIMMessageLocator) {
                getRevokePos(arg)
            }
        } else if (observable is ChatEventNotifier) {
            mView.refresh()
            // Reloads from the newest page by passing a null anchor.
            getMessage(null)
        }
    }

    /**
     * Uses the same size split as the send callbacks, but passes the index to showRevoke
     * unchecked, so -1 reaches the view when no row matches.
     */
    private fun getRevokePos(arg: TIMMessageLocator) {
        val list = mView.getList()
        if (list.size > MAX_MSG_COUNT_TO_ASYNC) {
            addDisposable(Flowable.create(FlowableOnSubscribe<Int> {
                it.onNext(findRevokePos(list, arg))
                it.onComplete()
            }, BackpressureStrategy.BUFFER), Consumer<Int> {
                mView.showRevoke(it)
            }, Consumer<Throwable> {
                mView.showError()
            })
        } else {
            mView.showRevoke(findRevokePos(list, arg))
        }
    }

    /**
     * Compares each row's message with the locator through TIMMessageExt.checkEquals, from the
     * last row down, returning -1 if none match.
     */
    private fun findRevokePos(list: List<BaseMsg>, locator: TIMMessageLocator): Int {
        for (i in list.lastIndex downTo 0) {
            TIMMessageExt(list[i].message).let {
                if (it.checkEquals(locator)) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Turns the edit text into one TIMMessage: text between ImageSpans becomes TIMTextElem and
     * each span's own characters, parsed as an integer, become a TIMFaceElem index. function runs
     * on both outcomes before the send or the toast; a null text does nothing and never calls
     * function.
     */
    fun sendTextAsync(text: Editable?, function: () -> Unit) {
        text?.let { editable ->
            addDisposable(Flowable.create(FlowableOnSubscribe<TIMMessage> {
                val message = TIMMessage()
                val textLength = editable.length
                var offset = 0//记录当前偏移位置
                val spans = editable.getSpans(0, textLength, ImageSpan::class.java)
                // Sorting by span start keeps the elements in reading order whatever order
                // getSpans returns them in.
                val list = spans.sortedBy { editable.getSpanStart(it) }
                list.forEach {
                    val start = editable.getSpanStart(it)
                    val end = editable.getSpanEnd(it)
                    // Example: "hi12yo" with a span over "12" at 2..4 yields text "hi", face index
                    // 12, then text "yo" from the tail step below.
                    if (offset < start) { //添加普通文本消息
                        val textElem = TIMTextElem()
                        textElem.text = editable.subSequence(offset, start).toString()
                        message.addElement(textElem)
                    }
                    val faceElem = TIMFaceElem()
                    // Span characters that are not digits make toInt throw, which reaches the
                    // error consumer and shows the failure toast.
                    faceElem.index = editable.subSequence(start, end).toString()
                            .toInt()
                    message.addElement(faceElem)
                    offset = end
                }
                // Adds the text after the last span, or the whole text when there are no spans; an
                // empty editable yields a message with no elements.
                if (offset < editable.length) {  //添加最后那段文本内容
                    val textElem = TIMTextElem()
                    textElem.text = editable.subSequence(offset, editable.length).toString()
                    message.addElement(textElem)
                }
                it.onNext(message)
                it.onComplete()

            }, BackpressureStrategy.BUFFER), Consumer<TIMMessage> { msg ->
                function()
                sendMessage(msg)
            }, Consumer<Throwable> {
                function()
                ToastUtils.show("消息发送失败, 请重试")
            })
        }
    }

    /**
     * Asks for nickname and head portrait of identify alone and hands the result, or the error
     * text, to the view.
     */
    override fun getUserHeader() {
        addDisposable(getApi().getNicknameAndHeadPortrait(arrayOf(identify)), object : SuccessCallback2<ChatUserInfo> {
            override fun onSuccess(info: ChatUserInfo?) {
                mView.showUserInfo(info)
            }
        }, object : ErrorCallback {
            override fun onError(s: String?) {
                mView.showUserError(s)
            }
        }, false)
    }

    /**
     * Fetches details with getRedWalletInfo and copies receiveStatus, endTime and receiveTime into
     * hongBaoBean before showing it; a null body shows a retry toast instead.
     */
    override fun receiveHongBao(hongBaoBean: MsgHongBaoBean) {
        addDisposable(getHobayApi().getRedWalletInfo(hongBaoBean.identifier), object : SuccessCallback2<RspHongBaoDetailInfo> {
            override fun onSuccess(info: RspHongBaoDetailInfo?) {
                info?.let { it ->
                    hongBaoBean.run {
                        status = it.receiveStatus
                        endTime = it.endTime
                        receiveTime = it.receiveTime
                    }
                    mView?.showHongBao(it, hongBaoBean)
                } ?: ToastUtils.show("获取数据失败, 请重试")
            }
        }, object : ErrorCallback {
            override fun onError(s: String?) {
                mView?.showHongBaoError()
            }
        }, true)
    }

    /**
     * Calls receiveRedPackets and on success updates the bean locally: receiveTime becomes the
     * device clock in milliseconds, status 2, and payType the response category, or -1 when the
     * body or category is null. The view is shown even for a null body.
     */
    override fun getHongBaoStatus(hongBaoBean: MsgHongBaoBean) {
        addDisposable(getHobayApi().receiveRedPackets(hongBaoBean.identifier), object : SuccessCallback2<RspHongBaoReceiveInfo> {
            override fun onSuccess(info: RspHongBaoReceiveInfo?) {
                hongBaoBean.run {
                    receiveTime = System.currentTimeMillis()
                    status = 2
                    payType = info?.category ?: -1
                }
                mView?.showHongBao(info, hongBaoBean)
            }
        }, object : ErrorCallback {
            override fun onError(s: String?) {
                mView?.showHongBaoReceiveError()
            }
        }, false)
    }

    /**
     * MESSAGE_NUM is the page size, MAX_MSG_COUNT_TO_ASYNC the list size above which lookups run
     * inside a Flowable, and MAX_IMG_SIZE five mebibytes in bytes.
     */
    companion object {

        private val MESSAGE_NUM = 20
        private val MAX_MSG_COUNT_TO_ASYNC = 1000
        private val MAX_IMG_SIZE = (1024 * 1024 * 5).toLong()
    }
}
