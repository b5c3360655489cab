/*
 * Dialog showing one activity picture. setData stores the response and loads its image, and a tap
 * on the picture reads the stored response at tap time to open its link in the web view, then
 * closes the dialog.
 */
package com.zalletia.hobay.function.main.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.main.ActResp;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * The activity dialog of the home page: the activity's picture, which opens its page, and a close
 * button.
 */
public class Act515Dialog extends Dialog {
    private final BaseActivity activity;
    private final ImageView ivAct;
    private ActResp data;

    public Act515Dialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_act515);
        ivAct = findViewById(R.id.iv_act);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        ivAct.setOnClickListener(v -> {
            // A null response or an empty link skips navigation, but the dialog still closes
            // below.
            if (data != null && !TextUtils.isEmpty(data.linkUrl)) {
                WebViewActKT.start(activity, data.linkUrl, data.title);
            }
            dismiss();
        });
    }

    public void setData(ActResp resp) {
        data = resp;
        // A null response is stored too, so a later tap on the picture opens nothing.
        ImageLoader.load(ivAct, resp == null ? null : resp.imageUrl);
    }
}
