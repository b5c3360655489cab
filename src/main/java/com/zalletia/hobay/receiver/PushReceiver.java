package com.zalletia.hobay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zalletia.hobay.data.source.MessageBean;

/**
 * The push service's receiver: when the user opens a delivered notification, its payload (the extra
 * "cn.jpush.android.EXTRA", JSON whose "messageJson" holds the message) becomes a MessageBean that
 * NotificationRouter opens. The push service is a host that is not here; a run or test delivers the
 * broadcast as it would.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) || bundle == null) {
            return;
        }
        MessageBean msg;
        try {
            String messageJson = JsonParser.parseString(bundle.getString(EXTRA)).getAsJsonObject()
                    .get("messageJson").getAsString();
            if (TextUtils.isEmpty(messageJson)) {
                return;
            }
            msg = new Gson().fromJson(messageJson, MessageBean.class);
        } catch (RuntimeException e) {
            // a payload that is no message opens nothing
            e.printStackTrace();
            return;
        }
        NotificationRouter.routeMessage(context, msg, true);
    }
}
