/*
 * Shows an activity's promotion options as read-only rows of name, description, price and places
 * taken. setItems swaps the list and refreshes all rows. Each holder fills its TextViews from one
 * option and handles no clicks.
 */
package com.zalletia.hobay.function.application.act.info;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.List;

public class InfoBoothAdapter extends RecyclerView.Adapter {

    private List<ActInfoResponse.PromotionOptionsBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_info_booth, parent, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems is first called, gives zero rows.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ActInfoResponse.PromotionOptionsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class Holder extends BaseViewHolder2<ActInfoResponse.PromotionOptionsBean> {
        @BindView(cn.tanpinhui.R.id.tv_title)
        TextView mTvTitle;
        @BindView(cn.tanpinhui.R.id.tv_num)
        TextView mTvNum;
        @BindView(cn.tanpinhui.R.id.tv_price)
        TextView mTvPrice;
        @BindView(cn.tanpinhui.R.id.tv_desc)
        TextView mTvDesc;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final ActInfoResponse.PromotionOptionsBean item, final int position) {
            mTvTitle.setText(item.name);
            mTvDesc.setText(item.description);
            // A price of exactly zero shows the free string resource instead of a formatted price.
            if (item.price == 0) {
                mTvPrice.setText(R.string.vip_free);
            } else {
                PriceUtils.setPrice(item.price, mTvPrice);
            }
            // When there is a limit (num above zero), the booth string is formatted with used and
            // total places: usedNum 3 and num 10 give getString(booth, 3, 10). Otherwise only
            // usedNum goes into booth_no_count. Html.fromHtml turns any markup in those resources
            // into styled text.
            if (item.num > 0) {
                mTvNum.setText(Html.fromHtml(itemView.getContext().getString(R.string.booth, item.usedNum, item.num)));
            } else {
                mTvNum.setText(Html.fromHtml(itemView.getContext().getString(R.string.booth_no_count, item.usedNum)));
            }
        }
    }
}
