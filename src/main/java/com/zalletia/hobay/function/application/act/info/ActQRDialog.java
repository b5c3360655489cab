package com.zalletia.hobay.function.application.act.info;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * Centered dialog that shows a share title and a QR code for shareBean.shareUrl, and can save the
 * card as an image.
 */
public class ActQRDialog extends Dialog {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.ll)
    LinearLayout mLl;

    private final BaseFragment owner;
    private final ShareBean shareBean;

    public ActQRDialog(BaseFragment owner, ShareBean shareBean) {
        super(owner.getContext(), com.zalletia.hobay.R.style.ShareStyle);
        this.owner = owner;
        this.shareBean = shareBean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or the window refuses the feature request.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置window属性
        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // ButterKnife.bind needs the content view in place, so it comes after setContentView.
        super.setContentView(com.zalletia.hobay.R.layout.dialog_act_qr);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);


        mTvTitle.setText(shareBean.title);
        // The QR code is built on every onCreate. It is not cached.
        mIvQr.setImageBitmap(createQrBitmap());
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Fast repeat taps are dropped, so only one permission request is started.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        // The permission is requested through the owning fragment, and the answer comes back in
        // handlePermissionResult.
        owner.requestPermissions(this::handlePermissionResult, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void handlePermissionResult(com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        if (result.granted) {
            // This captures mLl, the whole card with its title and QR code, not just the QR image.
            Bitmap bitmap = captureView(mLl);
            ImageLoader.saveImage(owner, bitmap);
        } else if (result.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionDenied();
        } else {
            ToastUtils.showPermissionDenied();
        }
    }

    private Bitmap createQrBitmap() {
        // 236 dp becomes 708 px at density 3.0, so the bitmap's size follows the screen density.
        int dim = (int) DensityUtils.dpToPx(236f);
        Bitmap bitmap = QrCodeUtils.createQrCode(shareBean.shareUrl, dim, Color.BLACK);
        return bitmap;
    }

    //截屏
    public static Bitmap captureView(View v) {//传入需要截图的View
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw. ARGB_8888 costs 4 bytes per pixel, so 1080x1400 takes about 6 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

}
