/*
 * Binds each recruit offer to a row showing its name, introduction, price and remaining limits.
 * The apply button and the full label are registered as child-click targets for the detail screen.
 * A limit of zero hides the apply button and shows the label; any other value shows the button and
 * hides the label.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;

import java.util.List;

public class BusinessAssociationMemberAdapter extends BaseQuickAdapter<BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean, BaseViewHolder> {

    public BusinessAssociationMemberAdapter(List<BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean> data) {
        super(R.layout.item_association_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessAssociationDetailInfo.ResultBean.AssociationWithUserBean.RecruitMemberBean item) {
        helper.setText(R.id.tv_association_detail_item_title, item.name)
                .setText(R.id.tv_association_detail_item_content, item.introduce)
                .setText(cn.tanpinhui.R.id.tv_price, item.price + "")
                .setText(R.id.tv_limits, item.limits + "")
                .addOnClickListener(R.id.tv_fill_over);

        Button button = helper.getView(R.id.button_apply);

        helper.getView(R.id.button_apply).setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.selector_red_btn_bg_radio);
        helper.addOnClickListener(R.id.button_apply);

        // Rows are recycled, so both branches set both visibilities. A row reused from a full
        // offer gets its apply button back here.
        if (item.limits == 0) {
            helper.getView(R.id.button_apply).setVisibility(View.GONE);
            helper.getView(R.id.tv_fill_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.button_apply).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_fill_over).setVisibility(View.GONE);
        }
    }
}
