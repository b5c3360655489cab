package com.zalletia.hobay.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One screen's toast: a new text replaces the one showing, and the screen cancels it when it ends.
 */
public class ShowToast {
    private Toast toast;

    public void show(String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        cancel(context);
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel(Context context) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
