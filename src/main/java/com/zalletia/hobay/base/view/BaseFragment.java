package com.zalletia.hobay.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.zalletia.hobay.base.CommonActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;


import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The base of every fragment: inflates its layout (getLayoutResId or getLayoutId), binds its
 * views, creates its presenter, then runs initView, configViews and initData (the views are set
 * up before the data that fills them, e.g. the cart's tabs). Loading and login
 * go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected BaseActivity mActivity;
    /**
     * The hosting activity under the name many screens use; the same as mActivity.
     */
    protected BaseActivity activity;
    protected BaseActivity mBaseActivity;
    /**
     * This fragment, for the helpers that start screens for its results.
     */
    protected Fragment mFragment = this;
    protected Context mContext;
    /**
     * The hosting activity as a context, under the name some screens use; the same as mContext.
     */
    protected Context context;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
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
        configViews();
        initData();
        initListener();
        initRxBus();
        loadData();
        requestData();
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
     * The presenter made for this fragment (createPresenter or bindRxPresenter).
     */
    public BasePresenter getPresenter() {
        return mPresenter;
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

    /**
     * The place for the Kotlin screens to subscribe to RxBus codes, after configViews.
     */
    protected void initRxBus() {
        registerEvents();
    }

    /**
     * The place for the Java screens to subscribe to RxBus codes; called from initRxBus.
     */
    protected void registerEvents() {
    }

    /**
     * The context of the host activity.
     */
    public android.content.Context getActivityContext() {
        return mActivity;
    }

    public void openFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(title, cls, bundle);
    }

    /**
     * Sets up what every screen's views share; the screens call it first in configViews.
     */
    protected void setupBaseViews() {
    }

    /**
     * A second place to set up views, after initView.
     */
    protected void initViews() {
    }

    /**
     * The place to set listeners, after configViews.
     */
    protected void initListener() {
    }

    /**
     * The data a fragment loads once its views are ready; by default the same as a refresh.
     */
    protected void loadData() {
        onRefreshData();
    }

    protected void onRefreshData() {
    }

    /**
     * Attaches this fragment as the view of the presenter createPresenter made.
     */
    @SuppressWarnings("unchecked")
    protected void attachPresenter() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Opens the fragment in a titled CommonActivity.
     */
    public void showFragment(String title, Class<? extends Fragment> cls) {
        mActivity.showFragment(title, cls, null);
    }

    /**
     * Closes the page that holds this fragment.
     */
    public void finishPage() {
        finishActivity();
    }

    public void closePage() {
        finishActivity();
    }

    /**
     * Loads again after a failed load, when the user asks to.
     */
    public void onRetry() {
    }

    /**
     * Opens a page in CommonActivity whose result comes back to this fragment's onActivityResult.
     */
    public void startFragmentForResult(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        CommonActivity.startForResult(this, title, cls, bundle, requestCode);
    }

    /**
     * Closes the keyboard the view was typing into.
     */
    public void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public void hideSoftInput(View view) {
        if (mActivity != null) {
            mActivity.hideSoftInputFromWindow(view);
        }
    }

    /**
     * The page was opened without arguments; nothing by default.
     */
    protected void onNoArguments() {
    }

    /**
     * Whether the page draws under a transparent status bar; its host screen asks.
     */
    public boolean isImmersive() {
        return false;
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void requestPermission(Consumer<Permission> consumer, String... permissions) {
        mActivity.requestPermission(consumer, permissions);
    }

    /**
     * Shows a page of results: the first page replaces the list, later ones are added; a page
     * shorter than ten rows is the last.
     */
    public <T> void showData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        BaseActivity.showPage(info, isMore, adapter);
    }

    public <T> void showListData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void setPageData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    // The names the screens use for showData.

    public <T> void querySuccess(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void handleQueryResult(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void showList(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void loadSuccess(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void fillAdapter(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void renderSearchResult(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void handleListData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void handleListResult(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void setListData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    public void addRxSubscription(Disposable disposable) {
        addSubscription(disposable);
    }

    /**
     * Opens the page in CommonActivity under the title.
     */
    public void startFragment(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    public void startFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        CommonActivity.start(mActivity, title, cls, bundle);
    }

    /** The company invitation's name for startFragment. */
    public void startPage(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls);
    }

    public void start(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    public void start(String title, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(title, cls, bundle);
    }

    /**
     * Opens the page in CommonActivity; with a request code other than 0 its result comes back to
     * this fragment's onActivityResult.
     */
    public void start(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        if (requestCode == 0) {
            startFragment(title, cls, bundle);
        } else {
            startFragmentForResult(title, cls, bundle, requestCode);
        }
    }

    public void startFragment(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        start(title, cls, bundle, requestCode);
    }

    public void startWithTitle(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        start(title, cls, bundle, requestCode);
    }

    public void startCommon(String title, Class<? extends BaseFragment> cls, Bundle bundle, int requestCode) {
        start(title, cls, bundle, requestCode);
    }

    public void openPage(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    public void openPage(String title, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(title, cls, bundle);
    }

    /**
     * Asks for what the page listens to or loads once its views are set up (after loadData);
     * nothing by default.
     */
    protected void requestData() {
    }

    /**
     * The page went out of sight (paused); nothing by default.
     */
    public void onInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    /**
     * Closes the page that holds this fragment.
     */
    public void finish() {
        finishActivity();
    }

    public void close() {
        finishActivity();
    }

    public void popBack() {
        finishActivity();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Asks for the permissions through the host; the consumer hears of each one.
     */
    public void requestPermissions(Consumer<Permission> consumer, String[] permissions) {
        requestPermission(consumer, permissions);
    }

    /**
     * Asks for the permissions through the host; the consumer hears of each one as the permission
     * helper's result.
     */
    public void checkPermissions(Consumer<com.permissions.request.PermissionResult> consumer, String[] permissions) {
        requestPermission(permission -> consumer.accept(new com.permissions.request.PermissionResult(permission.granted,
                permission.shouldShowRequestPermissionRationale)), permissions);
    }

    /**
     * Loads the page's content again, when the user pulls it down.
     */
    public void onRefresh() {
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

    /**
     * The activity that holds this fragment, under the name many screens use.
     */
    public BaseActivity getHostActivity() {
        return mActivity;
    }

    /**
     * Lets the presenter go before the view does: its requests end and it holds the view no more.
     */
    public void unbindRxPresenter() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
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
