/*
 * Image view whose measured height is always set to its measured width, making it square.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height that super computed is replaced by the width, so height layout params have no
		// effect on the final size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//要求宽高一样
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
