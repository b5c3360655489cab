/*
 * Backs a RecyclerView list of plain strings, with one checked row tracked by index. setData and
 * setSelectedIndex both redraw every row. The start value of -1 checks no row. The adapter keeps
 * the list passed in rather than a copy.
 */
package com.zalletia.hobay.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.ItemClickListener;

import java.util.List;

/**
 * Rows of strings, the selected one checked; a tap goes to the listener with the row's string.
 */
public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.Holder> {
    private List<String> data;
    private final ItemClickListener<String> listener;
    private int selectedIndex = -1;

    public StringListAdapter(List<String> data, ItemClickListener<String> listener) {
        this.data = data;
        this.listener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The index is kept across setData, so the same position stays checked in a new list. An index
     * outside the list checks no row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_choose_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String item = data.get(position);
        holder.title.setText(item);
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is checked.
        holder.checked.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects moves since binding, while item is
            // the string captured at bind time.
            if (listener != null) listener.onItemClick(item, v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final View checked;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_dialog_item);
            checked = itemView.findViewById(R.id.iv_item_checked);
        }
    }
}
