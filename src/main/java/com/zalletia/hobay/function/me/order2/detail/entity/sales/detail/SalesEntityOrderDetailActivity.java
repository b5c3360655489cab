package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import android.content.Context;
import android.content.Intent;

import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity;

/**
 * A sales order of goods: the seller's order detail under the name the routers start.
 */
public class SalesEntityOrderDetailActivity extends HaggleSalesEntityOrderDetailActivity {

    public static void start(Context context, long orderId) {
        context.startActivity(new Intent(context, SalesEntityOrderDetailActivity.class).putExtra("order_id", orderId));
    }
}
