/*
 * Shows a group's news texts, one per row. showGroupInfo hands in the list, and the adapter then
 * redraws everything. The list is kept by reference and may be null, which counts as zero rows.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The news lines of a barter group, one text a row.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.MyHolder> {
    private List<String> informations;

    public void setInformations(List<String> informations) {
        // notifyDataSetChanged redraws every row, because the old and new lists are not compared.
        this.informations = informations;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvInformation.setText(informations.get(position));
    }

    @Override
    public int getItemCount() {
        // Before the first setInformations call, or when the response has no news, the list is
        // null and no rows are shown.
        return informations == null ? 0 : informations.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_information)
        TextView tvInformation;

        MyHolder(View itemView) {
            super(itemView);
            // ButterKnife fills tvInformation from the row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
