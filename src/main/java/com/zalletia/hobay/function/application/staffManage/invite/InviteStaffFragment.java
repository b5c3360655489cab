/*
 * Shows the user passed in as a parcel (avatar, name, phone) and sends a staff invitation to that
 * phone. start packs the user into the arguments and opens the fragment. initViews reads the user
 * back and keeps the phone, which the invite button later hands to the presenter. When the
 * presenter reports success, a success screen is shown and the hosting activity is finished.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.SuccessFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStaffFragment extends BaseFragment implements InviteStaffContract.View {
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    public static final String KEY_USER_INFO = "args_user_info";

    private InviteStaffPresenter presenter;

    /**
     * A null user shows an error toast and opens nothing, so a fragment launched through here
     * always has the user argument.
     */
    public static void start(BaseActivity activity, RspUserInfo userInfo) {
        if (userInfo == null) {
            ToastUtils.show("获取数据出错, 请重试");
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_INFO, userInfo);
        activity.startFragment(activity.getString(com.zalletia.hobay.R.string.invite_staff), InviteStaffFragment.class, args);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new InviteStaffPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_invite_staff;
    }

    @Override
    public void initViews() {
        Bundle args = getArguments();
        // Without arguments the views stay unfilled and phone is left null.
        if (args == null)
            return;

        RspUserInfo userInfo = args.getParcelable(KEY_USER_INFO);

        ImageLoader.load(mIvHeader, userInfo.headPortrait);
        mTvName.setText(userInfo.getName());
        // Kept in a field because the click handler sends it later, after the arguments have been
        // read.
        phone = userInfo.phone;
        mTvNumber.setText(phone);
    }

    @Override
    public void initData() {

    }

    private String phone;

    @OnClick(com.zalletia.hobay.R.id.btn_invite)
    public void onViewClicked() {
        // Taps that FastClickUtils counts as too fast are ignored, so a double tap does not send
        // the invite twice.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        presenter.sendInvite(phone);
    }

    @Override
    public void onInviteSent() {
        // The success screen is opened first, then the activity hosting this fragment is closed.
        SuccessFragment.show(activity, getString(com.zalletia.hobay.R.string.invite_already_send), "请尽快联系对方登录示例应用接受邀请");
        finishActivity();
    }
}
