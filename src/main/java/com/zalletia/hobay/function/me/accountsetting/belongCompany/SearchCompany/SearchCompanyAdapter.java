/*
 * Binds search results to rows showing a logo, name, address and a join button. Join clicks reach
 * the activity's item-child listener.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.widget.ImageView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class SearchCompanyAdapter extends BaseQuickAdapter<ReqCompanyInfo, BaseViewHolder> {

    public SearchCompanyAdapter(List<ReqCompanyInfo> data) {
        super(R.layout.item_search_company_to_join, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReqCompanyInfo item) {
        bindCompanyItem(helper, item);
    }

    protected void bindCompanyItem(BaseViewHolder helper, ReqCompanyInfo item) {
        helper.addOnClickListener(R.id.btn_join);
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_company_logo), item.logo);
        helper.setText(cn.tanpinhui.R.id.tv_company_name, item.name);
        // Null parts become empty. When province, city and area are all null or empty, the row
        // shows -- instead. For example, province A with a null city and an empty area shows A.
        String address = (item.province == null ? "" : item.province) + (item.city == null ? "" : item.city) + (item.area == null ? "" : item.area);
        helper.setText(R.id.tv_company_address, "地址 : " + (TextUtils.isEmpty(item.province) && TextUtils.isEmpty(item.city) && TextUtils.isEmpty(item.area) ? "--" : address));

        // Hides the divider on the last row only, judged by the item's index in the current data.
        if (mData.indexOf(item) == mData.size() - 1) {
            helper.setVisible(R.id.v_bottom_line, false);
        } else {
            helper.setVisible(R.id.v_bottom_line, true);
        }
    }
}
