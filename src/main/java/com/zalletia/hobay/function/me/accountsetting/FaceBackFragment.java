/*
 * Collects feedback text and submits it through the self-info presenter, which is created and
 * attached in createPresenter. The save button trims the input, ignores empty text and fast
 * repeated taps, and wraps the text in a SaveFeedBackInfo. On success a thank-you toast is shown
 * and the page closes. On failure a fixed failure toast is shown instead of the server message.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.SelfInfoContract;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.SelfInfoPresenter;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

/**
 *  意见反馈
 */
public class FaceBackFragment extends BaseFragment implements SelfInfoContract.View2 {
    @BindView(R.id.et_input_face_back)
    EditText etInputFaceBack;

    private SelfInfoPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SelfInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_face_back;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onSubmitSuccess() {
      ToastUtils.show("感谢您的反馈");
      super.finishPage();
    }

    @Override
    public void showError(String err) {
        // err is not displayed; the user always sees the same failure text.
        showToast("提交信息失败");
    }

  @Override
  public void showLoginInfo(RspLoginResponse info) {

  }

  @Override
  public void showUserInfo(RspUserInfo info) {

  }

  private void showToast(String msg){
    ToastUtils.show(msg);
  }

  @OnClick(R.id.btn_save_info)
  public void onViewClicked() {
    // Runs after the binding's debounce, so a rejected tap sends nothing.
    if (FastClickUtils.getInstance().isFastClick()) {
      return;
    }
    // 点击保存
    String inputData = etInputFaceBack.getText().toString().trim();

    // Whitespace-only input is trimmed to empty here and ignored with no toast.
    if (TextUtils.isEmpty(inputData)) {
      return;
    }


    submitFeedback(inputData);
  }

  private void submitFeedback(String inputData) {
    SaveFeedBackInfo saveFeedBackInfo = new SaveFeedBackInfo();
    saveFeedBackInfo.content = inputData;
    presenter.saveFeedback(saveFeedBackInfo);
  }
}
