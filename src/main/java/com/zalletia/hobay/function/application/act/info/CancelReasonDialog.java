/*
 * Collects a typed cancellation reason and passes it to the listener handed over from
 * CancelDialog. The right button sends the trimmed text only when it is not empty. Otherwise both
 * buttons end by hiding the soft keyboard and cancelling the dialog.
 */
package com.zalletia.hobay.function.application.act.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.ToastUtils;

public class CancelReasonDialog extends Dialog {

    @BindView(R.id.et_reason)
    EditText mEtReason;

    /**
     * May be null; in that case a valid reason closes the dialog without reporting anything.
     */
    private CancelDialog.OnReasonListener listener;

    public CancelReasonDialog(Context context) {
        super(context, R.style.ShareStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.setCanceledOnTouchOutside(true);
        super.setContentView(R.layout.dialog_cancel_reason_act);
        ButterKnife.bind(this);
    }

    public CancelReasonDialog setOnReasonListener(CancelDialog.OnReasonListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({cn.tanpinhui.R.id.btn_left, cn.tanpinhui.R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.tanpinhui.R.id.btn_left:
                // The left button sends nothing and falls through to hiding the keyboard and
                // closing.
                break;
            case cn.tanpinhui.R.id.btn_right:
                String content = mEtReason.getText().toString().trim();
                // Whitespace-only input trims to empty, so it is refused too. The early return
                // skips hiding the keyboard and keeps the dialog open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入原因");
                    return;
                }
                if (listener != null) {
                    listener.cancel(content);
                }
                break;
        }
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked button's window token, which belongs to this dialog's window, to close
        // the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        cancel();
    }

}
