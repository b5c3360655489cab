/*
 * Splits the emoji list into pages of PER_PAGE and builds each page as a COLUMNS-wide grid backed
 * by an EmojiAdapter. An empty string is appended to each page as the delete key. The listener is
 * handed to each page's adapter when the page is built, so pages built before
 * setOnEmojiClickListener keep a null listener.
 */
package com.zalletia.hobay.function.me.commentary.info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's pages: twenty emojis and the delete key on each, seven to a row.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private static final int PER_PAGE = 20;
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
        // Ceiling division: 41 emojis give (41 + 19) / 20 = 3 pages; an empty list gives 0.
        return (emojis.size() + PER_PAGE - 1) / PER_PAGE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The last page takes what is left; page 2 of 41 emojis holds only item 40. Copying lets
        // the delete key be added without touching the shared list.
        List<String> page = new ArrayList<>(emojis.subList(position * PER_PAGE, Math.min(emojis.size(), (position + 1) * PER_PAGE)));
        page.add("");
        RecyclerView grid = new RecyclerView(container.getContext());
        grid.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
        grid.setAdapter(new EmojiAdapter(page, listener));
        container.addView(grid);
        // The grid itself is the page key, matching isViewFromObject and destroyItem.
        return grid;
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
