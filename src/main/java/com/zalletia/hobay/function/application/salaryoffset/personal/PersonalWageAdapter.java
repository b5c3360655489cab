/*
 * Binds each personal wage record to a row of the shared salary list layout, filling in the
 * company name, a quota line and the creation date and time. convert passes every row to
 * convertWage, which picks the quota text by the record's type.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.List;

public class PersonalWageAdapter extends BaseQuickAdapter<RspPersonWageListItemInfo, BaseViewHolder> {

    public PersonalWageAdapter(List data) {
        super(R.layout.item_rv_salary_personal, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RspPersonWageListItemInfo bean) {
        convertWage(holder, bean);
    }

    protected void convertWage(BaseViewHolder holder, RspPersonWageListItemInfo item) {
        holder.setText(cn.tanpinhui.R.id.tv_company_name, item.companyName);
        // The styled span starts after the monthly-quota prefix and runs to the end of the string,
        // so it covers the formatted amount and the fixed unit suffix; a 4-character prefix in a
        // 12-character string gives the range 4 to 12.
        String arr = mContext.getString(R.string.each_month_quota) + PriceUtils.formatAmount(item.shareLimit) + "易贝";
        SpannableString spannableString = new SpannableString(arr);
        int start = mContext.getString(R.string.each_month_quota).length();
        int end = arr.length();
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.registerSuccessTipsTextStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvDetail = holder.getView(R.id.tv_scale);
        tvDetail.setVisibility(View.GONE);
        if (item.type == 1) {
            holder.setText(R.id.tv_month_quota, spannableString);
        } else {
            // Any type other than 1 shows the ratio text instead, with the ratio multiplied by 100
            // first, so 0.25 is passed as 25.
            holder.setText(R.id.tv_month_quota, mContext.getString(R.string.salary_personal_cbp_to_rmb,
                    PriceUtils.multiply(item.ratio, 100d)));
        }

        holder.setText(R.id.tv_data, DateUtils.format(item.createTime, "yyyy-MM-dd"));
        holder.setText(cn.tanpinhui.R.id.tv_time, DateUtils.format(item.createTime, "HH:mm:ss"));
    }
}
