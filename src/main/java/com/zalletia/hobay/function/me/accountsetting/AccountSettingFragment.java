/*
 * Shows the account settings page with the user's avatar, name and company, and routes each menu
 * entry to its screen. loadData asks the personal-info presenter to load data, which comes back
 * through getDataSuccess for the company and through infoSuccess for the avatar and name. A
 * fast-click check filters clicks before the switch runs. The exit entry clears the stored user,
 * notifies the Flutter side and the chat SDK, posts a bus event and closes the host activity.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq;
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean;
import com.zalletia.hobay.data.response.me.account.UserVersion;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.flutter.FlutterLocationBridge;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoContract;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoPresenter;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.ProfileStarter;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.AccountFragment;
import com.zalletia.hobay.function.me.accountsetting.invoice.info.InvoiceInfoFragment;
import com.zalletia.hobay.function.me.accountsetting.shopmanage.ShopManageActKT;
import com.zalletia.hobay.function.me.accountsetting.address.AddressListAct;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.tencent.imsdk.TIMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccountSettingFragment extends BaseFragment implements PersonalInfoContract.View2 {
  /**
   * Bound fields use the imported R while click ids use com.zalletia.hobay.R. The binding class
   * pairs them the same way, so change both together.
   */
  @BindView(R.id.iv_pic)
  CircleImageView mIvPic;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_company)
  TextView mTvCompany;

  /**
   * Created together with the fragment and returned unchanged by createPresenter, so the base
   * class and loadData share one instance.
   */
  private PersonalInfoPresenter presenter = new PersonalInfoPresenter(this);

  @Override
  public BasePresenter createPresenter() {
    return presenter;
  }

  @Override
  public void loadData() {
    presenter.loadPersonalInfo();
  }

  @Override
  public int getLayoutId() {
    return com.zalletia.hobay.R.layout.frag_account_setting;
  }


  @OnClick({
      com.zalletia.hobay.R.id.cl_p,
      com.zalletia.hobay.R.id.tv_shop_manage,
      com.zalletia.hobay.R.id.tv_account_safety,
      com.zalletia.hobay.R.id.tv_shipping_address,
      com.zalletia.hobay.R.id.tv_about_we,
      com.zalletia.hobay.R.id.tv_feedback,
      com.zalletia.hobay.R.id.btn_exit,
      com.zalletia.hobay.R.id.tv_invoice_info,
  })
  public void onViewClicked(View v) {
    // Runs in addition to the debounced listeners set by the binding class; a tap it rejects opens
    // nothing.
    if (FastClickUtils.getInstance().isFastClick()) {
      return;
    }
    switch (v.getId()) {
      case com.zalletia.hobay.R.id.cl_p:
        ProfileStarter.start(mActivity);
        break;
      case com.zalletia.hobay.R.id.tv_shop_manage:
        ShopManageActKT.start(mActivity);
        break;
      case com.zalletia.hobay.R.id.tv_account_safety:
        startFragment(super.getString(com.zalletia.hobay.R.string.account_safety), AccountFragment.class);
        break;
      case com.zalletia.hobay.R.id.tv_shipping_address:
        AddressListAct.start(mActivity, false);
        break;
      case com.zalletia.hobay.R.id.tv_about_we:
        // The title is passed through Environmental.resetAppName rather than read from resources
        // like the other titles.
        startFragment(Environmental.INSTANCE.resetAppName("关于示例应用"), AboutWeFragment.class);
        break;
      case com.zalletia.hobay.R.id.tv_feedback:
        startFragment(getString(com.zalletia.hobay.R.string.feed_back), FaceBackFragment.class);
        break;
      case com.zalletia.hobay.R.id.btn_exit:
        logout2();
        break;
      case com.zalletia.hobay.R.id.tv_invoice_info:
        InvoiceInfoFragment.start(mActivity);
        break;
    }
  }

  /**
   * Clears the stored user, sends a bare logout event to Flutter and re-enables its location, then
   * logs out of the chat SDK with no callback. It then posts a bus event with 2 and true and
   * finishes the host activity last. Each step after clearUser reaches a separate layer, so a new
   * place holding user state needs its own call here.
   */
  private void logout2(){
    UserManager.getInstance().clearUser();
    //同步退出登录flutter的user信息
    FlutterLocationBridge.Companion.sendEvent("logout", null, null);
    FlutterLocationBridge.Companion.setLocationEnabled(true);
    TIMManager.getInstance().logout(null);
    RxBus.getInstance().post(2, true);
    mActivity.finish();
  }

  @Override
  public void getDataSuccess(PersonalInfoBean info) {
    // Sets only the company; the avatar and name come from infoSuccess.
    mTvCompany.setText(info.companyName);
  }

  @Override
  public void updateSuccess(int type, UpdatePersonalReq data) {

  }

  @Override
  public void onUploadResult(List<com.lzy.imagepicker.bean.ImageItem> list, int i) {

  }

  @Override
  public void initView() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void infoSuccess(UserVersion.User info) {
    // A null user leaves the avatar and name unchanged.
    if (info == null) {
      return;
    }
    ImageLoader.loadHeadImage(mIvPic, info.headerUrl);
    mTvName.setText(info.name);
  }

}
