package com.zalletia.hobay.function.me.commentary.info.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One page of the emoji panel: its emojis, then a delete key ("⌫", type 2; an emoji is type 1).
 */
public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> emojis;
    private final OnEmojiClickListener listener;

    public EmojiAdapter(List<String> emojis, OnEmojiClickListener listener) {
        this.emojis = emojis;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        key.setGravity(Gravity.CENTER);
        key.setTextSize(22);
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(key) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean delete = position == emojis.size();
        String emoji = delete ? "⌫" : emojis.get(position);
        ((TextView) holder.itemView).setText(emoji);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiClick(emoji, delete ? 2 : 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size() + 1;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji, int type);
    }
}
