/*
 * Presents three cancellation choices. The first two report their own trimmed label text to the
 * OnReasonListener. The third closes this dialog and opens CancelReasonDialog with the same
 * listener, so the listener receives the typed reason instead.
 */
package com.zalletia.hobay.function.application.act.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;

public class CancelDialog extends Dialog {

    private OnReasonListener listener;

    public CancelDialog(Context context) {
        super(context, R.style.ShareStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.setCanceledOnTouchOutside(true);
        super.setContentView(R.layout.dialog_cancel_act);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_first, R.id.tv_second, R.id.tv_three})
    public void onViewClicked(View view) {
        // The dialog is cancelled before any branch runs, so each choice closes it first.
        cancel();
        switch (view.getId()) {
            case R.id.tv_first:
            case R.id.tv_second:
                if (listener != null) {
                    // The clicked TextView's visible label is the reason that gets sent.
                    String content = ((TextView) view).getText().toString().trim();
                    listener.cancel(content);
                }
                break;
            case R.id.tv_three:
                CancelReasonDialog dialog = new CancelReasonDialog(getContext());
                // A null listener is passed on as it is, and the reason dialog then skips the
                // callback.
                dialog.setOnReasonListener(listener);
                dialog.show();
                break;
        }
    }

    public CancelDialog setOnReasonListener(OnReasonListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnReasonListener {
        void cancel(String s);
    }

}
