/*
 * Shows the latest bids of an auction as a vertical timeline. The first row is styled as the
 * leading bidder and the other rows in the default color. setNewData records how many rows there
 * are, so bindNewbid can hide the bottom connector line on the last row. Every row resets the
 * styles that the first row changes, because the same row views are reused for other positions.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class AuctionNewbidAdapter extends BaseQuickAdapter<FiveAuctionOlBids, BaseViewHolder> {

    /**
     * Row count, used only to find the last row. It is updated only in setNewData, so the last-row
     * rule depends on data arriving through that method.
     */
    int newbidCount;
    /**
     * Needed to resolve color resources while rows are bound.
     */
    Context context;

    public AuctionNewbidAdapter(List<FiveAuctionOlBids> data, Context context) {
        super(R.layout.item_auction_hall_newbid, data);
        this.context = context;
    }

    @Override
    public void setNewData(List<FiveAuctionOlBids> data) {
        super.setNewData(data);
        // data must not be null here, since its size is read straight after the base call.
        newbidCount = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveAuctionOlBids item) {
        bindNewbid(helper, item);
    }

    protected void bindNewbid(BaseViewHolder helper, FiveAuctionOlBids item) {
        // The head image id comes from the other R class imported by the project, while all the
        // other ids in this row use this package's R.
        ImageLoader.load((ImageView) helper.getView(cn.tanpinhui.R.id.iv_head), item.headPortrait);
        helper.setText(R.id.tv_newbid_name, item.userNickname);
        helper.setText(R.id.tv_newbid_time, DateUtils.formatTime(item.bidTime));
        TextView priceView = helper.getView(R.id.tv_newbid_price);
        PriceUtils.showPrice(item.bidPrice, priceView);

        //竞价第一人
        if (helper.getLayoutPosition() == 0) {
            // The first row gets the champion icon and no top line, so the timeline starts at it.
            helper.setImageResource(R.id.ivDot, R.drawable.ic_auction_detail_champion);
            helper.setVisible(R.id.tvTopLine, false);
            helper.setTextColor(R.id.tv_newbid_name, context.getResources().getColor(R.color.color_ff4b00));
            helper.setTextColor(R.id.tv_newbid_time, context.getResources().getColor(R.color.color_ff4b00));
            helper.setTextColor(R.id.tv_newbid_price, context.getResources().getColor(R.color.color_ff4b00));
            priceView.getPaint().setFakeBoldText(true);
        } else {
            // Every style set for position 0 is undone here. Resource 0 clears the icon, so a
            // reused row keeps no champion look.
            helper.setImageResource(R.id.ivDot, 0);
            helper.setVisible(R.id.tvTopLine, true);
            helper.setTextColor(R.id.tv_newbid_name, context.getResources().getColor(R.color.color_333));
            helper.setTextColor(R.id.tv_newbid_time, context.getResources().getColor(R.color.color_333));
            helper.setTextColor(R.id.tv_newbid_price, context.getResources().getColor(R.color.color_333));
            priceView.getPaint().setFakeBoldText(false);
        }

        // The bottom line shows on every row but the last. With 5 bids, newbidCount is 5, so
        // position 4 equals 5 - 1 and its line is hidden, while positions 0 to 3 keep theirs.
        helper.setVisible(R.id.tvBottomLine, helper.getLayoutPosition() != newbidCount - 1);
    }
}
