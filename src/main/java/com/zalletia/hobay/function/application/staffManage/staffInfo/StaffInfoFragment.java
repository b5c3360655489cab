/*
 * Shows one staff member's profile and share-wallet settings, and lets the manager change the
 * settings, remove the staff member or mark them as having left. initData reads the employee id
 * from the arguments and asks the presenter to load the record. showStaffInfo fills the views and
 * caches the response in staffInfo, which the click handlers read later. Ratio and quota edits
 * build a ReqFamilyBuyInfo and pass through saveShareSettings for login and pay password.
 * onSaveSuccess then writes the new values into the labels and the cache. The delete and leave
 * dialogs send the employee's record id and user id to the presenter.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.view.PayPasswordEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 员工信息
 */

public class StaffInfoFragment extends BaseFragment implements StaffInfoContract.StaffInfoViewContract {

    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.iv_pic)
    CircleImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(com.zalletia.hobay.R.id.tv_proportion_title)
    TextView mTvProportionTitle;
    @BindView(com.zalletia.hobay.R.id.tv_proportion)
    TextView mTvProportion;
    @BindView(com.zalletia.hobay.R.id.tv_quota_title)
    TextView mTvQuotaTitle;
    @BindView(R.id.tv_quota)
    TextView mTvQuota;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(com.zalletia.hobay.R.id.line6)
    View mLine6;
    @BindView(com.zalletia.hobay.R.id.line7)
    View mLine7;
    @BindView(com.zalletia.hobay.R.id.tv_leave_time)
    TextView mTvLeaveTime;
    @BindView(com.zalletia.hobay.R.id.tv_leave)
    TextView mTvLeave;
    @BindView(com.zalletia.hobay.R.id.view_leave)
    View mViewLeave;
    @BindView(com.zalletia.hobay.R.id.btn_pre_last)
    Button mBtnPreLast;
    private StaffInfoPresenter presenter;

    /**
     * Built on the first quota tap and reused after that, so its input field and the wallet bean
     * its confirm button uses come from that first build.
     */
    private AlertDialog quotaDialog;
    /**
     * The latest loaded response. It is null until showStaffInfo runs, and the ratio, quota,
     * delete and leave actions read ids and wallet values from it.
     */
    private StaffInfoResp staffInfo;

    /**
     * The four ratio choices, in the order the picker lists them. A stored ratio matches a choice
     * only when it is exactly equal.
     */
    public static double RATIO_FULL = 1d;//全部
    public static double RATIO_THREE_QUARTER = 0.75d;
    public static double RATIO_HALF = 0.5d;
    public static double RATIO_QUARTER = 0.25d;

    @Override
    public BasePresenter createPresenter() {
        presenter = new StaffInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_staff_info;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Needs arguments carrying the id; if the key is missing, Bundle.getLong returns 0.
        long employeeId = getArguments().getLong(EMPLOYEE_ID_KEY);
        presenter.loadStaffInfo(employeeId);
    }

    public static final String EMPLOYEE_ID_KEY = "employeeId";

    @Override
    public void showStaffInfo(StaffInfoResp response) {
        mRoot.setVisibility(View.VISIBLE);
        staffInfo = response;
        StaffManageResp staffManageResp = response.myemployee;
        StaffManageResp.UserBean userBean = staffManageResp.user;
        // Accounts without a phone show the username in the phone row instead.
        if (TextUtils.isEmpty(userBean.phone)) {
            mTvPhone.setText(userBean.username);
        } else {
            mTvPhone.setText(userBean.phone);
        }
        mTvGender.setText(userBean.sex);
        mTvName.setText(userBean.nickname);
        // The join date comes from agreeTime and is shown as year-month-day.
        mTvTime.setText(DateUtils.format(staffManageResp.agreeTime, "yyyy-MM-dd"));
        ImageLoader.load(mIvPic, userBean.headPortrait);
        StaffInfoResp.SharewalletBean shareWalletBean = response.sharewallet;
        // Any status other than 1 takes this branch: the share rows and separators are hidden, and
        // the leave time is shown in their place.
        if (staffManageResp.status != 1) {
            //已离职
            mLine.setVisibility(View.GONE);
            mTvProportionTitle.setVisibility(View.GONE);
            mTvProportion.setVisibility(View.GONE);
            mTvQuotaTitle.setVisibility(View.GONE);
            mTvQuota.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mTvLeaveTime.setVisibility(View.VISIBLE);
            mTvLeave.setVisibility(View.VISIBLE);
            mViewLeave.setVisibility(View.VISIBLE);
            mTvLeaveTime.setText(DateUtils.format(staffManageResp.leaveTime, "yyyy-MM-dd")); //离职
        } else {
            // For active staff, the six share rows get one visibility: shown with values when
            // sharewallet exists, hidden when it is null.
            int v = View.VISIBLE;
            if (shareWalletBean != null) {
                mTvQuota.setText(PriceUtils.formatPrice(shareWalletBean.shareLimit));
                // The ratio is passed to formatRatio with a factor of 100, and the result fills
                // the di string resource.
                String formatRatio = PriceUtils.formatRatio(shareWalletBean.ratio, 100d);
                mTvProportion.setText(getString(com.zalletia.hobay.R.string.di, formatRatio));
            } else {
                v = View.GONE;
            }
            mTvProportionTitle.setVisibility(v);
            mTvProportion.setVisibility(v);
            mTvQuotaTitle.setVisibility(v);
            mTvQuota.setVisibility(v);
            mLine6.setVisibility(v);
            mLine7.setVisibility(v);
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Reloads using the same id from the arguments, so the page is redrawn from the server's
        // current record.
        initData();
    }

    @Override
    public void onPassSuccess() {
        // Closes the whole hosting activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void onSaveSuccess(ReqFamilyBuyInfo info) {
        ToastUtils.show("设置成功");
        // The labels take the values from the request that was sent, and the cache is patched so
        // the next ratio or quota edit starts from them.
        mTvQuota.setText(PriceUtils.formatPrice(info.shareLimit));
        String formatRatio = PriceUtils.formatRatio(info.ratio.doubleValue(), 100d);
        mTvProportion.setText(getString(com.zalletia.hobay.R.string.di, formatRatio));
        staffInfo.sharewallet.ratio = info.ratio;
        staffInfo.sharewallet.shareLimit = info.shareLimit;
    }

    @OnClick({R.id.btn_delete, com.zalletia.hobay.R.id.tv_proportion, R.id.tv_quota, com.zalletia.hobay.R.id.btn_pre_last})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) return;

        switch (view.getId()) {
            case R.id.btn_delete: //删除
                showDeleteDialog();
                break;
            case com.zalletia.hobay.R.id.tv_proportion: //抵换比例
                showRatioPicker();
                break;
            case R.id.tv_quota: //抵换额度
                showQuotaDialog();
                break;
            case com.zalletia.hobay.R.id.btn_pre_last: //标记为离职人员
                showLeaveDialog();
                break;
        }
    }

    private void showRatioPicker() {
        StaffInfoResp.SharewalletBean shareWalletBean = staffInfo.sharewallet;
        CardTypePickerDialog dialog = new CardTypePickerDialog(activity);
        // Captured when the picker opens, so the callback compares the choice against the ratio as
        // it was at that moment.
        double ratio = staffInfo.sharewallet.ratio;
        // Maps the current ratio to a picker row: 1.0 gives 0, 0.75 gives 1 and 0.5 gives 2. Any
        // value that is not one of the four gives -1, which is passed to setSelectedIndex.
        int index = ratio == RATIO_FULL ? 0 : ratio == RATIO_THREE_QUARTER ? 1 : ratio == RATIO_HALF ? 2 : ratio == RATIO_QUARTER ? 3 : -1;
        dialog.setSelectedIndex(index);
        dialog.showWithItems((item, v, position) -> {
            double r = 0d;
            // Rows 0 to 3 give 1, 0.75, 0.5 and 0.25. A position outside that range leaves r at 0.
            switch (position) {
                case 0:
                    r = RATIO_FULL;
                    break;
                case 1:
                    r = RATIO_THREE_QUARTER;
                    break;
                case 2:
                    r = RATIO_HALF;
                    break;
                case 3:
                    r = RATIO_QUARTER;
            }
            // Picking the ratio already set sends nothing. Otherwise the id, share user and limit
            // are copied from the cached bean and only the ratio changes.
            if (r != ratio) {
                ReqFamilyBuyInfo reqFamilyBuyInfo = new ReqFamilyBuyInfo();
                reqFamilyBuyInfo.id = shareWalletBean.id;
                reqFamilyBuyInfo.shareUserId = shareWalletBean.shareUserId;
                reqFamilyBuyInfo.ratio = r;
                reqFamilyBuyInfo.shareLimit = shareWalletBean.shareLimit;
                saveShareSettings(reqFamilyBuyInfo);
            }
        }, "选择抵换额度", new String[]{getString(com.zalletia.hobay.R.string.di_100), getString(com.zalletia.hobay.R.string.di_75), getString(com.zalletia.hobay.R.string.di_50), getString(com.zalletia.hobay.R.string.di_25)});
    }

    private void showQuotaDialog() {
        StaffInfoResp.SharewalletBean shareWalletBean = staffInfo.sharewallet;
        // The first tap inflates the layout, shows the dialog and wires its buttons. Later taps
        // only show it again, so the field keeps whatever was last typed in it.
        if (quotaDialog == null) {
            View inflate = LayoutInflater.from(activity).inflate(com.zalletia.hobay.R.layout.dialog_staff_quote, null);
            quotaDialog = new AlertDialog.Builder(activity).setView(inflate).show();
            EditText etQuota = inflate.findViewById(R.id.et_phone);
            Button cancel = inflate.findViewById(com.zalletia.hobay.R.id.btn_cancel);
            Button confirm = inflate.findViewById(com.zalletia.hobay.R.id.btn_send);
            cancel.setOnClickListener(view -> onQuotaCancel(view));
            // The price filter is attached before the current limit is written into the field.
            PriceUtils.setPriceFilter(etQuota);
            if (shareWalletBean != null) {
                etQuota.setText(PriceUtils.formatPrice(shareWalletBean.shareLimit));
            }
            confirm.setOnClickListener(view -> onQuotaConfirm(etQuota, shareWalletBean, view));
        } else {
            quotaDialog.show();
        }
    }

    private void onQuotaCancel(View view) {
        quotaDialog.dismiss();
    }

    private void onQuotaConfirm(EditText etQuota, StaffInfoResp.SharewalletBean shareWalletBean, View view) {
        String quota = etQuota.getText().toString().trim();
        // Blank input returns without dismissing, so the dialog stays open.
        if (TextUtils.isEmpty(quota)) return;
        try {
            ReqFamilyBuyInfo reqFamilyBuyInfo = new ReqFamilyBuyInfo();
            reqFamilyBuyInfo.id = shareWalletBean.id;
            reqFamilyBuyInfo.shareUserId = shareWalletBean.shareUserId;
            reqFamilyBuyInfo.ratio = shareWalletBean.ratio;
            // Double.valueOf throws on text it cannot parse. That, or any other exception raised
            // while building or sending the request, ends in the amount-error toast. The ratio is
            // kept from the bean.
            reqFamilyBuyInfo.shareLimit = Double.valueOf(quota);
            saveShareSettings(reqFamilyBuyInfo);
        } catch (Exception e) {
            ToastUtils.show("请输入正确额度");
        }
        // Reached after both success and failure, so the dialog closes in either case.
        quotaDialog.dismiss();
    }


    private void showLeaveDialog() {
        new SelectDialog(activity)
                .setDialogTitle("确认该员工已离职?")
                .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                .setRightTextRes(com.zalletia.hobay.R.string.confirm)
                .setRightClickListener(v -> leaveStaff(v))
                .show();
    }

    private void leaveStaff(View v) {
        // Confirming leave calls rejectStaff with the employee record id and the user id.
        presenter.rejectStaff(staffInfo.myemployee.id, staffInfo.myemployee.userId);
    }

    private void saveShareSettings(ReqFamilyBuyInfo reqFamilyBuyInfo) {
        // Logged-out users are sent to login, and the change is dropped.
        if (UserManager.getInstance().isLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = View.inflate(activity, com.zalletia.hobay.R.layout.dialog_pas, null);
            AlertDialog dialog = builder.setView(view).show();
            PayPasswordEditText passwordEditText = view.findViewById(com.zalletia.hobay.R.id.et_password);
            // When the password field reports that input is complete, the dialog closes and the
            // request goes out with the password encrypted by EncryptUtils.
            passwordEditText.setInputEndListener((String password) -> {
                dialog.dismiss();
                presenter.saveStaffInfo(reqFamilyBuyInfo, EncryptUtils.encrypt(password));
            });
            // Any dismissal, including the one in the input listener above, hides the keyboard.
            dialog.setOnDismissListener(dialogInterface -> onPayDialogDismissed(dialogInterface));
            passwordEditText.requestFocus();
            // Posted so the keyboard is requested after the dialog has been shown and the field
            // has been given focus.
            passwordEditText.post(() -> showKeyboard(passwordEditText));
        } else {
            LoginUtils.toLogin(activity);
        }
    }

    private void onPayDialogDismissed(DialogInterface dialogInterface) {
        // 隐藏输入密码时弹出的键盘
        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from a view on the page itself, mTvGender, not from the dialog.
        inputMgr.hideSoftInputFromWindow(mTvGender.getWindowToken(), 0);
    }

    private void showKeyboard(PayPasswordEditText passwordEditText) {
        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(passwordEditText, 0);
    }

    private void showDeleteDialog() {
        new SelectDialog(activity)
                .setDialogTitle("删除后不可恢复,是否确认?")
                .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                .setRightTextRes(com.zalletia.hobay.R.string.confirm)
                .setRightClickListener(v -> deleteStaff(v))
                .show();
    }

    private void deleteStaff(View v) {
        // Confirming delete calls passStaff with the employee record id and the user id.
        presenter.passStaff(staffInfo.myemployee.id, staffInfo.myemployee.userId);
    }
}
