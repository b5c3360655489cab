/*
 * Feeds a RecyclerView in one of two modes: with a header view set, the list shows only that view,
 * and otherwise it shows one row per item in items. getItemViewType picks the header type,
 * createHolder wraps the header or inflates a row, and bindHolder fills only non-header rows
 * through Holder.bindItem, which reads the shared items list by position. setItems and
 * setHeaderView each replace state and redraw the whole list.
 */
package com.zalletia.hobay.function.me.partner.high.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    private List<PartnerContributionResp> items;
    private View headerView;
    /**
     * 0x88 is only compared against view types, and it differs from the 0 the base adapter returns
     * for every position, so rows and the header never share a type.
     */
    private final int headerType = 0x88;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((Holder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public Holder createHolder(ViewGroup viewGroup, int i) {
        if (i != this.headerType) {
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_partner, viewGroup, false);
            return new Holder(view, i);
        } else {
            return new Holder(this.headerView, i);
        }
    }

    public void bindHolder(Holder holder, int i) {
        int viewType = holder.getItemViewType();
        if (viewType != this.headerType) {
            holder.bindItem(i);
        }
    }

    @Override
    public int getItemCount() {
        // A set header view replaces the whole list
        if (this.headerView != null) {
            return 1;
        }
        // A null list counts as empty, so setItems(null) shows nothing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header set, getItemCount is always 1, so the second check also holds and position
        // 0 gets the header type.
        if (this.headerView != null && this.getItemCount() == 1) {
            return this.headerType;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.notifyDataSetChanged();
    }

    public void setItems(List<PartnerContributionResp> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ranking)
        ImageView mIvRanking;
        @BindView(cn.tanpinhui.R.id.iv_header)
        CircleImageView mIvHeader;
        @BindView(cn.tanpinhui.R.id.tv_name)
        TextView mTvName;
        @BindView(cn.tanpinhui.R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(cn.tanpinhui.R.id.tv_cash)
        TextView mTvCash;

        public Holder(View view, int viewType) {
            super(view);
            // A header view does not carry the row ids, so the required lookups would fail on it.
            // Header holders keep every view field null, and bindHolder never calls bindItem on
            // them.
            if (viewType != headerType) {
                ButterKnife.bind(this, view);
            }
        }

        public void bindItem(int position) {
            // Only positions 0 to 2 get a ranking badge, and any other position clears the image,
            // because a recycled holder may still show a badge from an earlier top-three row.
            switch (position) {
                case 0:
                    mIvRanking.setImageResource(R.drawable.ic_partner_first);
                    break;
                case 1:
                    mIvRanking.setImageResource(R.drawable.ic_partner_second);
                    break;
                case 2:
                    mIvRanking.setImageResource(R.drawable.ic_partner_third);
                    break;
                default:
                    mIvRanking.setImageDrawable(null);
                    break;
            }

            // items must hold at least position + 1 entries, which getItemCount guarantees while
            // no header is set.
            PartnerContributionResp resp = items.get(position);

            ImageLoader.load(mIvHeader, resp.logo);
            mTvName.setText(resp.userName);
            mTvCompanyName.setText(resp.companyName);
            mTvCash.setText(mTvCash.getContext()
                    .getString(R.string.cbp_cash_income, PriceUtils.formatPrice(resp.cash),
                            PriceUtils.formatPrice(resp.cbp)));

            // A new listener is set on every bind, so the captured resp always matches the row now
            // shown; a tap opens a chat with that partner's user id as a string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatAct.start(itemView.getContext(), String.valueOf(resp.userId));
                }
            });

        }
    }
}
