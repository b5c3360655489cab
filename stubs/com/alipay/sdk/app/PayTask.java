// Stand-in for the Alipay SDK (com.alipay.sdk.app): there is no Alipay app or service here, so every payment comes back cancelled by the user (6001) unless a test sets another result.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus the next payV2 answers; 6001 (cancelled) by default. */
    public static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public PayTask(Context context) {
    }

    /** Pays the order; answers resultStatus, result and memo as the SDK does. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(nextResultStatus) ? "" : "用户取消");
        return result;
    }
}
