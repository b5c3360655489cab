/*
 * Binds each MessageBean to one notice row: an unread marker, a send time, the content and a title
 * picked from the message type. BaseQuickAdapter calls convert for every row it shows, and convert
 * passes the work to convertNotice so the binding lives in one method a subclass can override. The
 * state value 1 is read here as "read", and the notice list writes that same value when a row is
 * tapped.
 */
package com.zalletia.hobay.function.home.message.notice;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.utils.DateUtils;

public class NoticeAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public NoticeAdapter() {
        // The row layout must contain v_read, tv_time, tv_content and tv_title, the ids that
        // convertNotice sets.
        super(R.layout.item_message_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        convertNotice(helper, item);
    }

    protected void convertNotice(BaseViewHolder helper, MessageBean item) {

        // The marker shows for any state other than 1, so 0, 2 or any other value all count as
        // unread.
        helper.setVisible(R.id.v_read, item.state != 1);
        // The send time is shown to the minute, as year-month-day followed by hour:minute.
        helper.setText(cn.tanpinhui.R.id.tv_time, DateUtils.format(item.sendTime, "yyyy-MM-dd HH:mm"));

        Context context = helper.itemView.getContext();

        helper.setText(cn.tanpinhui.R.id.tv_content, item.content);
        // The title starts as the server's title, so any type with no case below (13, 25, 29 to
        // 33, 36, anything above 40 or below 1) shows item.title unchanged.
        String title = item.title;
        // Some types get fixed text and others a string resource from the context. Types 16 and 17
        // share one label, and types 18, 34, 35 and 37 keep the server title on purpose.
        switch (item.type) {
            case 1:
                title = "系统通知";
                break;
            case 2:
                title = context.getString(R.string.debt);
                break;
            case 3:
                title = context.getString(R.string.business_association);
                break;
            case 4:
                title = context.getString(R.string.gift_lo);
                break;
            case 5:
                title = context.getString(R.string.salary_send_welfare);
                break;
            case 6:
                title = context.getString(R.string.pay_affection);
                break;
            case 7:
                title = context.getString(R.string.pay_wages);
                break;
            case 8:
                title = "员工邀请";
                break;
            case 9:
                title = "物流信息";
                break;
            case 10:
                title = "提醒发货";
                break;
            case 11:
                title = context.getString(R.string.radio_credit_good);
                break;
            case 12:
                title = "商品投诉";
                break;
            case 14:
                title = context.getString(R.string.confirm_order);
                break;
            case 15:
                title = "订单拒绝";
                break;
            case 16:
            case 17:
                title = "退款详情";
                break;
            case 18:
                title = item.title;
                break;
            case 19:
                title = context.getString(R.string.act);
                break;
            case 20:
                title = "易货团审核通过";
                break;
            case 21:
                title = "易货团审核未通过";
                break;
            case 22:
                title = "入团申请已通过";
                break;
            case 23:
                title = "入团申请已拒绝";
                break;
            case 24:
                title = "易货团";
                break;
            // For 26 and 27 the server title wins, and the fixed label is used only when that
            // title is null or empty.
            case 26:
            case 27:
                title = item.title;
                if (TextUtils.isEmpty(title)) {
                    title = "优品竞换";
                }
                break;
            case 28:
                title = "一起焕";
                break;
            case 34:
                title = item.title;
                break;
            case 35:
                title = item.title;
                break;
            case 37:
                title = item.title;
                break;
            case 38:
                title = "易货信用";
                break;
            case 39:
                title = "商协会审核通过";
                break;
            case 40:
                title = "商协会审核拒绝";
                break;
        }

        helper.setText(cn.tanpinhui.R.id.tv_title, title);
    }

}
