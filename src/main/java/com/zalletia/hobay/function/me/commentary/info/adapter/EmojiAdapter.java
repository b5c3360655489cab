package com.zalletia.hobay.function.me.commentary.info.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;

import java.util.List;

/**
 * One page of the emoji panel: its emojis, then the delete key (an empty text).
 */
public class EmojiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final int TYPE_EMOJI = 1;
    public static final int TYPE_DELETE = 2;

    public EmojiAdapter(List<String> emojis, OnEmojiClickListener listener) {
        super(R.layout.item_emoji, emojis);
        setOnItemClickListener((adapter, view, position) -> {
            String emoji = getItem(position);
            if (listener != null) {
                listener.onEmojiClick(emoji, emoji == null || emoji.isEmpty() ? TYPE_DELETE : TYPE_EMOJI);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_emoji, item == null || item.isEmpty() ? "⌫" : item);
    }

    public interface OnEmojiClickListener {
        /**
         * type 1: the emoji was tapped; 2: the delete key.
         */
        void onEmojiClick(String emoji, int type);
    }
}
