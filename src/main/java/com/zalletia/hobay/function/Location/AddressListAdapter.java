/*
 * Lists found places as rows of title and snippet, checks the row at selectedPos, and hands a
 * tapped row's place, view and position to the listener given at construction. Both the
 * constructor and setItems turn a null list into an empty one, so counting and binding never meet
 * null. The selection is kept as a position, not an item, so setItems clears it.
 */
package com.zalletia.hobay.function.Location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The places a search found: name and address, the chosen one checked.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    private ArrayList<PoiItem> items;
    private final OnItemClickListener listener;
    /**
     * -1 checks no row, as it matches no position.
     */
    private int selectedPos = -1;

    public AddressListAdapter(ArrayList<PoiItem> items, OnItemClickListener listener) {
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
    }

    /**
     * Hands out the held list itself; LocationActivity passes it on to the search page.
     */
    public ArrayList<PoiItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<PoiItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        selectedPos = -1;
        notifyDataSetChanged();
    }

    /**
     * No bounds check: a position past the end leaves every row unchecked.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem item = items.get(position);
        holder.mTvAddressTitle.setText(item.getTitle());
        holder.mTvAddressDetail.setText(item.getSnippet());
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows line
        // up.
        holder.mIvItemChecked.setVisibility(position == selectedPos ? View.VISIBLE : View.INVISIBLE);
        // getAdapterPosition is read when tapped, so the reported position is current even if rows
        // moved after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(PoiItem poiItem, View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address_title)
        TextView mTvAddressTitle;
        @BindView(R.id.tv_address_detail)
        TextView mTvAddressDetail;
        @BindView(R.id.iv_item_checked)
        ImageView mIvItemChecked;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
