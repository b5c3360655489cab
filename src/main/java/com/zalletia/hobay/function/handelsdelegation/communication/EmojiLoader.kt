/*
 * Emits the loaded emoji list as one item and then completes; an exception thrown while loading
 * reaches the subscriber as an error.
 */
package com.zalletia.hobay.function.handelsdelegation.communication

import com.zalletia.hobay.utils.AddressDataSource
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.IOException

object EmojiLoader : FlowableOnSubscribe<List<String>> {
    @Throws(IOException::class)
    override fun subscribe(e: FlowableEmitter<List<String>>) {
        e.onNext(AddressDataSource.getEmojiList())
        e.onComplete()
    }
}
