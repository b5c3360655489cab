/*
 * Binds each welfare record to a row of the layout PersonalWageAdapter also uses, showing the
 * sender's company name, the welfare amount with a styled suffix, an optional note and the
 * creation date and time. convert passes each row to convertWeal.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<RspWageListItemInfo.WealListItemInfo, BaseViewHolder> {

    public WelfareAdapter(List data) {
        super(R.layout.item_rv_salary_personal, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RspWageListItemInfo.WealListItemInfo bean) {
        convertWeal(holder, bean);
    }

    protected void convertWeal(BaseViewHolder holder, RspWageListItemInfo.WealListItemInfo item) {
        // The company name comes from the sender and is cleared when there is none.
        if (item.sendUser != null) {
            holder.setText(cn.tanpinhui.R.id.tv_company_name, item.sendUser.companyName);
        } else {
            holder.setText(cn.tanpinhui.R.id.tv_company_name, "");
        }
        String arr = mContext.getString(R.string.send_weal) + PriceUtils.formatAmount(item.cbp) + "易贝";
        SpannableString spannableString = new SpannableString(arr);
        // The style covers everything after the send-welfare prefix, that is, the formatted amount
        // and the fixed unit suffix.
        int start = mContext.getString(R.string.send_weal).length();
        int end = arr.length();
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.registerSuccessTipsTextStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_month_quota, spannableString);

        TextView tvDesc = holder.getView(R.id.tv_scale);
        // Rows are recycled, so visibility is set in both branches: an empty or null note hides
        // the line, and a non-empty note shows it.
        if (TextUtils.isEmpty(item.note)) {
            holder.setText(R.id.tv_scale, item.note);
            tvDesc.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_scale, item.note);
            tvDesc.setVisibility(View.VISIBLE);
        }

        // Date and time come from the same createTime, split into two fields by pattern.
        holder.setText(R.id.tv_data, DateUtils.format(item.createTime, "yyyy-MM-dd"));
        holder.setText(cn.tanpinhui.R.id.tv_time, DateUtils.format(item.createTime, "HH:mm:ss"));
    }
}
