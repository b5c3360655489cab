/*
 * Binds each joined barter group to an item_im_create row. It loads the cover image from its URL,
 * shows the title, and fills the when_to_join string with the join date formatted as year, month
 * and day. It then adds a remaining-time line. convert only delegates to convertItem, which is
 * protected, so a subclass can change the row binding.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BarterJoinedAdapter extends BaseQuickAdapter<RspBarterJoinAndCreate, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, RspBarterJoinAndCreate item) {
        convertItem(helper, item);
    }

    /**
     * data may be null; the fragment passes null here and fills rows later through setNewData.
     */
    public BarterJoinedAdapter(List data) {
        super(R.layout.item_im_create, data);
    }

    protected void convertItem(BaseViewHolder helper, RspBarterJoinAndCreate item) {
        ImageView ivImg = helper.getView(cn.tanpinhui.R.id.iv_img);
        ImageLoader.loadUrl(ivImg, item.coverImage);

        helper.setText(R.id.tv_barter_name, item.title);
        helper.setText(R.id.tv_when, mContext.getString(R.string.when_to_join, DateUtils.format(item.passTime, "yyyy年MM月dd日")));

        // A remainingTime of zero or below shows the finished text. Otherwise the value fills the
        // last_time string, which is parsed as HTML so its markup styles the line.
        if (item.remainingTime <= 0)
            helper.setText(R.id.tv_last_time, R.string.already_finish);
        else
            helper.setText(R.id.tv_last_time, Html.fromHtml(mContext.getString(R.string.last_time, item.remainingTime)));
    }
}
