/*
 * Binds each dishonesty record to an item_dishonesty_list row.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.utils.DateUtils;

public class DishonestyAdapter extends BaseQuickAdapter<DishonestyResp, BaseViewHolder> {

    public DishonestyAdapter() {
        super(R.layout.item_dishonesty_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DishonestyResp item) {
        fillItem(helper, item);
    }

    /**
     * Shows the record name, the creation date formatted as year-month-day, and the legal person
     * followed by the identification card number, separated by two spaces.
     */
    protected void fillItem(BaseViewHolder helper, DishonestyResp info) {
        helper.setText(cn.tanpinhui.R.id.tv_company_name, info.name);
        helper.setText(cn.tanpinhui.R.id.tv_time, DateUtils.formatDate(info.createTime, "yyyy-MM-dd"));
        helper.setText(cn.tanpinhui.R.id.tv_name, info.legalPerson + "  " + info.identificationCard);
    }
}
