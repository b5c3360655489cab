/*
 * Binds one card per user who wants goods: their avatar, nickname and company name, plus a
 * four-column grid of their desired items. Each card's grid uses a layout manager whose vertical
 * scrolling can be switched off. Taps on a card's chat button reach whatever item-child-click
 * listener is set on this adapter.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspShowDesired;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class ShowDesiredAdapter extends BaseQuickAdapter<RspShowDesired, BaseViewHolder> {
    public ShowDesiredAdapter() {
        super(R.layout.item_showdesired);
    }


    @Override
    protected void convert(BaseViewHolder helper, RspShowDesired item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.apply_icon), item.getHeadPortrait());
        helper.setText(R.id.apply_name, item.getNickname());
        // This id comes from the cn.tanpinhui R class, not the app's own R, so the layout must
        // contain a view with that id.
        helper.setText(cn.tanpinhui.R.id.tv_company, item.getCompanyName());

        List<RspShowDesired.ListBean> list = item.getList();
        // Only a non-empty list rebuilds the grid. Each such bind creates a new DesiredListAdapter
        // and layout manager, so nothing is shared between cards.
        if (list != null && list.size() > 0) {
            RecyclerView rciShowDesing = helper.getView(R.id.rci_show_deai);
            DesiredListAdapter desiredListAdapter = new DesiredListAdapter(mContext, list);
            rciShowDesing.setAdapter(desiredListAdapter);
            // Scrolling is turned off so vertical drags are not taken by the inner grid while it
            // sits inside the outer list.
            NonScrollableGridLayoutManager nonScrollableGridLayoutManager = new NonScrollableGridLayoutManager(mContext, 4);
            nonScrollableGridLayoutManager.setScrollEnabled(false);
            rciShowDesing.setLayoutManager(nonScrollableGridLayoutManager);
        }
        // The click is reported with this card's adapter position.
        helper.addOnClickListener(R.id.intoChat);

    }

    /**
     * A grid layout manager whose vertical scrolling is on by default and can be disabled with
     * setScrollEnabled.
     */
    class NonScrollableGridLayoutManager extends GridLayoutManager {

        private boolean scrollEnabled = true;

        public NonScrollableGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        /**
         * Returns false whenever the flag is off, whatever the base manager would report.
         */
        @Override
        public boolean canScrollVertically() {
            // Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return scrollEnabled && super.canScrollVertically();
        }
    }
}
