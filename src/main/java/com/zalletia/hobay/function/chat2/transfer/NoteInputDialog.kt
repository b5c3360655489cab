package com.zalletia.hobay.function.chat2.transfer

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import com.zalletia.hobay.R

/**
 * Asks for the note of a transfer; the confirm hands the text (empty when none) to the listener.
 */
class NoteInputDialog(context: Context) : Dialog(context, R.style.SelectStyle) {
    private var onConfirm: ((String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_note_input)
        findViewById<android.view.View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            onConfirm?.invoke(findViewById<EditText>(R.id.et_note).text.toString().trim())
            dismiss()
        }
    }

    fun setOnConfirmListener(listener: (String) -> Unit): NoteInputDialog {
        onConfirm = listener
        return this
    }
}
