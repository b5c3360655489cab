/*
 * Binds each PayDetailResp to an item_pay_detail1 row, showing its type label, signed and colored
 * amount, balance and time. The label comes from a map of type keys to titles. The activity passes
 * that map in through setFilters once the presenter loads it, and until then every label is empty.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.Map;

public class PayDetailAdapter extends BaseQuickAdapter<PayDetailResp, BaseViewHolder> {

    private Map<String, String> filters;
    /**
     * Decides which key resp.getType returns, and so which map entry names the row.
     */
    private boolean infoType;

    public PayDetailAdapter(boolean infoType) {
        super(R.layout.item_pay_detail1);
        this.infoType = infoType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDetailResp item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, PayDetailResp resp) {
        String typeName = getTypeName(resp.getType(infoType));

        String preStr = "";
        TextView tv = helper.getView(R.id.tv_pay_consume);
        // Only a positive amount gets the "+" prefix and the FF7334 color. Null, zero or negative
        // amounts get color_111111 and no prefix. Example: changes of 5 shows "+" followed by the
        // formatted 5.
        if (resp.changes != null && resp.changes > 0) {//获得金额
            preStr = "+";
            tv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.FF7334));
        } else {
            tv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_111111));
        }

        helper.setText(cn.tanpinhui.R.id.tv_title, typeName)
                .setText(R.id.tv_pay_consume, preStr + PriceUtils.formatPrice(resp.changes, true))
                .setText(R.id.tv_remain_pay, "余额: " + PriceUtils.formatPrice(resp.result, true));

        helper.setText(cn.tanpinhui.R.id.tv_time, DateUtils.formatDateTime(resp.createTime));
    }

    private String getTypeName(String type) {
        // Before setFilters runs, the label is blank.
        if (filters == null) {
            return "";
        }
        String name = filters.get(type);
        // A missing key or an empty title both fall back to the same fixed label.
        return TextUtils.isEmpty(name) ? "未知费用" : name;
    }

    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
        // Rebinds every row so rows already on screen pick up their titles.
        super.notifyDataSetChanged();
    }
}
