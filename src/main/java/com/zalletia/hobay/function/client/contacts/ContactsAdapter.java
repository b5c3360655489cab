/*
 * Shows the phone's contacts through the indexablerv IndexableAdapter: letter title rows, then
 * rows with name, phone and a check box.
 */
package com.zalletia.hobay.function.client.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.client.ContactsResp;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The phone's contacts by their index letter: name, number and whether it is ticked for the import.
 */
public class ContactsAdapter extends IndexableAdapter<ContactsResp> {
    private final LayoutInflater inflater;

    public ContactsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used for both
        // kinds of row.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_contacts_index, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_contacts_lead, parent, false)) {
        };
    }

    /**
     * The title layout's root must itself be the TextView, since itemView is cast straight to it.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    /**
     * Runs for each content row. The tick is set on every bind, so a recycled row does not keep
     * the last contact's state.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactsResp entity) {
        // Only isSelected == 1 ticks the box; 0 or any other value leaves it clear.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(entity.name);
        ((TextView) view.findViewById(R.id.tv_phone)).setText(entity.phone);
        ((CheckBox) view.findViewById(R.id.cb_select)).setChecked(entity.isSelected == 1);
    }
}
