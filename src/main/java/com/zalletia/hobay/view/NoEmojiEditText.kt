/*
 * An EditText whose input filter chain ends with NoEmojiFilter, because every call to setFilters
 * appends it after the filters passed in.
 */
package com.zalletia.hobay.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.NoEmojiFilter

/**
 * 不可输入emoji的EditText
 */
class NoEmojiEditText @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = R.attr.editTextStyle) :
    AppCompatEditText(context, attributeSet, def) {
    init {
        if (filters == null || filters.isEmpty()) {
            setFilters(arrayOf(NoEmojiFilter()))
        }
    }

    /**
     * The given filters run first and NoEmojiFilter runs last; null leaves NoEmojiFilter as the
     * only filter.
     */
    override fun setFilters(filters: Array<out InputFilter>?) {
        if (filters != null) {
            super.setFilters(arrayOf(*filters, NoEmojiFilter()))
        } else {
            super.setFilters(arrayOf(NoEmojiFilter()))
        }
    }

}
