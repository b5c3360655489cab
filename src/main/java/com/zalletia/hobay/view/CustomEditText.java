/*
 * The constructor registers a single TextWatcher that passes each of its three callbacks on to
 * every TextChangeListener, in the order added, with this box as the first argument. A listener
 * shared by several boxes can therefore tell them apart. getEmptyTips returns the tip that was
 * set, or the hint when none was.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalletia.hobay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText whose text listeners are told which box changed, so one listener can serve several,
 * and that knows the tip to show when it is left empty.
 */
public class CustomEditText extends AppCompatEditText {
    private final List<TextChangeListener> textChangeListeners = new ArrayList<>();
    private String emptyTips;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the usual EditText look when the view
        // is built from layout XML.
        this(context, attrs, R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Listeners are called from a copy, so one that adds or removes listeners during a
                // callback does not break the loop. The change takes effect from the next
                // callback.
                for (TextChangeListener l : new ArrayList<>(textChangeListeners)) l.beforeTextChanged(CustomEditText.this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (TextChangeListener l : new ArrayList<>(textChangeListeners)) l.onTextChanged(CustomEditText.this, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (TextChangeListener l : new ArrayList<>(textChangeListeners)) l.afterTextChanged(CustomEditText.this, s);
            }
        });
    }

    /**
     * The tip FormValidator shows when the box is left empty; without one, the box's hint.
     */
    public void setEmptyTips(int resId) {
        // The string is resolved once here, not each time the tip is read.
        emptyTips = getContext().getString(resId);
    }

    public void setEmptyTips(String tips) {
        emptyTips = tips;
    }

    public String getEmptyTips() {
        // A tip that was set wins. Without one, the hint's text is used. With neither, the result
        // is null.
        return emptyTips != null || getHint() == null ? emptyTips : getHint().toString();
    }

    public void addTextChangeListener(TextChangeListener listener) {
        // Duplicates are kept, so a listener added twice is called twice, and one remove drops
        // only its first occurrence.
        textChangeListeners.add(listener);
    }

    public void removeTextChangeListener(TextChangeListener listener) {
        textChangeListeners.remove(listener);
    }

    public interface TextChangeListener {
        void beforeTextChanged(View editText, CharSequence s, int start, int count, int after);

        void onTextChanged(View editText, CharSequence s, int start, int before, int count);

        void afterTextChanged(View editText, Editable s);
    }
}
