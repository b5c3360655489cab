/*
 * Binds each interaction message about a friend-circle post into a row with time, avatar, nickname
 * and content. Deleted messages show a fixed placeholder text on a tinted background instead of
 * their content.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class DynamicMessageAdapter extends BaseQuickAdapter<DynamicMessageResp, BaseViewHolder> {
    public DynamicMessageAdapter() {
        super(R.layout.item_dynamic_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicMessageResp item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, DynamicMessageResp item) {
        helper.setText(R.id.time, DateUtils.formatTime(item.createTime));
        ImageLoader.load((ImageView) helper.getView(R.id.headPortrait), item.headPortrait);
        helper.setText(cn.tanpinhui.R.id.name, item.nickname);
        RTextView content = helper.getView(R.id.content);

        // Only isDelete equal to 2 selects the placeholder. Any other value shows item.content.
        if (item.isDelete == 2) {
            content.setText("这条评论已被删除");
            //更改字体颜色
            content.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            content.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.F1F3F8));
        } else {
            content.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            // Both the helper's normal background and the plain background colour are reset here
            // because rows are recycled. Without this, a row reused after a deleted message would
            // keep the tinted background.
            content.getHelper().setBackgroundColorNormal(Color.WHITE);
            content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.content, item.content);
        }
    }
}
