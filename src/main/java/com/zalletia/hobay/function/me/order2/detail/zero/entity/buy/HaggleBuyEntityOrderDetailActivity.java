package com.zalletia.hobay.function.me.order2.detail.zero.entity.buy;

import android.content.Context;
import android.content.Intent;

import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;

/**
 * An auction or zero-price order seen by its buyer: the buyer's order detail, with its actions.
 */
public class HaggleBuyEntityOrderDetailActivity extends BuyEntityOrderDetailActivity {

    public static void start(Context context, long orderId) {
        context.startActivity(new Intent(context, HaggleBuyEntityOrderDetailActivity.class).putExtra("order_id", orderId));
    }
}
