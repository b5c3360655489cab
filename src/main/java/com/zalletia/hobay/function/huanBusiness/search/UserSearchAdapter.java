/*
 * Binds one user-search result into item_user_search: avatar, a name line that can carry the
 * position in smaller grey text, the company, and an action button whose look follows applyStatus.
 * convert passes each item to renderUser.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class UserSearchAdapter extends BaseQuickAdapter<UserSerachResp, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, UserSerachResp item) {
        renderUser(helper, item);
    }

    public UserSearchAdapter() {
        super(R.layout.item_user_search);
    }

    protected void renderUser(BaseViewHolder helper, UserSerachResp item) {
        ImageLoader.load(helper.getView(R.id.img_icon), item.avatar);
        // An empty nickname blanks the whole name line even when a position exists, so a position
        // is never shown on its own.
        if (TextUtils.isEmpty(item.nickname)) {
            helper.setText(cn.tanpinhui.R.id.name, "");
        } else {
            if (TextUtils.isEmpty(item.position)) {
                helper.setText(cn.tanpinhui.R.id.name, item.nickname);
            } else {
                // The nickname is drawn at 15 sp in dark grey and followed by "(position)" at 12
                // sp in lighter grey, so the row reads as one styled "nickname(Manager)" text.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int size_15 = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_sp_15);
                SpannableString spanStr = SpanUtils.setTextSize(new SpannableString(item.nickname), size_15, 0, -1);
                SpanUtils.setForegroundColor(spanStr, ContextCompat.getColor(mContext, R.color.color_333333), 0, spanStr.length());
                builder.append(spanStr);
                int size_12 = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_sp_12);
                SpannableString subSpan = SpanUtils.setTextSize(new SpannableString("(" + item.position + ")"), size_12, 0, -1);
                SpanUtils.setForegroundColor(subSpan, ContextCompat.getColor(mContext, R.color.color_999999), 0, subSpan.length());
                builder.append(subSpan);
                helper.setText(cn.tanpinhui.R.id.name, builder);
            }

        }
        // A null or empty company becomes an empty string, so a recycled row never keeps the
        // previous user's company.
        helper.setText(R.id.company, TextUtils.isEmpty(item.company) ? "" : item.company);

        RTextView add = helper.getView(R.id.add);

        // Statuses 0, 3 and 5 all show the red "add" button; 1 shows "awaiting verification" in
        // green, 2 "accepted" in grey, and 4 an "accept" button styled like "add". Only 0, 3, 4
        // and 5 set the 15 dp corner radius, while 1 and 2 switch the fill to white. Any other
        // value leaves the button as it was last bound.
        switch (item.applyStatus) {
            case 0:
            case 3:
            case 5:
                add.setText("添加");
                add.setTextColor(mContext.getResources().getColor(R.color.hobay_red));
                add.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.color_fef0e4));
                add.getHelper().setCornerRadius(DensityUtils.dpToPx(15.0F));
                break;
            case 1:
                add.setText("等待验证");
                add.setTextColor(mContext.getResources().getColor(R.color.color_44D495));
                add.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.white));
                break;
            case 2:
                add.setText("已接受");
                add.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                add.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.white));
                break;
            case 4:
                add.setText("接受");
                add.setTextColor(mContext.getResources().getColor(R.color.hobay_red));
                add.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getContext(), R.color.color_fef0e4));
                add.getHelper().setCornerRadius(DensityUtils.dpToPx(15.0F));
                break;
        }
    }
}
