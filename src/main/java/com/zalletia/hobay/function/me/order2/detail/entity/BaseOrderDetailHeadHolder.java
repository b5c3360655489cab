/*
 * Header holder for an order detail list, built from head_order_detail, showing the status title,
 * address, logistics and seller views. bindOrder stores the order and its status and stops any
 * countdown that is running. Ticks reported to onCountDown rewrite the title with the time left
 * for the current status; when the countdown ends, the TimeOverListener is told instead. Tapping
 * the address copies it to the clipboard. Taps on the company name and logistics text go to the
 * listener passed to the constructor.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.chat2.input.face.BitmapSpan;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class BaseOrderDetailHeadHolder implements CountDownHandler.CountDownListener {

    public final Context context;
    @BindView(cn.tanpinhui.R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_logistics_info)
    public TextView mTvLogisticsInfo;
    @BindView(cn.tanpinhui.R.id.tv_address)
    public TextView mTvAddress;
    @BindView(cn.tanpinhui.R.id.tv_company_name)
    public TextView mTvCompanyName;
    @BindView(R.id.iv_company_logo)
    public ImageView mIvCompanyLogo;
    @BindView(R.id.tv_note)
    public TextView mTvNote;
    public View rootView;
    private final Unbinder unbinder;
    private View.OnClickListener clickListener;
    protected OrdersDetailBean orderDetail;
    /**
     * Stays -1 until the first bindOrder. That value matches no case in onCountDown, so earlier
     * ticks change nothing.
     */
    public int currentStatus = -1;
    public CountDownHandler countDownHandler;
    protected TimeOverListener timeOverListener;
    public BaseOrderDetailHeadHolder(ViewGroup parent, View.OnClickListener clickListener) {
        context = parent.getContext();
        this.clickListener = clickListener;
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_order_detail, parent, false);
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * call when init or update
     */
    public void bindOrder(OrdersDetailBean data) {
        // Must be set before any countdown tick, because onCountDown reads orderDetail for
        // statuses 1 and 40.
        BaseOrderDetailHeadHolder.this.orderDetail = data;
        currentStatus = orderDetail.orderStatus;
        // Hidden on every bind. updateLogisticsInfo shows it again only when both company and
        // number are present.
        mTvLogisticsInfo.setVisibility(View.GONE);
        // A previous bind may have left a countdown running. Its pending messages are removed and
        // the handler dropped, so stale ticks cannot overwrite the new order's title.
        if (countDownHandler != null) countDownHandler.removeCallbacksAndMessages(null);
        countDownHandler = null;

        if(data.isSwap()) {
            mTvCompanyName.setVisibility(View.GONE);
            mIvCompanyLogo.setVisibility(View.GONE);
        }
    }

    protected abstract String getStatusLabel();

    /**
     * Milliseconds from timeMillis to the next 02:00 local time, based on time of day only. At
     * 23:00: 86,400,000 − 82,800,000 + 7,200,000 = 10,800,000 (3 h). At 01:30: 7,200,000 −
     * 5,400,000 = 1,800,000. At exactly 02:00 the result is 0.
     */
    protected long getMillisUntilNextCutoff(long timeMillis) {
        final long cutoffTime = 2 * 60 * 60 * 1000;
        long timeOfDay = getTimeOfDayMillis(timeMillis);
        if (timeOfDay > cutoffTime) {
            return (24 * 60 * 60 * 1000 - timeOfDay + cutoffTime);
        }
        return cutoffTime - timeOfDay;
    }

    private static long getTimeOfDayMillis(long timeMillis) {
        // Uses the device's default time zone and drops the millisecond field, so the result is
        // always a whole number of seconds.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timeMillis));
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000
                + calendar.get(Calendar.SECOND) * 1000;
    }

    /**
     * Returns the createTime of the first flow whose status equals orderStatus, or 0 when the list
     * is null or no flow matches.
     */
    protected long getFlowCreateTime(OrdersDetailBean data, int orderStatus) {
        List<OrdersDetailBean.OrderDataInfo> flows = data.orderFlows;
        if (flows != null) {
            for (OrdersDetailBean.OrderDataInfo flow : flows) {
                if (flow.status == orderStatus) {
                    return flow.createTime;
                }
            }
        }
        return 0;
    }

    /**
     * Sums delay over every flow with status 6 or 7. Unlike getFlowCreateTime, this needs a
     * non-null orderFlows.
     */
    protected long getTotalDelay(OrdersDetailBean data) {
        long total = 0;
        for (OrdersDetailBean.OrderDataInfo item : data.orderFlows) {
            if (item.status == 6 || item.status == 7) {
                total += item.delay;
            }
        }
        return total;
    }

    /**
     * 计算距自动确认收货的剩余时间
     */
    public long getAutoReceiveCountdown(OrdersDetailBean data) {
        // Deadline is the status-3 flow time + 7 days + time to the next 02:00 after it + total
        // delays. Example: a flow at 23:00 with delays of 3,600,000 gives 7 days + 3 h + 1 h after
        // that flow. Without a status-3 flow the base is 0. The result turns negative once the
        // deadline has passed.
        long sendCreateTime = getFlowCreateTime(data, 3);
        long autoReceiveTime = sendCreateTime + 7 * 24 * 60 * 60 * 1000 + getMillisUntilNextCutoff(sendCreateTime) + getTotalDelay(data);
        long currentTime = System.currentTimeMillis();
        return autoReceiveTime - currentTime;
    }

    public void unbind() {
        // Frees the views and stops the countdown. Call only once, since the view binding throws
        // on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        countDownHandler = null;
    }

    @OnClick({cn.tanpinhui.R.id.tv_company_name, R.id.tv_logistics_info})
    public void onViewClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void setTimeOverListener(TimeOverListener timeOverListener) {
        this.timeOverListener = timeOverListener;
    }

    @Override
    public void onCountDown(boolean isOver, String hours, String min, String sec) {
        // Once the countdown is over, the title keeps whatever the last tick set and only the
        // listener is notified.
        if (isOver) {
            if (timeOverListener != null) {
                timeOverListener.onTimeOver();
            }
            return;
        }
        String status;
        String remainTime;
        SpannableString spannableString;
        switch (currentStatus) {
            case 1:
            case 40:
                String orderStateText = orderDetail.orderStateText;
                status = context.getString(R.string.wait_for_pay);
                // The order's own state text replaces the default waiting-for-payment label
                // whenever it is non-empty.
                status = TextUtils.isEmpty(orderStateText) ? status : orderStateText;
                remainTime = context.getString(R.string.automatic_close_in_many_time, hours, min, sec);
                spannableString = new SpannableString(status + remainTime);
                // The size span covers only the status prefix, characters 0 to status.length(), so
                // the remaining-time text keeps its normal size. Statuses with no case here leave
                // the title unchanged.
                SpanUtils.setSizeSpan(spannableString, 50, 0, status.length());
                mTvTitle.setText(spannableString);
                break;
            case 3:
                status = getStatusLabel();
                remainTime = context.getString(R.string.automatic_confirm_receive_goods, hours, min, sec);
                spannableString = new SpannableString(status + remainTime);
                SpanUtils.setSizeSpan(spannableString, 50, 0, status.length());
                mTvTitle.setText(spannableString);
                break;
            case 10:
                status = context.getString(R.string.wait_for_confirmed);
                remainTime = context.getString(R.string.automatic_cancel_and_refund_in_many_time, hours, min, sec);
                spannableString = new SpannableString(status + remainTime);
                SpanUtils.setSizeSpan(spannableString, 50, 0, status.length());
                mTvTitle.setText(spannableString);
                break;
        }
    }

    protected void updateLogisticsInfo(OrdersDetailBean data) {
        // Both company and number are required; if either is empty the logistics line stays
        // hidden.
        if (TextUtils.isEmpty(data.logisticsCompany) || TextUtils.isEmpty(data.logisticsNum)) {
            mTvLogisticsInfo.setVisibility(View.GONE);
            return;
        }
        mTvLogisticsInfo.setVisibility(View.VISIBLE);
        String company = context.getString(R.string.logistic_company);
        String num = context.getString(R.string.logistic_num);

        StringBuilder sb = new StringBuilder();
        sb.append(company).append(" : ").append(data.logisticsCompany).append("\n")
                .append(num).append(" : ").append(data.logisticsNum);
        mTvLogisticsInfo.setText(sb.toString());
    }

    protected void updateAddress(OrdersDetailBean data) {
        String provinceName = data.provinceName;
        String cityName = data.cityName;
        String countyName = data.areaName;
        String fullAddress = SimpleAddressBean.generateAddress(provinceName, cityName, countyName, "");
        String details = TextUtils.isEmpty(data.addressDetails)?"":data.addressDetails;
        String receiver = context.getString(R.string.receiver);
        String address = context.getString(R.string.shopping_address);
        // The trailing spaces give createCopyIconText a last character to cover with the copy
        // icon, so no address text is hidden behind it.
        String totalAddress = receiver + " : " + data.name + "   " + data.telephone + "\n" +
                address + " : " + fullAddress + details + "    ";

        mTvAddress.setText(createCopyIconText(totalAddress));
        // The lambda captures this call's data, so a tap copies the address from the most recent
        // updateAddress.
        mTvAddress.setOnClickListener((v) -> this.copyAddressToClipboard(data, fullAddress, details, v));
    }

    private void copyAddressToClipboard(OrdersDetailBean data, String fullAddress, String details, View v) {
        // The clipboard text has no labels: name, phone and address joined by single spaces. The
        // success toast shows even when no clipboard service is available.
        String text = data.name + " " + data.telephone + " " +
                fullAddress + details;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clipData = ClipData.newPlainText(null, text);
            cm.setPrimaryClip(clipData);
        }
        ToastUtils.show("复制成功");
    }

    /**
     * 在文本末尾放置复制图标
     */
    private SpannableString createCopyIconText(String text) {
        // The bitmap span covers the last character of text, so callers append a spare character
        // for it. Empty input returns null, which leaves the view with no text.
        if (TextUtils.isEmpty(text)) return null;
        int length = text.length();
        Bitmap icCopy = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_order_copy);
        BitmapSpan copySpan = new BitmapSpan(context, icCopy, 2);
        SpannableString result = new SpannableString(text);
        result.setSpan(copySpan, length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    public interface TimeOverListener {
        void onTimeOver();
    }
}
