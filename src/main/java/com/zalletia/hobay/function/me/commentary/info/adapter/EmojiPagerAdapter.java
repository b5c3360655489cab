package com.zalletia.hobay.function.me.commentary.info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The emoji panel's pages: a grid of PAGE_SIZE emojis each, with a delete key.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 20;
    private static final int COLUMNS = 7;
    private final List<String> emojis;
    private EmojiAdapter.OnEmojiClickListener listener;

    public EmojiPagerAdapter(List<String> emojis) {
        this.emojis = emojis;
    }

    public void setOnEmojiClickListener(EmojiAdapter.OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (emojis.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
        int from = position * PAGE_SIZE;
        page.setAdapter(new EmojiAdapter(emojis.subList(from, Math.min(from + PAGE_SIZE, emojis.size())), listener));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
