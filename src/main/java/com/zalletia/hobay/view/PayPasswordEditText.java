package com.zalletia.hobay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalletia.hobay.R;

/**
 * A six-digit pay password drawn as six boxes with a dot for each digit typed. The listener hears
 * the password once the sixth digit is in.
 */
public class PayPasswordEditText extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputEndListener inputEndListener;

    public PayPasswordEditText(Context context) {
        this(context, null);
    }

    public PayPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PayPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH && inputEndListener != null) {
                    inputEndListener.inputResult(s.toString());
                }
            }
        });
    }

    public void setInputEndListener(OnInputEndListener inputEndListener) {
        this.inputEndListener = inputEndListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = getWidth() / (float) PASSWORD_LENGTH;
        float height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            canvas.drawRect(i * boxWidth, 0, (i + 1) * boxWidth, height - 1, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, paint);
        }
    }

    public interface OnInputEndListener {
        void inputResult(String input);
    }
}
