/*
 * Settings page for one friend, with a toggle for whether that friend may see the user's phone and
 * a delete button. initView reads the user id and wires the toggle. loadData sends a request with
 * isLookPhone set to 0, and the state comes back through showLookPhone. A successful delete closes
 * the page and posts code 25 on RxBus so FriendDataFrag fetches its profile again.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.zalletia.hobay.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;

/**
 *  更多
 */
public class MoreFrag extends BaseFragment implements MoreContract.MoreView {


    private MorePresenter morePresenter;
    private long userId;
    /**
     * One request object, reused and overwritten for every setLookPhone call.
     */
    private LookPhoneResp lookPhoneResp;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        assert bundle != null;
        userId = bundle.getLong("args_user_id");
        lookPhoneResp = new LookPhoneResp();
        // Switching on sends isLookPhone 1 and switching off sends 2. Both carry this friend's id
        // as otherUserId.
        mTbButten.setOnToggleChanged(on -> {
            if (on) {
                lookPhoneResp.isLookPhone = 1;
                lookPhoneResp.otherUserId =userId;
                mTbButten.toggleOn();
                morePresenter.setLookPhone(lookPhoneResp);
            } else {
                lookPhoneResp.isLookPhone = 2;
                lookPhoneResp.otherUserId =userId;
                morePresenter.setLookPhone(lookPhoneResp);
                mTbButten.toggleOff();
            }
        });
    }

    /**
     * 获取是否允许好友看自己电话的状态
     */
    @Override
    public void loadData() {
        // loadData sends 0, unlike the toggle's 1 and 2. The presenter's reply is shown through
        // showLookPhone.
        lookPhoneResp.isLookPhone = 0;
        lookPhoneResp.otherUserId =userId;
        morePresenter.setLookPhone(lookPhoneResp);
    }

    /**
     * 创建presenter
     * @return presenter
     */
    @Override
    public BasePresenter createPresenter() {
        morePresenter=new MorePresenter();
        morePresenter.attachView(this);
        return morePresenter;
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("删除好友成功");
        // The page closes before the event is posted. The payload 0 is an Integer, which passes
        // FriendDataFrag's instanceof check.
        finishActivity();
        //通知好友资料页刷新
        RxBus.getInstance().post(25, 0);
    }

    /**
     * 更新开关状态
     * @param lookPhoneResp 开关状态
     */
    @Override
    public void showLookPhone(LookPhoneResp lookPhoneResp) {
        // Any value other than 1 leaves the toggle off.
        if (lookPhoneResp.isLookPhone == 1) {
            mTbButten.toggleOn();
        } else {
            mTbButten.toggleOff();
        }
    }

    /**
     * ButterKnife绑定的控件
     */
    @BindView(R.id.tb_butten)
    ToggleButton mTbButten;
    @BindView(R.id.delete)
    RTextView mDelete;

    @OnClick({R.id.delete})
    public void onViewClicked(View view) {
        //删除好友
        if (view.getId() == R.id.delete) {
            // Deletes using the raw userId read from the arguments.
            morePresenter.deleteFriend(userId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_more;
    }

}
