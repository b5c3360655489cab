package com.zalletia.hobay.function.home.search

import android.content.Context
import com.zalletia.hobay.App

/**
 * The words searched on one search page (key), newest first, at most max of them, kept across
 * launches.
 */
class SearchHistoryHelper(private val key: String, private val max: Int) {

    private val prefs = App.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE)

    fun history(): List<String> = prefs.getString(key, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * Puts the word first; true when the list changed.
     */
    fun add(word: String): Boolean {
        val old = history()
        val list = (listOf(word) + old.filter { it != word }).take(max)
        if (list == old) return false
        prefs.edit().putString(key, list.joinToString(SEPARATOR)).apply()
        return true
    }

    fun clear() {
        prefs.edit().remove(key).apply()
    }

    companion object {
        private const val SEPARATOR = "\u0001"
    }
}
