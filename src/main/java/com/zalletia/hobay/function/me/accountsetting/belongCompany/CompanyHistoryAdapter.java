/*
 * Binds each company history record to a list row. A row shows the logo, the name, an address
 * joined from province, city and area, and the entry-to-leave period formatted as
 * yyyy/MM/dd-yyyy/MM/dd.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import android.widget.ImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class CompanyHistoryAdapter extends BaseQuickAdapter<SimpleHistoryInfo, BaseViewHolder> {
    public CompanyHistoryAdapter(List<SimpleHistoryInfo> data) {
        super(R.layout.item_belong_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleHistoryInfo item) {
        bindHistoryItem(helper, item);
    }

    /**
     * Protected, so a subclass can change the row binding while convert keeps calling it.
     */
    protected void bindHistoryItem(BaseViewHolder helper, SimpleHistoryInfo item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_company_logo), item.company.logo);
        helper.setText(cn.tanpinhui.R.id.tv_company_name, item.company.name);
        helper.setText(R.id.tv_company_address, "地址 : " + item.company.province + item.company.city + item.company.area);
        helper.setText(R.id.tv_data, "时间 : " + DateUtils.format(item.entryTime, "yyyy/MM/dd") + "-" + DateUtils.format(item.leaveTime, "yyyy/MM/dd"));

        // The divider under a row is hidden only for the item found at the last index of the data,
        // so the list ends without a trailing line.
        if (mData.indexOf(item) == mData.size() - 1) {
            helper.setVisible(R.id.v_bottom_line, false);
        } else {
            helper.setVisible(R.id.v_bottom_line, true);
        }
    }
}
