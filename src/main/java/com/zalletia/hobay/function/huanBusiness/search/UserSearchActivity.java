/*
 * Searches for one user by keyword and routes a tap on the result by its applyStatus. The editor
 * action sends the trimmed text to the presenter's searchUser. The presenter answers through
 * showUser with a single result or null, which becomes a one-row or empty list. Depending on
 * applyStatus, a tap opens the profile, the add-friend page or the friend-apply page, passing the
 * user's details in a Bundle under the KEY_ constants.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.content.Context;
import android.content.Intent;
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
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.function.huanBusiness.linkmanList.FriendsApplyFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.AddFriendFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserSearchActivity extends BaseActivity implements UserSearchContract.View2 {


    /**
     * Bundle keys under which the tapped user's details are passed to the opened page; the user id
     * goes under KEY_OTHER_USER_ID as a long.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_POST = "post";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_IMG = "img";
    public static final String KEY_OTHER_USER_ID = "otherUserId";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.zalletia.hobay.R.id.rcy_user_search)
    RecyclerView mRcyUserSearch;
    UserSearchAdapter userSearchAdapter;
    private UserSearchPresenter presenter;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserSearchActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void initView() {
        mRcyUserSearch.setLayoutManager(new LinearLayoutManager(this));
        // Only a key-down event for the enter key or the search action triggers a search; a null
        // KeyEvent is ignored. false is always returned, so the editor's default handling still
        // runs.
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if ((i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                String keyword = mEtSearch.getText().toString().trim();
                // Trimmed blank input shows a toast and does not reach the presenter.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideKeyboard(this);
                presenter.searchUser(keyword);
                return false;
            }
            return false;
        });
        userSearchAdapter = new UserSearchAdapter();
        mRcyUserSearch.setAdapter(userSearchAdapter);
        userSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof UserSearchAdapter) {
                UserSerachResp userSerachResp = userSearchAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // 1 and 2 open the profile. 0, 3 and 5 open add-friend, unless the result is the
                // signed-in user, in which case a toast is shown and nothing opens. 4 opens the
                // friend-apply page with only the user id. Other values do nothing.
                switch (userSerachResp.applyStatus) {
                    case 1:
                    case 2:
                        FriendDataFrag.start(userSerachResp.userId, this);
                        break;
                    case 0:
                    case 3:
                    case 5:
                        // Compared against the signed-in user's id from UserManager, so a user
                        // cannot open add-friend on their own entry.
                        if (userSerachResp.userId == UserManager.getInstance().getUserId()) {
                            ToastUtils.show("不能添加自己为好友!");
                            break;
                        }
                        bundle.putString(UserSearchActivity.KEY_NAME, userSerachResp.nickname);
                        bundle.putString(UserSearchActivity.KEY_POST, userSerachResp.position);
                        bundle.putString(UserSearchActivity.KEY_COMPANY, userSerachResp.company);
                        bundle.putString(UserSearchActivity.KEY_IMG, userSerachResp.avatar);
                        // Stored with putLong, so the receiving page must read this key as a long.
                        bundle.putLong(UserSearchActivity.KEY_OTHER_USER_ID, userSerachResp.userId);
                        openFragment("添加好友", AddFriendFrag.class, bundle);
                        break;
                    case 4: // 处理好友申请
                        bundle.putLong(KEY_OTHER_USER_ID, userSerachResp.userId);
                        openFragment("好友申请", FriendsApplyFrag.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While a view has focus, a touch reaching the activity hides the keyboard and returns
        // that call's result; otherwise the superclass handles the touch.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_user_srearch;
    }

    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes directly rather than going through onBackPressed.
                finish();
                break;
            // Bound, but a click on the search box does nothing.
            case R.id.et_search:
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field because the editor listener calls searchUser on it.
        presenter = new UserSearchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showUser(UserSerachResp userSerachResp) {
        // On null the previously shown row is removed and the empty layout is set.
        if (userSerachResp == null) {
            // 展示空布局
            userSearchAdapter.setNewData(new ArrayList<>());
            userSearchAdapter.setEmptyView(com.zalletia.hobay.R.layout.empty, mRcyUserSearch);
        } else {
            // The single result is wrapped in a new one-item list, which replaces any earlier row.
            List<UserSerachResp> userSerachResps = new ArrayList<>();
            userSerachResps.add(userSerachResp);
            userSearchAdapter.setNewData(userSerachResps);
        }
    }
}
