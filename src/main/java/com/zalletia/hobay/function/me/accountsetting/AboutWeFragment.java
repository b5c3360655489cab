/*
 * Shows the about screen: a QR code pointing to the download page, the current version name, and
 * two actions. The version check sends the user's phone number to the presenter. Its answer comes
 * back through showVersionInfo, which opens either an update dialog or an up-to-date dialog. The
 * contact action is also handed to the presenter. The presenter is created and attached in
 * createPresenter and the click handler uses it, so it must exist before any click.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.install.ApkInstaller;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.AppConfig;
import com.zalletia.hobay.utils.UserManager;

/**
 *  关于我们
 */
public class AboutWeFragment extends BaseFragment implements CommonActivity.EventListener, AboutWeContract.View2 {

    /**
     * Compared against the server's versionCode. An update is offered only when the server value
     * is strictly greater: 25 offers it, 24 does not. The presenter sends the same 24 and version
     * name as literals in its request.
     */
    private static final int CUR_APP_VERSION_CODE = 24;
    private static final String CUR_APP_VERSION_NAME = "2.5.6";

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;

    private AboutWePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new AboutWePresenter();
        presenter.attachView(this);
        return presenter;
    }



    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_about_we;
    }

    @Override
    public void initView() {
        // Deferred with post so the bitmap is built in a later main-thread message instead of
        // during initView.
        ivQrcode.post(this::showQrcode);

        tvVersionInfo.setText(CUR_APP_VERSION_NAME);
    }

    private Bitmap createQrcodeBitmap(){
        // Encodes the download page URL at a size of 120 dp converted to pixels.
        return QrCodeUtils.encode(AppConfig.H5_BASE_URL + "downPage", (int) DensityUtils.dpToPx(120));
    }

    private void showQrcode(){
        //获取二维码
        ivQrcode.setImageBitmap(createQrcodeBitmap());
    }

    @Override
    public boolean isImmersive() {
        return true;
    }


    @OnClick({R.id.tv_new_version_check, R.id.tv_contact_we})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_version_check:
                String mobile = UserManager.getInstance().getPhone();

                presenter.checkVersion(mobile);
                break;
            case R.id.tv_contact_we:
                presenter.contactUs();
                break;
        }
    }

    @Override
    public void showVersionInfo(VersionCodeInfo versionCodeInfo) {

        // A null response falls into the up-to-date branch, so a missing body never offers an
        // install.
        if (versionCodeInfo != null && versionCodeInfo.versionCode > CUR_APP_VERSION_CODE) {
            // 需要更新
            SelectDialog dialog = new SelectDialog(mActivity)
                    .setDialogTitle("检测到新版本，是否更新？")
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .setRightClickListener(v -> installUpdate(versionCodeInfo, v))
                    ;

            dialog.show();
        } else {
            // 已经是最新版本
            SelectDialog dialog = new SelectDialog(mActivity, true, false)
                    .setDialogTitle("当前已是最新版本!")
                    .setLeftTextRes(R.string.confirm)
                    .setLeftClickListener(AboutWeFragment::onDialogCancel)
                    ;

            dialog.show();
        }
    }

    @Override
    public void showError(String s) {
    }

    private void installUpdate(VersionCodeInfo versionCodeInfo, View v) {
        ApkInstaller.INSTANCE.startApk(versionCodeInfo, mActivity);
    }

    private static void onDialogCancel(View v) {
        // nothing
    }
}
