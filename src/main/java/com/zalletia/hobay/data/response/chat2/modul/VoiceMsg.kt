/*
 * Wraps a chat voice message whose first element is a sound element and lets the chat list
 * download and play it. Before playing, play looks up the sound file locally by uuid; if it is
 * missing, downloadState decides whether to start downLoad, queue playback in downloadScs, or play
 * at once. downLoad wraps the SDK's callback-based getSoundToFile in a Flowable whose subscriber
 * runs downloadScs, so queued playback starts once the file is saved. The caller receives the
 * Disposable, and disposing it clears the queued action.
 */
package com.zalletia.hobay.data.response.chat2.modul

import com.orhanobut.logger.Logger
import com.zalletia.hobay.function.chat2.VoicePlayHelper
import com.zalletia.hobay.function.chat2.adapter.ChatMsgType
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.file.SoundFileUtils
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class VoiceMsg : BaseMsg {

    companion object {
        @JvmStatic
        val DEFAULT = 0
        @JvmStatic
        val LOADING = 1
        @JvmStatic
        val SUCCESS = 2
        @JvmStatic
        val FAIL = 3
    }

    override var message: TIMMessage
    /**
     * Goes DEFAULT, then LOADING on subscribe, then SUCCESS or FAIL from the SDK callback; it also
     * jumps straight to SUCCESS when the uuid's file is already usable.
     */
    private var downloadState = DEFAULT
    /**
     * Playback waiting for a download; play sets it, and a successful emission runs it.
     */
    private var downloadScs: (() -> Unit)? = null

    private constructor() : super() {
        message = TIMMessage()
    }

    constructor(message: TIMMessage) : super() {
        this.message = message
    }

    /**
     * Builds an outgoing voice message; the sound element becomes element 0, which every other
     * method reads.
     */
    constructor(duration: Long, filePath: String) : this() {
        message.addElement(TIMSoundElem().apply {
            this.duration = duration
            this.path = filePath
        })
    }

    override fun getType(): Int {
        return if (message.isSelf) ChatMsgType.TO_VOICE.value else ChatMsgType.FROM_VOICE.value
    }

    override fun canSee(): Boolean {
        // Hidden unless element 0 is a sound element.
        return super.canSee() && message.getElement(0) is TIMSoundElem
    }

    //只是下载到本地，不是播放
    fun downLoad(
        function: (Disposable) -> Unit,
        error: (() -> Unit)? = null
    ) {
        if (message.elementCount < 1) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }
        val element = message.getElement(0) as? TIMSoundElem
        if (null == element) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }

        // Returns without calling function, so the caller gets no Disposable here.
        if (downloadState == SUCCESS) {
            return
        }

        if (SoundFileUtils.isUsefulUUID(element.uuid)) {
            downloadState = SUCCESS
        } else {
            val flowable =
                Flowable.create<Int>({
                    downloadState = LOADING
                    element.getSoundToFile(
                        SoundFileUtils.getSoundPath(element.uuid),
                        object :
                            TIMCallBack {
                            override fun onError(i: Int, s: String?) {
                                Logger.d("VoiceMsg ==> getSoundToFile - onError: code : $i, des : $s")
                                error?.invoke()
                                // FAIL lets a later play call start the download again.
                                downloadState = FAIL
                            }

                            override fun onSuccess() {
                                Logger.d("VoiceMsg ==> getSoundToFile - onSuccess")
                                downloadState = SUCCESS
                                // Emits a single item, whose consumer runs downloadScs.
                                it.onNext(0)
                            }
                        })
                }, BackpressureStrategy.BUFFER)
            val disposable =
                flowable.doOnCancel {
                    // Disposing drops any queued playback, so a finished download after that plays
                    // nothing.
                    downloadScs = null
                    Logger.d("VoiceMsg ==> doOnCancel ${Thread.currentThread().name}")
                }
                    .subscribe(
                        { downloadScs?.invoke() },
                        {
                            downloadState = FAIL
                        })
            // The caller owns the subscription and decides when to dispose it.
            function.invoke(disposable)
        }
    }

    fun play(
        function: (Disposable) -> Unit,
        start: () -> Unit,
        end: () -> Unit
    ) {
        if (message.elementCount < 1) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }

        val element = message.getElement(0) as? TIMSoundElem
        if (null == element) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }

        //存在播放
        if (SoundFileUtils.isUsefulUUID(element.uuid)) {
            playInner(start, end)
        } else { //不存在播放的需要下载后播放
            // Example: two taps on a missing file; the first (DEFAULT) queues playback and
            // downloads, the second (LOADING) only replaces the queued callbacks, so one download
            // plays with the latest start and end.
            when (downloadState) {
                DEFAULT -> {
                    downloadScs = { playInner(start, end) }
                    downLoad(function, { ToastUtils.show("语音播放失败") })
                }
                LOADING -> downloadScs = { playInner(start, end) }
                SUCCESS -> playInner(start, end)
                FAIL -> {
                    downloadScs = { playInner(start, end) }
                    downLoad(function, { ToastUtils.show("语音播放失败") })
                }
            }
        }
    }

    /**
     * Toggles: a tap on the message that is playing stops it; otherwise any other playback is
     * stopped first, so only one plays.
     */
    private fun playInner(start: () -> Unit, end: () -> Unit) {
        if (message.elementCount < 1) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }
        val element = message.getElement(0) as? TIMSoundElem
        if (null != element) {
            if (VoicePlayHelper.isPlayingThis(element.uuid)) {
                VoicePlayHelper.stop()
            } else {
                if (VoicePlayHelper.isPlaying()) {
                    VoicePlayHelper.stop()
                }
                VoicePlayHelper.play(element.uuid, start, end)
            }
        }
    }

    /**
     * Reports true only while this message's uuid is the one playing.
     */
    fun isPlaying(): Boolean {
        if (message.elementCount < 1) {
            ToastUtils.show("获取数据出错, 请重试")
            return false
        }

        val element = message.getElement(0) as? TIMSoundElem
        if (null != element) {
            return VoicePlayHelper.isPlayingThis(element.uuid)
        }
        return false
    }

    override fun getSummary(forNotify: Boolean): String {
        // The same label for every voice message, whatever forNotify is.
        return "[语音]"
    }

    override fun save() {

    }
}
