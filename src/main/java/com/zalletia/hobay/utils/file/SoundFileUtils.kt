package com.zalletia.hobay.utils.file

import com.zalletia.hobay.App
import java.io.File

/**
 * Where the voice messages' files are kept: one file per voice, by its uuid, in the app's files.
 */
object SoundFileUtils {
    private fun dir(): File = File(App.getInstance().filesDir, "voice").apply { mkdirs() }

    @JvmStatic
    fun getSoundPath(uuid: String): String = File(dir(), "$uuid.amr").absolutePath

    @JvmStatic
    fun getVoiceFilePath(uuid: String): String = getSoundPath(uuid)

    /** Whether the voice of that uuid is here already. */
    @JvmStatic
    fun isUsefulUUID(uuid: String?): Boolean = !uuid.isNullOrEmpty() && File(getSoundPath(uuid)).length() > 0
}
