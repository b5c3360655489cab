/*
 * Plays a voice file chosen by uuid through one shared, lazily created MediaPlayer, keeping the
 * current uuid and the caller's start and end callbacks. play stores these, requests audio focus,
 * then loads, prepares and starts the file before calling start. Focus loss, load failure, onPause
 * and destroy all go through stop, which halts playback and calls end.
 */
package com.zalletia.hobay.function.chat2

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import com.zalletia.hobay.App
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.file.SoundFileUtils
import com.lzy.imagepicker.ImagePicker
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object VoicePlayHelper {
    val player: MediaPlayer by lazy {
        val mediaPlayer = MediaPlayer()
        // On completion, fire the end callback once and then drop it
        mediaPlayer.setOnCompletionListener {
            end?.invoke()
            end = null
        }
        mediaPlayer
    }
    var start: (() -> Unit)? = null
    var end: (() -> Unit)? = null
    var uuid: String? = null


    val manager = App.getInstance()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    // Stops playback whenever audio focus is lost
    val listener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> stop()
            AudioManager.AUDIOFOCUS_LOSS -> stop()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> stop()
        }
    }


    fun play(uuid: String, start: () -> Unit, end: () -> Unit) {
        this.uuid = uuid
        this.start = start
        this.end = end
        // If focus is refused or the AudioManager is null, nothing plays and no callback fires,
        // though the new uuid and callbacks stay stored.
        val result = manager?.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (result != null && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            try {
                FileInputStream(File(SoundFileUtils.getVoiceFilePath(uuid))).use { fileInputStream ->
                    player.reset()
                    player.setDataSource(fileInputStream.fd)
                }
                // prepare blocks until the file is ready, so start runs only after that.
                player.prepare()
                player.start()
                this.start?.invoke()
            } catch (e: IOException) {
                ToastUtils.show("语音播放失败, 请重试")
                stop()
                Log.e(ImagePicker.TAG, "play error:$e")
            }
        }
    }

    fun stop() {
        if (player.isPlaying) {
            player.stop()
        }
        // end is called even when nothing was playing, and stays set afterward.
        end?.invoke()
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * After a clip completes, the uuid still matches but isPlaying is false.
     */
    fun isPlayingThis(uuid: String) = TextUtils.equals(this.uuid, uuid) && isPlaying()

    fun onPause(){
        stop()
    }

    fun destroy(){
        // stop runs first so end fires once more before both callbacks are cleared.
        stop()
        end = null
        start = null
    }
}
