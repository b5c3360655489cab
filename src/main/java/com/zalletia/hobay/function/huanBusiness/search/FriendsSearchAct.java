/*
 * Searches friends by a typed key and acts on a tapped result according to its status. The search
 * box's editor action builds a FriendSearchReq from the trimmed text and the search type from the
 * launching intent, and hands it to the presenter. The presenter answers through showFriends,
 * which fills the adapter. Tapping a row either opens a profile or add-friend page, or asks for
 * confirmation and starts an invite, whose outcome comes back through onInviteSuccess. invitedResp
 * is the state shared between starting an invite and that callback.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.AddFriendFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsSearchAct extends BaseActivity implements FriendSearchContract.View2 {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.zalletia.hobay.R.id.rcy_friend_search)
    RecyclerView mRcyFriendSearch;
    private FriendSearchAdapter friendSearchAdapter;
    private FriendSearchPresenter friendSearchPresenter;
    private FriendSearchReq searchReq;
    /**
     * Row whose invite was started most recently; a newer invite overwrites it, so onInviteSuccess
     * can only ever mark that latest row.
     */
    private FriendSearchResp invitedResp;

    /**
     * Read in initView from the "args_friend_search_type" extra, defaulting to 1 when the extra is
     * absent, and copied into each request.
     */
    private int searchType;


    @Override
    public void initView() {
        friendSearchAdapter = new FriendSearchAdapter();
        mRcyFriendSearch.setLayoutManager(new LinearLayoutManager(this));
        mRcyFriendSearch.setAdapter(friendSearchAdapter);
        searchType = getIntent().getIntExtra("args_friend_search_type", 1);
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {

            // Only a key-down event for the enter key (IME_NULL) or the search action triggers a
            // search; an action delivered with a null KeyEvent is ignored. Every branch returns
            // false, so the editor still runs its own default handling.
            if ((i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                String key = mEtSearch.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input also shows the toast and
                // sends nothing.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideKeyboard(this);
                searchReq = new FriendSearchReq();
                searchReq.friendKey = key;
                searchReq.searchType = searchType;
                friendSearchPresenter.searchFriends(searchReq);
                return false;
            }
            return false;
        });
        friendSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof FriendSearchAdapter) {
                FriendSearchResp friendSearchResp = friendSearchAdapter.getData().get(position);
                // Status 1 does nothing; 2 and 3 open the profile by user id; 4 opens the
                // add-friend page with the row's name, position, company and avatar; 5 asks for
                // confirmation before inviting. Any other value is ignored.
                switch (friendSearchResp.status) {
                    case 1: {
                        break;
                    }
                    case 2:
                    case 3: {
                        FriendDataFrag.start(friendSearchResp.userId, mActivity);
                        break;
                    }
                    case 4: {
                        AddFriendFrag.start(mActivity, friendSearchResp.nickname, friendSearchResp.position, friendSearchResp.company, friendSearchResp.headPortrait, friendSearchResp.userId);
                        break;
                    }
                    case 5://邀请好友
                        // Only the right (confirm) button starts the invite; the left button
                        // starts nothing here.
                        new SelectDialog(mContext).setDialogTitle(getString(com.zalletia.hobay.R.string.sure_to_invite_someone, friendSearchResp.nickname))
                                .setLeftTextRes(com.zalletia.hobay.R.string.cancel).setRightTextRes(com.zalletia.hobay.R.string.confirm).setRightClickListener(v -> inviteByPhone(friendSearchResp, v)).show();
                        break;
                }
            }
        });

    }

    /**
     * The row is stored before the presenter call so that onInviteSuccess can find it later; the
     * presenter receives only the row's phone number.
     */
    private void inviteByPhone(FriendSearchResp friendSearchResp, View v) {
        invitedResp = friendSearchResp;
        friendSearchPresenter.searchByKeyword(friendSearchResp.phone);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While a view holds focus, a touch that reaches the activity hides the soft keyboard, and
        // that call's result is returned instead of the default handling.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_friend_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handlers; those fields stay null until
        // this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        // Only the back icon acts; a click on the search box is bound but does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.et_search:
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Looks up the invited row in the current list. If the list was replaced before this callback,
     * no row is changed.
     */
    @Override
    public void onInviteSuccess() {
        // indexOf compares with equals, so whether the row is found depends on how
        // FriendSearchResp defines equality.
        int index = friendSearchAdapter.getData().indexOf(invitedResp);
        if (index < 0) {
            return;
        }
        FriendSearchResp data = friendSearchAdapter.getData().get(index);
        // Status 1 is the value the click handler treats as a no-op; only this one row is redrawn.
        data.status = 1;
        friendSearchAdapter.notifyItemChanged(index);
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field because the editor and invite listeners call it directly.
        friendSearchPresenter = new FriendSearchPresenter();
        friendSearchPresenter.attachView(this);
        return friendSearchPresenter;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * On null or empty results the adapter data is cleared and the empty layout is set.
     */
    @Override
    public void showFriends(List<FriendSearchResp> friendSearchResps) {

        if (friendSearchResps == null || friendSearchResps.size() == 0) {
            // 空布局
            friendSearchAdapter.setNewData(new ArrayList<>());
            friendSearchAdapter.setEmptyView(com.zalletia.hobay.R.layout.empty, mRcyFriendSearch);
        } else {
            // Later clicks and onInviteSuccess index into this list.
            friendSearchAdapter.setNewData(friendSearchResps);
        }
    }
}
