/*
 * Binds one client record into an item_my_client row: it loads the head image, sets the name and
 * phone, and gives the status label text and colour chosen from partnerStatus.
 */
package com.zalletia.hobay.function.client;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.utils.image.ImageLoader;

public class ClientAdapter extends BaseQuickAdapter<ClientResp, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ClientResp item) {
        // Delegates to convertClient, which is protected, so a subclass can replace row binding
        // while convert stays as it is.
        convertClient(helper, item);
    }

    public ClientAdapter() {
        super(R.layout.item_my_client);
    }

    protected void convertClient(BaseViewHolder helper, ClientResp item) {
        ImageView img = helper.getView(R.id.headPortrait);
        ImageLoader.load(img, item.headImage);
        helper.setText(cn.tanpinhui.R.id.name, item.name);
        helper.setText(R.id.phone, item.phone);
        TextView status = helper.getView(R.id.status);
        // Only partnerStatus 1, -1 and -2 are handled. Any other value leaves the status view
        // untouched, so a recycled row keeps the text and colour it last showed.
        switch (item.partnerStatus) {
            case 1:
                status.setText("已激活");
                status.setTextColor(mContext.getResources().getColor(R.color.color_44D495));
                break;
            case -1:
                status.setText("未激活");
                status.setTextColor(mContext.getResources().getColor(R.color.color_0060FF));
                break;
            case -2:
                status.setText("未完善");
                status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                break;
        }
    }
}
