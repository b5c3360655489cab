/*
 * Lists an activity's promotion options so the user can pick one. Each row shows the option's
 * name, price and places left. All holders share the adapter's selectedPosition: while binding it
 * goes to the first bound row that still has places, and a click moves it. Every row is then
 * rebound, so only the chosen row is drawn selected.
 */
package com.zalletia.hobay.function.application.act.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class DialogActTypeAdapter extends RecyclerView.Adapter {

    private List<ActInfoResponse.PromotionOptionsBean> items;

    /**
     * Index of the chosen row, or -1 until a row is chosen; setItems leaves it unchanged.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DialogActTypeAdapter.Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_act_type, parent, false);
        return new DialogActTypeAdapter.Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so rows change only on the next bind
     * pass.
     */
    public void setItems(List<ActInfoResponse.PromotionOptionsBean> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class Holder extends BaseViewHolder2<ActInfoResponse.PromotionOptionsBean> {

        @BindView(cn.tanpinhui.R.id.tv_title)
        TextView mTvTitle;
        @BindView(cn.tanpinhui.R.id.tv_price)
        TextView mTvPrice;
        @BindView(cn.tanpinhui.R.id.tv_quota)
        TextView mTvQuota;
        @BindView(R.id.quota)
        TextView mQuota;

        public Holder(View itemView) {
            super(itemView);
            // The state-list background draws a stroke while the row is selected, so calling
            // setSelected in bind is enough to show the choice.
            itemView.setBackgroundDrawable(createBackground(itemView));
        }

        @Override
        public void bind(final ActInfoResponse.PromotionOptionsBean item, final int position) {
            mTvTitle.setText(item.name);
            if (item.price == 0) {
                mTvPrice.setText(R.string.vip_free);
            } else {
                PriceUtils.setPrice(item.price, mTvPrice);
            }

            // Places left: with num 10 and usedNum 4 it is 6. A num of zero or less means no
            // limit, so the row gets Integer.MAX_VALUE, shows the unlimited text, hides mQuota and
            // can always be picked.
            int usableNum;
            if (item.num > 0) {
                mQuota.setVisibility(View.VISIBLE);
                usableNum = item.num - item.usedNum;
                mTvQuota.setText(String.valueOf(usableNum));
            } else {
                mQuota.setVisibility(View.GONE);
                usableNum = Integer.MAX_VALUE;
                mTvQuota.setText("名额不限");
            }

            // Picks the first bound row with places left. A full row (num 10, usedNum 10,
            // usableNum 0) is skipped, and once a row is chosen the rows bound after it do not
            // take over.
            if (usableNum > 0 && selectedPosition == -1) {
                selectedPosition = position;
            }

            itemView.setSelected(position == selectedPosition);
            itemView.setOnClickListener(v -> handleItemClick(position, item, v));
        }

        private void handleItemClick(int position, ActInfoResponse.PromotionOptionsBean item, View v) {
            if (position == selectedPosition) {
                // 重复点击
                return;
            }
            // Rows with unlimited places (num zero or less) always pass this check; any other row
            // with usedNum at or above num is refused with a toast.
            if (item.usedNum >= item.num && item.num > 0) {
                // 名额已满
                ToastUtils.show("名额已满");
                return;
            }

            selectedPosition = position;
            // A full rebind is needed because the previously selected row must also drop its
            // selected state.
            notifyDataSetChanged();
        }

        private Drawable createBackground(View view) {
            Context context = view.getContext();
            StateListDrawable stateListDrawable = new StateListDrawable();

            int radius = (int) DensityUtils.dp2px(3);

            GradientDrawable normal = new GradientDrawable();
            normal.setColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
            normal.setCornerRadius(radius);

            GradientDrawable selected = new GradientDrawable();
            selected.setColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
            selected.setCornerRadius(radius);
            // The stroke width is 2 raw pixels, while the corner radius is converted from 3 dp.
            selected.setStroke(2, ContextCompat.getColor(context, R.color.hobay_red));

            // StateListDrawable uses the first state set that matches, so the selected entry must
            // come before the empty set, which matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
            stateListDrawable.addState(new int[]{}, normal);
            return stateListDrawable;
        }
    }
}
