/*
 * Holds a list of types and the index of the selected one. setTypes resets the selection to the
 * first type, and a click on a row selects that row. Each selection redraws the old and new rows
 * and passes the chosen type's categorys list to the listener. The listener therefore has to be
 * set before setTypes, or it misses the first selection.
 */
package com.zalletia.hobay.function.home.producttype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;

import java.util.List;

/**
 * The left-hand list of the category browser: one type selected at a time (the first at the
 * start); the listener gets the selected type's entries.
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.TypeViewHolder> {
    private List<ProductTypeResponse> types;
    /**
     * Index into types, starting at 0. It is set only through select.
     */
    private int selected;
    private OnTypesSelected onTypesSelected;

    public interface OnTypesSelected {
        void onSelected(List<ProductTypeResponse> types);
    }

    public void setOnTypesSelected(OnTypesSelected onTypesSelected) {
        this.onTypesSelected = onTypesSelected;
    }

    public void setTypes(List<ProductTypeResponse> types) {
        this.types = types;
        notifyDataSetChanged();
        // With an empty list this does nothing, because select returns at once.
        select(0);
    }

    private void select(int position) {
        // Returns for a null list or for a position at or past the end. For example, with 3 types,
        // position 3 is ignored.
        if (types == null || position >= types.size()) {
            return;
        }
        int old = selected;
        selected = position;
        // Both rows are rebound, so the old one loses and the new one gains the selected state in
        // onBindViewHolder. When old equals position, the same row is simply notified twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (onTypesSelected != null) {
            onTypesSelected.onSelected(types.get(position).categorys);
        }
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        holder.nameView.setText(types.get(position).name);
        // Only the row at selected gets the selected state, which the item layout can style.
        holder.nameView.setSelected(position == selected);
        // Reads the holder's position at click time, not the position at bind time, so the click
        // still matches the row after rows shift.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        TypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
