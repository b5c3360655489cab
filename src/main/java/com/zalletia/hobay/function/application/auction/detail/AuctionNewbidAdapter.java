/*
 * Renders an auction's recent bids as list rows showing the bidder nickname, formatted bid time
 * and price. The row at position 0 is coloured orange with a win or champion icon, and every other
 * row is grey with an out icon. The mode field only affects which icon the first row gets.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.List;

/**
 * Declared with a raw BaseQuickAdapter, so convert receives Object and casts it; any list item
 * that is not a FiveAuctionOlBids throws ClassCastException.
 */
public class AuctionNewbidAdapter extends BaseQuickAdapter {

    Context context;
    /**
     * Defaults to 0 with the two-argument constructor; setMode does not refresh rows, so a new
     * value shows only on rows bound afterwards.
     */
    int mode;

    public AuctionNewbidAdapter(List<FiveAuctionOlBids> list, Context context) {
        super(R.layout.item_auction_detail_newbid, list);
        this.context = context;
    }

    public AuctionNewbidAdapter(List<FiveAuctionOlBids> list, Context context,int mode) {
        super(R.layout.item_auction_detail_newbid, list);
        this.context = context;
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBid(helper, (FiveAuctionOlBids) item);
    }

    protected void bindBid(BaseViewHolder holder, FiveAuctionOlBids bid) {
        holder.setText(R.id.tv_newbid_name, bid.userNickname);
        holder.setText(R.id.tv_newbid_time, DateUtils.formatDateTime(bid.bidTime));
        TextView tvPrice = holder.getView(R.id.tv_newbid_price);
        PriceUtils.showPrice(Double.valueOf(bid.bidPrice), tvPrice);
        TextView tvName = holder.getView(R.id.tv_newbid_name);
        // the top bid is marked as the winner once the auction is decided or in mode -1
        boolean isWin = bid.status == 2 || mode == -1;
        if (holder.getLayoutPosition() == 0) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(isWin ? R.drawable.ic_auction_detail_win :
                    R.drawable.ic_auction_detail_champion, 0, 0, 0);
            holder.setTextColor(R.id.tv_newbid_name, context.getResources().getColor
                    (R.color.color_ff4b00));
            holder.setTextColor(R.id.tv_newbid_time, context.getResources().getColor
                    (R.color.color_ff4b00));
            holder.setTextColor(R.id.tv_newbid_price, context.getResources().getColor
                    (R.color.color_ff4b00));
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auction_detail_out, 0, 0,
                    0);
            holder.setTextColor(R.id.tv_newbid_name, context.getResources().getColor
                    (R.color.color_999999));
            holder.setTextColor(R.id.tv_newbid_time, context.getResources().getColor
                    (R.color.color_999999));
            holder.setTextColor(R.id.tv_newbid_price, context.getResources().getColor
                    (R.color.color_999999));
        }
    }
}
