/*
 * Renders one partner row per MePartnerResp: the name, the cash and points commission, the logo,
 * and a delete button whose visibility depends on the agent type the host passes in through
 * setAgentType. Tapping delete opens a confirmation dialog. Only its confirm button forwards the
 * item and its current adapter position to the OnDeleteListener. The listener then runs the server
 * delete and later removes the row.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class MePartnerAdapter extends BaseQuickAdapter<MePartnerResp, BaseViewHolder> {
    private final PartnerContract.OnDeleteListener listener;
    /**
     * Set by the host screen from each loaded page before rows bind, and read on every bind to
     * decide whether delete is offered.
     */
    private int agentType;

    public MePartnerAdapter(PartnerContract.OnDeleteListener listener) {
        super(R.layout.item_me_partner);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MePartnerResp item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MePartnerResp item) {
        helper.setText(cn.tanpinhui.R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_rmb, "￥ " + formatAmount(item.cashCommission));
        PriceUtils.bindPrice(formatAmount(item.cbpCommission), (TextView) helper.getView(cn.tanpinhui.R.id.tv_cbp));
        ImageLoader.load((ImageView) helper.getView(cn.tanpinhui.R.id.iv_header), item.companyLogo);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        // Agent types 5, 8, 9 and 10 hide the delete button; other values do not change its
        // visibility here.
        switch (agentType) {
            case 5:
            case 8:
            case 9:
            case 10:
                tvDelete.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(v -> showDeleteDialog(item, helper, v));
    }

    private void showDeleteDialog(MePartnerResp item, BaseViewHolder helper, View view) {
        new SelectDialog(view.getContext())
                .setDialogTitle((CharSequence) "删除后将不能再获得该用户贡献的佣金，且不可恢复，是否确认删除？")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm)
                .setRightClickListener(v -> onDeleteConfirmed(item, helper, v))
                .show();
    }

    private void onDeleteConfirmed(MePartnerResp item, BaseViewHolder helper, View view) {
        // The position is read when confirm is tapped, not when the dialog opened, so it accounts
        // for any rows removed in between.
        listener.onDelete(item, helper.getAdapterPosition());
    }

    /**
     * Shortens large amounts into 万 (ten thousand) or 亿 (hundred million) units, and leaves
     * amounts below 10000 to PriceUtils.format. Example: 12345 becomes 1.2345, which is not whole,
     * so it rounds to one decimal as 1.2万. 1234567 becomes 123.4567, which is above 100, so it is
     * floored to 123万. 250000000 becomes 2.5亿.
     */
    private String formatAmount(double amount) {
        if (amount < 10000) return PriceUtils.format(amount);
        boolean isYi = false;
        //多于万
        if (amount < 100000000) {
            //少于亿
            amount = amount / 10000;
            if (amount > 100) {
                amount = Math.floor(amount);
            }
        } else {
            //多于亿
            amount = amount / 10000 / 10000;
            isYi = true;
        }
        String symbol = isYi ? "亿" : "万";
        if (amount % 1 == 0) {
            return (int) amount + symbol;
        } else {
            double num2 = Math.round(amount * 10) / 10.0;
            return num2 + symbol;
        }
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }
}
