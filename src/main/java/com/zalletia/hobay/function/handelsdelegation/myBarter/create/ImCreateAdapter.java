/*
 * Renders each created barter as a row showing the cover image, the title and three timestamps
 * formatted as yyyy-MM-dd HH:mm. The row also gets a status label whose text and color come from
 * the item's status code. convert hands all of the binding to bindItem.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class ImCreateAdapter extends BaseQuickAdapter<RspBarterJoinAndCreate, BaseViewHolder> {
    public ImCreateAdapter(List<RspBarterJoinAndCreate> data) {
        super(R.layout.item_barter_im_create, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspBarterJoinAndCreate item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, RspBarterJoinAndCreate item) {
        ImageView mIvImg = helper.getView(cn.tanpinhui.R.id.iv_img);
        ImageLoader.loadImage(mIvImg, item.coverImage);
        helper.setText(R.id.tv_barter_name, item.title);
        // Each time is formatted first and then inserted into its localized label string.
        helper.setText(R.id.tv_create_time,
                mContext.getString(R.string.create_time_with_str, DateUtils.formatDate(item.createTime, "yyyy-MM-dd HH:mm")));
        helper.setText(cn.tanpinhui.R.id.tv_start_time,
                mContext.getString(R.string.start_time_with_str, DateUtils.formatDate(item.startTime, "yyyy-MM-dd HH:mm")));
        helper.setText(cn.tanpinhui.R.id.tv_end_time,
                mContext.getString(R.string.end_time_with_str, DateUtils.formatDate(item.endTime, "yyyy-MM-dd HH:mm")));

        String status;
        int color;
        // Only status 1 is shown in red, and every other code uses gray. Codes 1, -1 and -2 use
        // fixed strings, while -3 and any unlisted code show the item's own statusStr.
        switch (item.status) {
            case 1:
                color = ContextCompat.getColor(mContext, R.color.hobay_red);
                status = mContext.getString(R.string.association_passed);
                break;
            case -1:
                status = mContext.getString(R.string.association_is_checking);
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                break;
            case -2:
                status = mContext.getString(R.string.not_passed);
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                break;
            case -3:
            default:
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                status = item.statusStr;
                break;
        }

        // Text and color are both set on every bind, so a recycled row cannot keep a previous
        // item's status.
        helper.setText(R.id.tv_status, status);
        helper.setTextColor(R.id.tv_status, color);
    }
}
