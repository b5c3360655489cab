/*
 * Binds a list of share targets into item_share rows of icon and title, and hands a tapped row's
 * item to a listener. The list and the listener are set from outside, in either order;
 * getItemCount counts an unset list as zero, so no row binds before setItems.
 */
package com.zalletia.hobay.dialog.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;

import java.util.List;

/**
 * The share targets, an icon over a title each; a tap goes to the listener with its item.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.Holder> {
    private List<ShareItem> items;
    private ItemClickListener listener;

    public void setItems(List<ShareItem> items) {
        this.items = items;
        // The whole list is rebound, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShareItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        // The listener field is read at tap time, not bind time, so a listener set after binding
        // still gets taps, and with none set a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ItemClickListener {
        void onClick(ShareItem item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
