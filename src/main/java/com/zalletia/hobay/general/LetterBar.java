/*
 * Draws 27 labels down the view, each in an equal slice of its height, and turns a touch's Y into
 * the same slice. A press or drag reports the label to the listener and shows it in the optional
 * TextView only when the slice changes. Any other action ends the selection and hides that view.
 * Both the TextView and the listener may stay unset; every use checks for null.
 */
package com.zalletia.hobay.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.utils.DensityUtils;

/**
 * The A–Z and # index down the side of a contact list: touching a letter tells the listener and
 * shows the letter in the selected-letter view while the finger is down.
 */
public class LetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView selectedLetter;
    private OnLetterSelectedListener listener;
    /**
     * Slice last reported, -1 while no finger is down; it stops repeated callbacks while a drag
     * stays inside one slice.
     */
    private int current = -1;

    public interface OnLetterSelectedListener {
        void onLetterSelected(int index, String letter);
    }

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtils.getSp(11));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#666666"));
    }

    public void setSelectedLetter(TextView selectedLetter) {
        this.selectedLetter = selectedLetter;
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyph is centred in its slice; a height of 540 gives slices of 20, with
            // the first centred at 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540, y 45 gives 45 / 540 * 27 = 2.25, cut to 2, which is "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger dragged past the ends still selects a label: y -10 gives 0 ("A") and y 600
        // gives 30, clamped to 26 ("#").
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != current) {
                    current = index;
                    if (selectedLetter != null) {
                        selectedLetter.setText(LETTERS[index]);
                        selectedLetter.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onLetterSelected(index, LETTERS[index]);
                    }
                }
                // Consuming the down event is what keeps the later move and up events coming to
                // this view.
                return true;
            default:
                // Resetting here lets the next touch report the same letter again.
                current = -1;
                if (selectedLetter != null) {
                    selectedLetter.setVisibility(GONE);
                }
                return true;
        }
    }
}
