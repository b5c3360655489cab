package com.zalletia.hobay.base.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalletia.hobay.ActivityCallbacks;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.dialog.progress.ProgressDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.login2.LoginAct;
import com.zalletia.hobay.utils.StatusBarUtil;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.UserManager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The base of every screen. A screen gives its layout (getLayoutResId or getLayoutId) and may
 * create a presenter; then its views are bound and its hooks run in this order: initStatusBar,
 * initView, initData, configViews, registerEvents. Subscriptions added here end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    protected Context mContext;
    protected Context context;
    protected BaseActivity mActivity;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        mActivity = this;
        initInjector();
        onPrepare();
        int layoutId = getLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        mPresenter = createPresenter();
        if (mPresenter == null) {
            mPresenter = bindRxPresenter();
        }
        initStatusBar();
        initView();
        initViews();
        initView(savedInstanceState);
        initTitle();
        setupTitleBar();
        setupViews();
        initData();
        configViews();
        initListeners();
        initListener();
        registerEvents();
        initEvents();
        initRxBus();
        onAfterInit();
        onReload();
        if (this instanceof ActivityCallbacks) {
            ((ActivityCallbacks) this).checkSplashLogin();
        }
    }

    /**
     * Runs before the layout is set (the screens that prepare their window).
     */
    public void onPrepare() {
    }

    /**
     * Runs once the screen's views and data are set up.
     */
    protected void onAfterInit() {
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

    protected void initStatusBar() {
        StatusBarUtil.setNormal(this);
    }

    /**
     * The views of screens that keep a state of their own (a map); called after initView().
     */
    protected void initView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    /**
     * The title of screens that draw their own title bar; called after the views.
     */
    public void initTitle() {
    }

    protected void initData() {
    }

    /**
     * The views of screens written with this name; called after initView().
     */
    public void initViews() {
    }

    /**
     * Loads the page as it opens, and again after a failure the page shows; by default nothing.
     */
    public void onReload() {
    }

    /**
     * The title bar of screens that draw their own; called after initTitle().
     */
    public void setupTitleBar() {
    }

    /**
     * The listeners of screens written with this name; called after initListeners().
     */
    public void initListener() {
    }

    public void hideKeyboard() {
        hideSoftInputFromWindow(getWindow().getDecorView());
    }

    /**
     * False for a tap that follows the last one too quickly, so a double tap opens one screen.
     */
    public boolean checkFastClick() {
        return !FastClickUtils.getInstance().isFastClick();
    }

    /**
     * Whether the user may take part (he is logged in); otherwise the login screen opens.
     */
    public boolean isMember() {
        return checkLogin();
    }

    /**
     * Gets the screen ready for a guide overlay: the keyboard is closed.
     */
    protected void prepareGuide() {
        hideSoftInputFromWindow(getWindow().getDecorView());
    }

    /**
     * Whether this screen may open another one now (it is not closing).
     */
    public boolean canNavigate() {
        return !isFinishing();
    }

    /**
     * Loads the screen's data again (a new intent, a retry).
     */
    public void loadData() {
    }

    protected void configViews() {
    }

    protected void initInjector() {
    }

    public void setupViews() {
    }

    public void initListeners() {
    }

    /**
     * Opens the fragment in the titled host (CommonActivity).
     */
    public void start(String title, Class<? extends Fragment> cls) {
        CommonActivity.start(this, title, cls);
    }

    public void start(String title, Class<? extends Fragment> cls, Bundle bundle) {
        CommonActivity.start(this, title, cls, bundle);
    }

    /**
     * Opens a page in CommonActivity whose result comes back to this screen's onActivityResult.
     */
    public void startFragmentForResult(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        CommonActivity.startForResult(this, title, cls, bundle, requestCode);
    }

    /**
     * The place to subscribe to RxBus codes with addSubscription.
     */
    protected void registerEvents() {
    }

    /**
     * The events of the screens that name registerEvents so; nothing by default.
     */
    public void initEvents() {
    }

    /**
     * The screen went out of sight (paused); nothing by default.
     */
    public void onInvisible() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        onInvisible();
    }

    /**
     * The data a screen loads once it is first shown.
     */
    protected void loadInitialData() {
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Shows a page of results: the first page replaces the list, later ones are added; a page
     * shorter than ten rows is the last.
     */
    public <T> void showData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showPage(info, isMore, adapter);
    }

    /**
     * showData for activities and fragments alike; a GraphQL page holds its rows as recordList.
     */
    static <T> void showPage(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        List<T> rows = info == null ? new ArrayList<>() : info.result != null ? info.result : info.recordList != null ? info.recordList : new ArrayList<>();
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

    public <T> void querySuccess(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void setListData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void handleListResult(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    public <T> void setPageData(RspSearchInfo<T> info, boolean isMore, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        showData(info, isMore, adapter);
    }

    /**
     * The Kotlin screens' place to subscribe to RxBus codes, after registerEvents.
     */
    protected void initRxBus() {
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    /**
     * Asks for the permissions; the consumer hears of each one, granted or not.
     */
    public void requestPermission(Consumer<Permission> consumer, String... permissions) {
        addSubscription(new RxPermissions(this).requestEach(permissions).subscribe(consumer));
    }

    /**
     * Opens the page in CommonActivity under the title.
     */
    public void startFragment(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    public void startFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        CommonActivity.start(this, title, cls, bundle);
    }

    /** The company invitation's name for startFragment. */
    public void startPage(String title, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(title, cls, bundle);
    }

    public void openFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(title, cls, bundle);
    }

    public void openFragment(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void openPage(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    /**
     * Opens the fragment as a page of its own (CommonActivity) under the title.
     */
    public void startParentActivity(String title, Class<? extends Fragment> cls) {
        startFragment(title, cls, null);
    }

    public void showFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        startFragment(title, cls, bundle);
    }

    /**
     * Asks for the permissions; the consumer hears of each one, granted or not.
     */
    public void request(Consumer<? super Permission> consumer, String... permissions) {
        addSubscription(new RxPermissions(this).requestEach(permissions).subscribe(consumer));
    }

    /**
     * Closes the keyboard the view was typing into.
     */
    public void hideSoftInputFromWindow(android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * True when a user is logged in; otherwise opens the login page and answers false.
     */
    public boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        LoginAct.start(this);
        return false;
    }

    /**
     * Forgets the user and tells the screens (RxBus code 2 restarts the home screen logged out).
     */
    public void logout() {
        UserManager.getInstance().clearUser();
        RxBus.getInstance().post(2, true);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String content) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, content == null);
        }
        progressDialog.showWithTitle(content);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /** Closes the dialog showLoading opened, though a page's own hideLoading does nothing (the bills). */
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hideProgress();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        disposables.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
