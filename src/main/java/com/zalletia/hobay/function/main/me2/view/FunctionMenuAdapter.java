/*
 * Builds a fixed menu of entries, each a text resource paired with an icon resource, and shows
 * each one as a centred TextView with its icon above the text. The supermarket entry is added only
 * when the environment flag supermarketEnabled is set. Every click goes to the one listener given
 * to setOnItemClickListener, and the clicked view carries the entry's text resource id as its tag,
 * so the listener tells entries apart by that tag. getItems returns the list the adapter itself
 * reads.
 */
package com.zalletia.hobay.function.main.me2.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenuAdapter extends RecyclerView.Adapter {

    private View.OnClickListener clickListener;
    /**
     * List order is display order; it is filled once in the constructor and never changed here.
     */
    private List<MenuItem> items = new ArrayList<>();

    public FunctionMenuAdapter() {
        items.add(new MenuItem(R.string.staff_management, R.drawable.ic_me_fun_staff_manage));
        items.add(new MenuItem(R.string.pay_wages, R.drawable.ic_me_fun_di));
        items.add(new MenuItem(R.string.recharge, R.drawable.ic_me_fun_recharge));
        items.add(new MenuItem(R.string.act, R.drawable.ic_me_fun_act));
        items.add(new MenuItem(R.string.goods_team, R.drawable.ic_me_fun_team));
        // The supermarket entry sits between goods_team and business_association, so later
        // positions shift by one. With the flag set there are 13 entries and debt is at position
        // 7; without it there are 12 and debt is at 6.
        if (Environmental.INSTANCE.getBean2().supermarketEnabled) {
            items.add(new MenuItem(R.string.supermarket, R.drawable.ic_me_market));
        }
        items.add(new MenuItem(R.string.business_association, R.drawable.ic_me_fun_association));
        items.add(new MenuItem(R.string.debt, R.drawable.ic_me_fun_debt));
        items.add(new MenuItem(R.string.pay_affection, R.drawable.ic_me_fun_family));
        items.add(new MenuItem(R.string.gift_lo, R.drawable.ic_me_fun_gift));
        items.add(new MenuItem(R.string.invitation_card, R.drawable.ic_me_fun_invite));
        items.add(new MenuItem(R.string.zero_change, R.drawable.ic_me_fun_zero));
        items.add(new MenuItem(R.string.client_my, R.drawable.ic_me_fun_client));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Full width lets Gravity.CENTER centre the icon and text in the cell, and the height
        // wraps the content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding((int) DensityUtils.dp2px(8.0F));
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        // Only top padding is set, which puts space above the icon.
        textView.setPadding(0, (int) context.getResources().getDimension(R.dimen.margin_30px), 0, 0);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here; all
        // row state lives in the TextView itself.
        return new RecyclerView.ViewHolder(textView) {

        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates TextViews.
        final TextView textView = (TextView) holder.itemView;
        final int textRes = items.get(position).textRes;
        textView.setText(textRes);
        // The icon goes in the top slot, so it is drawn above the text, and 0 leaves the other
        // three slots empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).iconRes, 0, 0);
        // The listener is replaced on every bind and captures this position's text resource, so a
        // recycled view never reports the entry it showed before.
        textView.setOnClickListener(v -> onItemClick(textView, textRes, v));
    }

    // The clicked item's text resource is handed to the listener through the view's tag
    private void onItemClick(TextView view, int menuId, View v) {
        // With no listener set, the tag is left alone and the click is dropped.
        if (clickListener != null) {
            view.setTag(menuId);
            clickListener.onClick(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    /**
     * Holds resource ids only; the strings and drawables are resolved when a row is bound.
     */
    static class MenuItem {
        public int textRes;
        public int iconRes;

        MenuItem(int textRes, int iconRes) {
            this.textRes = textRes;
            this.iconRes = iconRes;
        }
    }
}
