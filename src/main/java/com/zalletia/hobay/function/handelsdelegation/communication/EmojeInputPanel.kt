/*
 * A comment input bar that stacks a text field row above an emoji panel, loads the emoji list on
 * an IO thread and pages it into a ViewPager with one indicator dot per page. The smiley toggle
 * iv_ico switches between the soft keyboard and the emoji panel, and its selected state is what
 * isEmojiOpen reports. Sending trims the text, toasts when it is empty, and otherwise may hide the
 * bar and clear the field before passing the text to the single registered listener. Most setters
 * return the panel so they can be chained, and destroy() disposes any load still running.
 */
package com.zalletia.hobay.function.handelsdelegation.communication

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.function.me.commentary.info.adapter.EmojiAdapter
import com.zalletia.hobay.function.me.commentary.info.adapter.EmojiPagerAdapter
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.emoji_panel.view.*
import kotlinx.android.synthetic.main.layout_comment_input.view.*

class EmojeInputPanel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attributeSet, def) {

    // Built once on first use. On every scroll callback it moves the selected state from the
    // previously highlighted dot to the dot whose index matches the reported page position.
    private val pageListener: ViewPager.OnPageChangeListener by lazy{
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                lastDot?.isSelected = false
                // getChildAt returns null when no dot exists at that index, which is why both
                // lines use ?. on lastDot.
                lastDot = ll_dot_container.getChildAt(position)
                lastDot?.isSelected = true
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        }
    }

    private val onClickListener = OnClickListener {
        when (it.id) {
            // Tapping the field while the emoji panel is open deselects the toggle and hides the
            // panel, so the keyboard that the tap brings up does not share space with it.
            R.id.et_commentary -> {
                if (iv_ico.isSelected) {
                    iv_ico.isSelected = false
                    setGone(true, rl_emoji_panel)
                }
            }

            R.id.iv_ico -> {
                if (it.isSelected) {
                    hideEmojePanelAndShowInput()
                } else {
                    showEmojePanelAndHideInput()
                }
            }

            R.id.tv_left_emoji -> {
                // Jumps back to the first emoji page; fillEmoje sets this label's text to the
                // first emoji.
                vp_emoji.currentItem = 0
            }

            R.id.tv_send -> {
                send(true)
            }
        }
    }


    init {
        orientation = VERTICAL
        // The bar is vertical, so inflating the input row first places it above the emoji panel.
        LayoutInflater.from(context).inflate(R.layout.layout_comment_input, this, true)
        LayoutInflater.from(context).inflate(R.layout.emoji_panel, this, true)

        // Turning off horizontal scrolling lets text wrap, so the field grows up to four lines
        // instead of scrolling sideways.
        et_commentary.setHorizontallyScrolling(false)
        et_commentary.maxLines = 4
        et_commentary.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send(false)
            }
            // Returns true for every editor action, so the action is consumed even when it is not
            // Send.
            true
        }

        for (view in arrayOf(et_commentary, iv_ico, tv_left_emoji, tv_send)) {
            view.setOnClickListener(onClickListener)
        }

        // Tapping the error label retries the emoji load.
        tv_error.setOnClickListener {
            initEmoje()
        }
        initEmoje()
    }

    private fun hideEmojePanelAndShowInput() {
        iv_ico.isSelected = false
        setGone(true, rl_emoji_panel)
        showSoftInputFromWindow(et_commentary)
    }

    private fun showSoftInputFromWindow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    private fun showEmojePanelAndHideInput() {
        // The panel is shown now and again after the platform short animation time, while the
        // keyboard is being hidden.
        iv_ico.isSelected = true
        hideSoftInput(et_commentary)
        rl_emoji_panel.postDelayed({
            setGone(false, rl_emoji_panel)
        }, resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        setGone(false, rl_emoji_panel)
    }


    private fun hideSoftInput(textView: TextView) {
        context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { it as? InputMethodManager }
            ?.hideSoftInputFromWindow(textView.windowToken, 0)
    }

    // The indicator dot that currently shows as selected, or null when there are no dots.
    private var lastDot: View? = null
    private var sendListener: IOnSendListener? = null
    private var disposable: Disposable? = null
    // Toast text for an empty send; when null, a built-in default message is shown.
    var emptyTips: String? = null

    private fun initEmoje() {
        setGone(false, tv_error)
        tv_error.text = "表情加载中, 请稍等..."
        // Cancels any earlier load so that a retry never leaves two loads running.
        disposable?.dispose()
        disposable = Flowable.create(EmojiLoader, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                setGone(true, tv_error)
                // In RxJava 2, an exception thrown inside this consumer cancels the stream and is
                // passed to the error consumer below, which shows the retry message.
                fillEmoje(it ?: throw IllegalArgumentException())
            }, Consumer {
                setGone(false, tv_error)
                tv_error.text = "表情加载出错, 点击重试"
            })
    }


    // Each call installs a new pager adapter and rebuilds all indicator dots from the adapter's
    // page count.
    fun fillEmoje(emojedata: List<String>) {
        vp_emoji.adapter = EmojiPagerAdapter(emojedata).apply {
            setOnEmojiClickListener(object : EmojiAdapter.OnEmojiClickListener {
                override fun onEmojiClick(emoji: String, type: Int) {
                    // type 1 inserts the emoji, anything else acts as backspace
                    if (type == 1) {
                        et_commentary.text.insert(et_commentary.selectionStart, emoji)
                    } else {
                        // A synthetic DEL down/up pair makes the field run its own delete handling
                        // at the cursor, the same as a hardware backspace.
                        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                        et_commentary.onKeyDown(KeyEvent.KEYCODE_DEL, down)
                        et_commentary.onKeyUp(KeyEvent.KEYCODE_DEL, up)
                    }
                }
            })
        }
        vp_emoji.addOnPageChangeListener(pageListener)
        ll_dot_container.removeAllViews()
        // Each dot is 6dp across with 4dp on both sides, so neighbouring dot centres sit 14dp
        // apart.
        val diameter = getDp(6)
        val margin = getDp(4)
        val params = LinearLayout.LayoutParams(diameter, diameter)
        params.leftMargin = margin
        params.rightMargin = margin
        // One dot per page; with no adapter or zero pages the container stays empty and lastDot
        // becomes null.
        for (i in 0 until (vp_emoji.adapter?.count ?: 0)) {
            val point = View(context)
            point.setBackgroundResource(R.drawable.selector_red_little_dot)
            ll_dot_container.addView(point, params)
        }
        // Highlights the first dot to match the pager's initial page 0.
        lastDot = ll_dot_container.getChildAt(0)
        lastDot?.isSelected = true
        if (emojedata.isNotEmpty()) {
            tv_left_emoji.text = emojedata[0]
        }
    }


    private var clearTextWhenSend = true
    private var needHideAllWhenSend = true

    private fun send(fromEmoje: Boolean) {
        val content = et_commentary.text.toString().trim()
        // Because the text is trimmed first, input of only spaces counts as empty and shows the
        // toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(emptyTips ?: "请输入内容")
            return
        }
        // This flag controls hiding the bar, the emoji panel and the keyboard, while clearing the
        // field is governed by needHideAllWhenSend.
        if (clearTextWhenSend) {
            setGone(true, this)
            if (isEmojiOpen()) {
                closeEmoji()
            }
            hideSoftInput(et_commentary)
        }
        if (needHideAllWhenSend) {
            et_commentary.text = null
        }
        // content was captured before the field was cleared, so the listener still receives the
        // trimmed text.
        sendListener?.onSend(content)
    }

    // After showing the bar, an open emoji panel is closed without raising the keyboard; otherwise
    // the keyboard is raised.
    fun show() {
        setGone(false, this)
        if (isEmojiOpen()) {
            closeEmoji()
        } else {
            showSoftInputFromWindow(et_commentary)
        }
    }

    // Returns this whether or not it clears, so the call can be chained.
    fun clearText(clear: Boolean): EmojeInputPanel {
        if (clear) {
            et_commentary.text = null
            return this
        }
        return this
    }

    fun destroy() {
        disposable?.dispose()
    }


    fun isOpen(): Boolean {
        // Only VISIBLE counts as open; both INVISIBLE and GONE return false.
        return visibility == View.VISIBLE
    }

    fun hide() {
        // When clearTextWhenSend is false, hide() does nothing at all.
        if (clearTextWhenSend) {
            setGone(true, this)
            if (isEmojiOpen()) {
                closeEmoji()
            }
            hideSoftInput(et_commentary)
        }
    }

    fun isEmojiOpen(): Boolean {
        return iv_ico.isSelected
    }

    fun closeEmoji() {
        setGone(true, rl_emoji_panel)
        iv_ico.isSelected = false
    }

    fun clearTextWhenSend(clear: Boolean): EmojeInputPanel {
        clearTextWhenSend = clear
        return this
    }

    fun hideAllWhenSend(hide: Boolean): EmojeInputPanel {
        this.needHideAllWhenSend = hide
        return this
    }

    // Returns the field's own Editable, so changes made to it show up in the input.
    fun getContent(): Editable {
        return et_commentary.text
    }

    fun hint(hint: String): EmojeInputPanel {
        et_commentary.hint = hint
        return this
    }

    fun setMaxLines(num: Int): EmojeInputPanel {
        et_commentary.maxLines = num
        return this
    }

    fun setSingleLine(singleLine: Boolean): EmojeInputPanel {
        et_commentary.setSingleLine(singleLine)
        return this
    }

    fun setCommentMaxHeight(maxPixels: Int): EmojeInputPanel {
        et_commentary.maxHeight = maxPixels
        return this
    }


    fun setMaxLength(maxLength: Int): EmojeInputPanel {
        // Replaces every existing filter with a single length limit.
        et_commentary.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        return this
    }


    fun setOnSendListener(sendListener: IOnSendListener): EmojeInputPanel {
        // Only one listener is kept; a later call replaces the earlier one.
        this.sendListener = sendListener
        return this
    }

    interface IOnSendListener {
        fun onSend(text: String)
    }


}
