package com.zalletia.hobay.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base of every fragment: inflates its layout (getLayoutResId or getLayoutId), binds its
 * views, creates its presenter, then runs initView, initData and configViews. Loading and login
 * go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected BaseActivity mActivity;
    protected BaseActivity activity;
    protected BaseActivity mBaseActivity;
    /**
     * This fragment, for the helpers that start screens for its results.
     */
    protected Fragment mFragment = this;
    protected Context mContext;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            activity = mActivity;
            mBaseActivity = mActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter == null) {
            mPresenter = bindRxPresenter();
        }
        initView();
        initViews();
        initData();
        configViews();
        initListener();
        loadData();
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The presenter of the Kotlin screens, made before their views are configured.
     */
    protected BasePresenter bindRxPresenter() {
        return null;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void configViews() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    /**
     * The data a fragment loads once its views are ready; by default the same as a refresh.
     */
    public void loadData() {
        onRefreshData();
    }

    public void onRefreshData() {
    }

    /**
     * Closes the screen that hosts this fragment.
     */
    public void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows a page of results: the first page replaces the list, later ones are added; a page
     * shorter than ten rows is the last.
     */
    public <T> void showData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        List<T> rows = info == null || info.result == null ? new ArrayList<>() : info.result;
        if (isMore) {
            adapter.addData(rows);
        } else {
            adapter.setNewData(rows);
        }
        if (rows.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    public boolean isLoggedIn() {
        return mActivity.isLoggedIn();
    }

    public boolean checkLogin() {
        return mActivity.checkLogin();
    }

    @Override
    public void showLoading() {
        mActivity.showLoading();
    }

    @Override
    public void showLoading(String content) {
        mActivity.showLoading(content);
    }

    @Override
    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
