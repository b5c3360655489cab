package com.zalletia.hobay.function.chat2

/**
 * The IM client could not give a page of the conversation's history.
 */
class MessageFetchException(val code: Int, desc: String?) : Exception("$code: $desc")
