/*
 * Shows a friend request form for another user. start packs that user's name, position, company,
 * picture and id into arguments under UserSearchActivity keys and opens the form. initView reads
 * them back and prefills the greeting with my nickname. The send button calls presenter.addFriend,
 * and onAddFriendSuccess shows a toast and closes the screen.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;
import com.zalletia.hobay.function.huanBusiness.search.UserSearchActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * The friend request form: who is asked (picture, name, company and position), the greeting and
 * whether he may see the phone number.
 */
public class AddFriendFrag extends BaseFragment implements AddFriendContract.AddFriendView {
    private AddFriendPresenter presenter;

    /**
     * Use this to open the form, since initView reads every one of these keys.
     */
    public static void start(BaseActivity activity, String nickname, String position, String companyName, String headPortrait, long userId) {
        Bundle args = new Bundle();
        args.putString(UserSearchActivity.KEY_NAME, nickname);
        args.putString(UserSearchActivity.KEY_POST, position);
        args.putString(UserSearchActivity.KEY_COMPANY, companyName);
        args.putString(UserSearchActivity.KEY_IMG, headPortrait);
        args.putLong(UserSearchActivity.KEY_OTHER_USER_ID, userId);
        activity.openFragment(activity.getString(R.string.add_friend), AddFriendFrag.class, args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_add_friend;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new AddFriendPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Expects the arguments set by start.
        Bundle args = getArguments();
        ImageLoader.loadHeadImage(getView().findViewById(R.id.img_icon), args.getString(UserSearchActivity.KEY_IMG));
        ((TextView) getView().findViewById(R.id.tv_name)).setText(args.getString(UserSearchActivity.KEY_NAME));
        String company = args.getString(UserSearchActivity.KEY_COMPANY);
        String position = args.getString(UserSearchActivity.KEY_POST);
        ((TextView) getView().findViewById(R.id.tv_company)).setText(TextUtils.isEmpty(position) ? company : company + " " + position);
        EditText reason = getView().findViewById(R.id.et_reason);
        // The greeting starts with my nickname and can be edited before sending.
        reason.setText(getString(R.string.add_friend_greeting, UserManager.getInstance().getNickname()));
        CheckBox lookPhone = getView().findViewById(R.id.cb_look_phone);
        // A checked box sends sourceType 1, which shows my phone number, and unchecked sends 0.
        // The greeting is trimmed when the button is tapped.
        getView().findViewById(R.id.btn_send).setOnClickListener(v ->
                presenter.addFriend(args.getLong(UserSearchActivity.KEY_OTHER_USER_ID), lookPhone.isChecked() ? 1 : 0, reason.getText().toString().trim()));
    }

    @Override
    public void onAddFriendSuccess(AddFriendResp resp) {
        // Shown once the presenter reports the request was sent, and then the screen closes.
        ToastUtils.show(getString(R.string.add_friend_sent));
        finishActivity();
    }
}
