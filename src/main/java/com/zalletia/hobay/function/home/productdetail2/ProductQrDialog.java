/*
 * Shows a dialog that fills the width and sits centred, with an optional title, a QR bitmap and a
 * save button. Callers chain withTitle, withQrBitmap and withSaveListener before showing it, and
 * onCreate reads the title and bitmap at that point. A missing bitmap makes the dialog close
 * itself with a toast. The save button only passes the click on to the listener the caller gave.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * 商品二维码.
 */
public class ProductQrDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;

    private View.OnClickListener saveListener;

    private String title;
    private Bitmap qrBitmap;

    public ProductQrDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去除Dialog的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 宽度铺满、居中显示
        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        // requestWindowFeature has to come before setContentView, because a window feature must be
        // requested before content is added. ButterKnife.bind then needs the inflated layout in
        // order to find the views.
        setContentView(com.zalletia.hobay.R.layout.dialot_product_qr);
        ButterKnife.bind(this);

        // A null or empty title hides the title view completely.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        // With no bitmap the dialog dismisses itself right after creation, and
        // setCanceledOnTouchOutside is never reached.
        if (qrBitmap == null) {
            ToastUtils.show("二维码生成失败, 请重试");
            dismiss();
            return;
        }
        mIvQr.setImageBitmap(qrBitmap);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(com.zalletia.hobay.R.id.tv_save_pic)
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        if (saveListener != null) {
            saveListener.onClick(view);
        }
    }

    public ProductQrDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * This can also be called after creation. Once mIvQr is bound the image updates at once;
     * before that, onCreate applies the stored bitmap.
     */
    public ProductQrDialog withQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
        if (mIvQr != null) {
            mIvQr.setImageBitmap(this.qrBitmap);
        }
        return this;
    }

    public ProductQrDialog withSaveListener(View.OnClickListener saveListener) {
        this.saveListener = saveListener;
        return this;
    }
}
