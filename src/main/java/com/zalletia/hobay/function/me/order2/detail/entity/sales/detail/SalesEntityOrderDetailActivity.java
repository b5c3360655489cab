package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import android.content.Context;
import android.content.Intent;

import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity;

/**
 * A sales order of goods: the seller's order detail under the name the routers start.
 */
public class SalesEntityOrderDetailActivity extends HaggleSalesEntityOrderDetailActivity {

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, SalesEntityOrderDetailActivity.class).putExtra("order_id", orderId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
