/*
 * Binds a list of wanted categories to chips, one per position, each showing the entry's
 * categoryName. The list is held by reference and not copied, so the caller owns it and must
 * notify the adapter after changing it.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspShowDesired;

import java.util.List;

/**
 * The categories one member wants, a chip each, in the wanted tab's grid.
 */
public class DesiredListAdapter extends RecyclerView.Adapter<DesiredListAdapter.Holder> {
    private final Context context;
    private final List<RspShowDesired.ListBean> list;

    public DesiredListAdapter(Context context, List<RspShowDesired.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_barter_apply_detail_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.category.setText(list.get(position).categoryName);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView category;

        Holder(View view) {
            super(view);
            // The holder keeps the chip's text view so binding needs no lookup.
            category = view.findViewById(R.id.tv_category);
        }
    }
}
