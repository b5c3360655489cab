/*
 * Shows one pending friend request and answers it. The request shown is the one from otherUserId,
 * found in the getNewFriends list. Pass sends addRelation with pass "1" and the phone flag, then
 * opens his profile. Refuse sends "0" and "0". Either way the screen closes on success.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.NewFriendReq;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.search.UserSearchActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * A friend request sent to me by the user of the arguments' otherUserId: who asks and his
 * greeting; pass it (with or without my phone number shown to him) or refuse it.
 */
public class FriendsApplyFrag extends BaseFragment {
    private final BasePresenter<FriendsApplyFrag> presenter = new BasePresenter<>();
    private long otherUserId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_friends_apply;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // With no arguments the id is 0.
        otherUserId = getArguments() == null ? 0 : getArguments().getLong(UserSearchActivity.KEY_OTHER_USER_ID);
        CheckBox lookPhone = getView().findViewById(R.id.cb_look_phone);
        // The phone flag comes from the checkbox only when passing. Refusing always sends "0" for
        // it.
        getView().findViewById(R.id.btn_pass).setOnClickListener(v -> answer(lookPhone.isChecked() ? "1" : "0", "1"));
        getView().findViewById(R.id.btn_refuse).setOnClickListener(v -> answer("0", "0"));
    }

    @Override
    public void loadData() {
        presenter.request(presenter.getHobayApi().getNewFriends("application/json"),
                (BasePresenter.SuccessCallback2<List<NewFriendReq>>) this::showApply, true);
    }

    private void showApply(List<NewFriendReq> applies) {
        NewFriendReq apply = null;
        if (applies != null) {
            // When several entries match, the last one is used.
            for (NewFriendReq a : applies) {
                if (a.userId == otherUserId) {
                    apply = a;
                }
            }
        }
        View root = getView();
        // When the request is no longer there, both buttons are hidden so it cannot be answered.
        if (apply == null) {
            ToastUtils.show(getString(R.string.friend_apply_gone));
            setGone(root.findViewById(R.id.btn_pass), root.findViewById(R.id.btn_refuse));
            return;
        }
        ImageLoader.loadHeadImage((ImageView) root.findViewById(R.id.img_icon), apply.headPortrait);
        ((TextView) root.findViewById(R.id.tv_name)).setText(apply.nickname);
        ((TextView) root.findViewById(R.id.tv_company)).setText(TextUtils.isEmpty(apply.position)
                ? apply.company : apply.company + " " + apply.position);
        ((TextView) root.findViewById(R.id.tv_reason)).setText(apply.content);
    }

    private static void setGone(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * pass "1" makes us friends and opens his profile; "0" refuses the request.
     */
    private void answer(String isLookPhone, String pass) {
        // On success, passing opens the new friend's profile before closing this screen. Refusing
        // only closes it.
        presenter.request(presenter.getHobayApi().addRelation(otherUserId, isLookPhone, pass), () -> {
            if ("1".equals(pass)) {
                FriendDataFrag.start(otherUserId, mBaseActivity);
            }
            finishActivity();
        }, true);
    }
}
