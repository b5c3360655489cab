/*
 * Shows followed shops. Each row displays the fan count and, when the shop data is present, the
 * shop name and logo. Its cancel button reports the follow through the listener set by
 * setOnCancelListener. The listener gets the store id, the shop's user id or the store id again
 * when the shop data is missing, and the row position read at bind time.
 */
package com.zalletia.hobay.function.me.attention;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.AttentionResp;
import com.zalletia.hobay.utils.image.ImageLoader;

public class AttentionAdapter extends BaseQuickAdapter<AttentionResp, BaseViewHolder> {

    private OnCancelListener cancelListener;
    public AttentionAdapter() {
        super(R.layout.item_attention);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionResp item) {
        // item.sum fills the placeholder in the fans_num format string.
        helper.setText(cn.tanpinhui.R.id.tv_fans, App.getContext().getString(R.string.fans_num, item.sum));
        AttentionResp.AttentionShop shop = item.attentionShop;
        // Name and logo are set only when the shop is present; otherwise those views are not
        // updated in this bind.
        if (shop != null) {
            helper.setText(cn.tanpinhui.R.id.tv_name, shop.shopName);
            ImageLoader.loadImage((ImageView) helper.getView(cn.tanpinhui.R.id.iv_pic), shop.shopLogo);
        }

        // The position is read at bind time, so if rows move without a rebind, the stale position
        // is reported.
        final int layoutPosition = helper.getLayoutPosition();
        helper.getView(cn.tanpinhui.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping cancel does nothing.
                if (cancelListener != null) {
                    // Passes the store id, the shop's user id (the store id when the shop is gone)
                    // and the captured position.
                    cancelListener.onCancel(item.storeId, item.attentionShop != null ? item.attentionShop.userId : item.storeId, layoutPosition);
                }
            }
        });
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Implemented by the screen to handle cancel taps.
     */
    public interface OnCancelListener {

        void onCancel(long storeId, long userId, int position);
    }
}
