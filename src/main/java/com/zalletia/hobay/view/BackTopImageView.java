package com.zalletia.hobay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;

/**
 * The "back to top" button of a long list: shows once the list has scrolled more than a screen
 * down and scrolls it back to the top when tapped.
 */
public class BackTopImageView extends AppCompatImageView {
    private int scrolled;

    public BackTopImageView(Context context) {
        this(context, null);
    }

    public BackTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_back_top);
        setVisibility(GONE);
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                scrolled = Math.max(0, scrolled + dy);
                setVisibility(scrolled > view.getHeight() ? VISIBLE : GONE);
            }
        });
        setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            scrolled = 0;
            setVisibility(GONE);
        });
    }
}
