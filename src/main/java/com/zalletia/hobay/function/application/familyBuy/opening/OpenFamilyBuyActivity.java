/*
 * Runs a two-step flow for opening family buy for another user, then shows a success page.
 * AddFamilyFragment fills the container first; its relation and phone go to the presenter, which
 * looks up the user and answers through showUserInfo. showUserInfo adds SetQuotaFragment on the
 * back stack over the hidden first step. The quota result is paid through a pay-password dialog
 * that passes the encrypted password to the presenter. showOpenSuccess clears the stack, hides the
 * container and inflates the success view from a stub, while other presenter callbacks map to
 * toasts, dialogs or pay-password setup.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.PayPasswordEditText;

public class OpenFamilyBuyActivity extends BaseActivity implements FamilyBuyContract.View2 {
  /**
   * Kept with its concrete type so flow methods can be called on it; it is created and attached in
   * createPresenter.
   */
  private FamilyBuyOpenPresenter presenter;

  @BindView(R.id.fl_container)
  FrameLayout mFlContainer;
  @BindView(com.zalletia.hobay.R.id.vs_setting_success)
  ViewStub mVsSettingSuccess;
  public static final String ARGS_USER_INFO = "args_user_info";
  public static final String ARGS_SHARE_USER_APPELLATION = "args_share_user_appellation";
  /**
   * Relation label from the first step, stored here because the presenter callback brings back
   * only the user info.
   */
  private String shareUserAppellation;
  /**
   * User returned by the lookup. fillSuccessView reads its avatar and name, so it must be set
   * before success is shown.
   */
  private RspUserInfo userInfo;
  /**
   * Quota result from SetQuotaFragment. The pay dialog reads its amount and the success view reads
   * its fields.
   */
  private ReqFamilyBuyInfo buyInfo;
  /**
   * Non-null once the success stub has been inflated; back handling and showOpenSuccess branch on
   * it.
   */
  private View successView;

  @Override
  public BasePresenter createPresenter() {
    presenter = new FamilyBuyOpenPresenter();
    presenter.attachView(this);
    return presenter;
  }

  @Override
  public void initView() {
    AddFamilyFragment addFragment = new AddFamilyFragment();
    addFragment.setOnNextClickListener(this::onShareInfoReady);
    // The tag lets showUserInfo find and hide this fragment later. This first step is not added to
    // the back stack.
    getSupportFragmentManager().beginTransaction().replace(
        R.id.fl_container,
        addFragment,
        addFragment.getClass().getSimpleName()
    ).commit();
  }

  private void onShareInfoReady(String appellation, String phone) {
    KeyboardUtils.hideSoftInput(this);
    shareUserAppellation = appellation;
    presenter.loadUserInfo(phone);
  }

  @Override
  public int getLayoutId() {
    return com.zalletia.hobay.R.layout.act_family_buy;
  }

  @Override
  public void onHidden() {

  }

  @Override
  public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    // Back first undoes the quota step. With an empty stack and the success view shown, it opens
    // the family-buy home instead of the default back action.
    if (fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
    } else {
      if (successView == null) {
        super.onBackPressed();
      } else {
        startActivity(new Intent(this, FamilyBuyHomeActivity.class));
      }
    }
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked(View view) {
    // Clicks arriving within FastClickUtils' interval are dropped.
    if (FastClickUtils.getInstance().isFastClick()) {
      return;
    }
    // btn_complete reaches this method only through the listener set in fillSuccessView, since the
    // annotation binds just iv_back.
    switch (view.getId()) {
      case R.id.btn_complete:
        startActivity(new Intent(this, FamilyBuyHomeActivity.class));
        break;
      case R.id.iv_back:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onEmpty() {

  }

  @Override
  public void showLoadError(String msg) {

  }

  @Override
  public void showUserInfo(RspUserInfo info) {
    // A null lookup result stops the flow with a toast and leaves the first step on screen.
    if (info == null) {
      ToastUtils.show("获取数据出错");
      return;
    }
    userInfo = info;
    Bundle bundle = new Bundle();
    bundle.putParcelable(ARGS_USER_INFO, info);
    bundle.putString(ARGS_SHARE_USER_APPELLATION, shareUserAppellation);
    SetQuotaFragment setQuotaFragment = new SetQuotaFragment();
    setQuotaFragment.setArguments(bundle);
    setQuotaFragment.setSubmitListener(this::onBuyInfoLoaded);
    // add rather than replace keeps the first fragment alive; popping this entry reverses both the
    // add and the hide, so the first step reappears.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(
        R.id.fl_container,
        setQuotaFragment,
        setQuotaFragment.getClass().getSimpleName()
    ).addToBackStack(setQuotaFragment.getClass().getSimpleName());
    Fragment addFragment = getSupportFragmentManager().
        findFragmentByTag(AddFamilyFragment.class.getSimpleName());
    if (addFragment != null) {
      transaction.hide(addFragment);
    }
    transaction.commit();
  }

  private void onBuyInfoLoaded(ReqFamilyBuyInfo info) {
    buyInfo = info;
    KeyboardUtils.hideSoftInput(this);
    // Without a pay password the user is sent to set one. buyInfo stays stored, but no dialog
    // opens until the quota step submits again.
    if (!UserManager.getInstance().hasPayPassword()) {
      LoginUtils.toSetPayPassword(mActivity);
    } else {
      showPayDialog();
    }
  }

  private void showPayDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View payView = View.inflate(this, com.zalletia.hobay.R.layout.dialog_confirm_pay, null);
    // show() returns the dialog, which the password and dismiss handlers below need.
    AlertDialog dialog = builder.setView(payView).show();
    TextView payAmountView = payView.findViewById(R.id.tv_money);
    PriceUtils.setPrice(buyInfo.shareLimit, payAmountView);
    PayPasswordEditText etPassword = payView.findViewById(com.zalletia.hobay.R.id.et_password);
    // Fires once the password is fully entered: the dialog closes first, then the presenter
    // receives buyInfo and the encrypted password.
    etPassword.setInputEndListener((password) -> {
      dialog.dismiss();
      presenter.openFamilyBuy(buyInfo, EncryptUtils.encrypt(password));
    });
    // Any dismissal, whether after input or by cancelling, hides the keyboard.
    dialog.setOnDismissListener(this::onPayDialogDismiss);
    etPassword.requestFocus();
    // The keyboard request is posted so it runs after requestFocus and the dialog's current layout
    // work.
    etPassword.post(() -> {
      showKeyboard(etPassword);
    });
  }

  private void onPayDialogDismiss(DialogInterface dialog) {
    KeyboardUtils.hideSoftInput(OpenFamilyBuyActivity.this);
  }

  private void showKeyboard(PayPasswordEditText etPassword) {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.showSoftInput(etPassword, 0);
  }

  @Override
  public void showOpenError(String error) {

  }

  @Override
  public void showOpenSuccess() {
        /* throw away back stack entries */
    FragmentManager fm = getSupportFragmentManager();
    // popBackStackImmediate pops synchronously, so the count drops each time round; the
    // asynchronous popBackStack would leave the count unchanged and never end the loop.
    while (fm.getBackStackEntryCount() > 0) {
      fm.popBackStackImmediate();
    }
    mFlContainer.setVisibility(View.GONE);
    // A ViewStub can be inflated only once, so the success view is built and filled a single time.
    if (successView == null) {
      successView = mVsSettingSuccess.inflate();
      fillSuccessView();
    }
  }

  private void fillSuccessView() {
    successView.findViewById(R.id.btn_complete).setOnClickListener(this::onViewClicked);
    ImageView ivLeftAvatar = successView.findViewById(com.zalletia.hobay.R.id.iv_left_avatar);
    ImageLoader.load(ivLeftAvatar, UserManager.getInstance().getHeadPortrait());
    ImageView ivRightAvatar = successView.findViewById(com.zalletia.hobay.R.id.iv_right_avatar);
    ImageLoader.load(ivRightAvatar, userInfo.headPortrait);
    // The yellow span covers just the name and relation. For example, a 4-character start and
    // "Ann(aunt)" (9 characters) colour indices 4 to 13.
    String start = getString(com.zalletia.hobay.R.string.success_for) + " ";
    String name = userInfo.getName();
    String appellation = name + "(" + buyInfo.shareUserAppellation + ")";
    String end = " " + getString(com.zalletia.hobay.R.string.open_family_buy);
    String title = start + appellation + end;
    SpannableString spannableString = new SpannableString(title);
    SpanUtils.setForegroundColor(
        spannableString,
        ContextCompat.getColor(this, com.zalletia.hobay.R.color.family_buy_yellow),
        start.length(),
        start.length() + appellation.length()
    );
    TextView tvTitle = successView.findViewById(R.id.tv_title);
    tvTitle.setText(spannableString);
    // The red span covers the formatted limit. The prefix is 5 characters, so a limit formatted as
    // "100.00" colours indices 5 to 11.
    String prefix = "他每月有 ";
    String limit = PriceUtils.format(buyInfo.shareLimit);
    String suffix = " 易贝可以支付啦";
    String des = prefix + limit + suffix;
    SpannableString desSpan = new SpannableString(des);
    SpanUtils.setForegroundColor(desSpan, ContextCompat.getColor(this, com.zalletia.hobay.R.color.hobay_red),
        prefix.length(),
        prefix.length() + limit.length()
    );
    TextView tvDes = successView.findViewById(R.id.tv_des);
    tvDes.setText(desSpan);
  }

  @Override
  public void showRealNameRequired() {

  }

  @Override
  public void showNoPermission() {
    // Sends the user to pay-password setup, the same target onBuyInfoLoaded uses when no password
    // exists.
    LoginUtils.toSetPayPassword(mActivity);
  }

  @Override
  public void showPendingReview() {
    // The confirm button starts a recharge through RechargeHelper.
    new SelectDialog(this)
        .setDialogTitle("您的现金服务费不足, 立即充值?")
        .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
        .setRightTextRes(com.zalletia.hobay.R.string.confirm)
        .setRightClickListener(this::onRechargeClick)
        .show();
  }

  private void onRechargeClick(View view) {
    RechargeHelper.startRecharge(mActivity);
  }

  @Override
  public void showBindRequired() {
    ToastUtils.show("用户不存在");
  }

  @Override
  public void showQuotaExceeded() {
    // Single-button dialog; the flags are passed to SelectDialog as given, and the confirm
    // handler's body is empty.
    new SelectDialog(this, true, false)
        .setDialogTitle("你们已经是家人购关系,\n 不能再为Ta开通")
        .setLeftTextRes(com.zalletia.hobay.R.string.confirm)
        .setLeftClickListener(OpenFamilyBuyActivity::onConfirmClick)
        .show();
  }

  private static void onConfirmClick(View view) {
  }
}
