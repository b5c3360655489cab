/*
 * Hosts the app's five-tab home screen. A radio group swaps five fragments, kept in one array, by
 * hiding the current fragment and showing the chosen one, or adding it on first use. Tabs other
 * than home open only when checkLogin passes; otherwise the home tab is checked again.
 * MainPresenter does the network work, and its results come back through showVersion or are stored
 * in App and UserManager. RxBus events, registered in registerEvents, switch tabs, log out,
 * refresh user info and update the message badge. isResumed and pendingHomeCheck hold a home-tab
 * request that arrives while the screen is not resumed until onResume.
 */
package com.zalletia.hobay.function.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.ActivityCallbacks;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.ImHelper;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.config.AppConfig;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.credit2.CreditFragment;
import com.zalletia.hobay.function.guide.GuideManager;
import com.zalletia.hobay.function.huanBusiness.mian.HuanBusinessFragment;
import com.zalletia.hobay.function.install.ApkInstaller;
import com.zalletia.hobay.function.main.guide.TopGuide;
import com.zalletia.hobay.function.main.home2.HomeFragment;
import com.zalletia.hobay.function.main.me2.MeFragment;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.function.help.ChangeIpFragment;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.ViewUtilsKt;
import com.zalletia.hobay.utils.StatusBarUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.UMShareAPI;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements ActivityCallbacks, MainContract.View2 {
    /**
     * Set true by startFromSplash and read only once by checkSplashLogin, which removes it again.
     */
    public static final String EXTRA_FROM_SPLASH = "args_from_splash";
    /**
     * Intent extra read in onNewIntent. ENTER_TYPE_CREDIT or ENTER_TYPE_BUSINESS picks the tab to
     * open; any other value, such as the default -1, changes nothing.
     */
    public static final String EXTRA_ENTER_TYPE = "enter_type";
    public static final int ENTER_TYPE_CREDIT = 101;
    public static final int ENTER_TYPE_BUSINESS = 102;
    /**
     * Public and static, so it can be read without an instance; true from initView until
     * onDestroy.
     */
    public static boolean isRunning = false;//该activity是否运行
    /**
     * Tab fragments by index: 0 home, 1 credit, 2 business, 3 help requests, 4 me. They are
     * created once in initFragments and the same instances are reused on every tab switch.
     */
    private Fragment[] fragments;
    private GuideManager guideManager;
    /**
     * Fragment now shown, or null before the first showFragment call; showFragment hides it when
     * another tab is picked.
     */
    private Fragment currentFragment;
    @BindView(R.id.rg_home)
    RadioGroup mRgHome;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_credit_good)
    RadioButton mRbCredit;
    @BindView(R.id.rb_business)
    RadioButton mRbBusiness;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_message_tph)
    TextView mTvMessageTph;
    @BindView(R.id.rb_helpping_me)
    RadioButton mRbHelppingMe;
    @BindView(R.id.rb_me)
    RadioButton mRbMe;
    @BindView(R.id.iv_business)
    View mIvBusiness;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * True only between onResume and onPause; revertToHomeTab also clears it.
     */
    private boolean isResumed;
    /**
     * Set when a home-tab event (code 4) arrives while the screen is not resumed; onResume then
     * checks the home tab and clears the flag.
     */
    private boolean pendingHomeCheck;
    /**
     * Limits the one-time work in onStart to the first start.
     */
    private boolean firstStart = true;
    @BindView(R.id.rl_container)
    ConstraintLayout rlContainer;

    /**
     * Same object that createPresenter hands to the base class, kept with its own type so this
     * class can call MainPresenter methods.
     */
    private MainPresenter presenter;

    /**
     * The flag set here makes checkSplashLogin load the user type once, if the user is logged in.
     */
    public static void startFromSplash(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(EXTRA_FROM_SPLASH, true);
        activity.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.applyStatusBar(this, Color.TRANSPARENT, null);
        // Below API 19 the container keeps its content clear of the system bars. From API 19 on,
        // it draws under the transparent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            rlContainer.setFitsSystemWindows(true);
        } else {
            rlContainer.setFitsSystemWindows(false);
        }
    }

    @Override
    public void checkSplashLogin() {
        Logger.d("HomeAct: " + UserManager.getInstance().isLogin());
        boolean fromSplash = false;
        Intent intent = getIntent();
        if (intent != null) {
            fromSplash = intent.getBooleanExtra(EXTRA_FROM_SPLASH, false);
            // Removing the extra makes the flag one-shot: a later call with the same intent sees
            // false and does not reload the user type.
            intent.removeExtra(EXTRA_FROM_SPLASH);
        }
        if (UserManager.getInstance().isLogin() && fromSplash) {
            presenter.loadUserType();
        }
    }

    /**
     * The first start selects the home tab, checks for a new version (a debug build also for a new
     * debug build) and starts IM. Product icons are reloaded on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (firstStart) {
            loadInitialData();
            mRbHome.setChecked(true);
            if (DebugUtils.INSTANCE.isDebug()) {
                Build.MODEL.startsWith("Android SDK");
            }
            // The reply arrives in showVersion, and a failure arrives in showNotice.
            presenter.checkVersion();
            new JenkinsUpdate().update(this);
            initIm();
        }
        // Runs on every start; the presenter stores the result in the App instance.
        presenter.loadProductIcons();
        firstStart = false;
    }

    /**
     * 初始化IM SDK
     */
    private void initIm() {
        // An SDK that is already set up only needs a login. Otherwise the login runs only when
        // init reports success; a failure is just logged.
        if (ImHelper.isReady()) {
            ImHelper.login();
        } else {
            boolean success = ImHelper.init(getApplicationContext());
            if (success) {
                ImHelper.login();
            } else {
                Logger.d("IMSDK 初始化失败");
            }
        }
    }

    @Override
    protected void registerEvents() {
        // Code 2 signs the user out and restarts the home screen. The isFinishing check keeps a
        // screen that is already closing from doing it again.
        addSubscription(RxBus.newBuilderWithCode(2).subscribe(o -> {
            Logger.d(" EXIT_APP  ");
            if (isFinishing()) {
                return;
            }
            Logger.d(" EXIT_APP   finish   ");
            UserManager.getInstance().clearUser();
            startActivity(new Intent(HomeActivity.this, HomeActivity.class));
            finish();
            startActivity(getIntent());
            super.checkLogin();
            // Web cookies are cleared as well, so pages opened later carry none from the previous
            // session.
            CookieSyncManager.createInstance(HomeActivity.this);
            CookieManager.getInstance().removeAllCookie();
        }).build());

        // Code 4 returns to the home tab. While the screen is not resumed, the request is kept in
        // pendingHomeCheck for onResume.
        addSubscription(RxBus.newBuilderWithCode(4).subscribe(o -> {
            if (isResumed) {
                mRbHome.setChecked(true);
            } else {
                pendingHomeCheck = true;
            }
        }).build());

        // a login: IM with the signature just kept, and the user's type (company or person)
        addSubscription(RxBus.newBuilderWithCode(15).subscribe(o -> {
            initIm();
            presenter.loadUserType();
        }).build());

        // Code 29 logs the user out.
        addSubscription(RxBus.newBuilderWithCode(29).subscribe(o -> {
            logout();
        }).build());

        // Code 30 asks for fresh user info; the presenter skips it if the last refresh was less
        // than a minute ago.
        addSubscription(RxBus.newBuilderWithCode(30).subscribe(o -> {
            presenter.refreshUserInfo();
        }).build());

        // Code 33 carries the unread count as an Integer, and other payloads are ignored. The
        // badge used is mTvMessage, or mTvMessageTph when updateTabStyles has hidden mIvBusiness.
        // A count of zero hides the chosen badge. Any other count, say 3, shows that badge and
        // writes 3 into both badges.
        addSubscription(RxBus.newBuilderWithCode(33).subscribe(o -> {
            if (o != null && o instanceof Integer) {
                int num = (int) o;
                TextView tvMessage = mTvMessage;
                if (mIvBusiness.getVisibility() == View.GONE) {
                    tvMessage = mTvMessageTph;
                }
                if (num == 0) {
                    ViewUtilsKt.setGone(true, tvMessage);
                } else {
                    ViewUtilsKt.setGone(false, tvMessage);
                    mTvMessage.setText(String.valueOf(num));
                    mTvMessageTph.setText(String.valueOf(num));
                }
            }
        }).build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_home;
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching the view here lets the presenter's results reach showVersion and showNotice.
        presenter = new MainPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The fragments must exist before the listener below can call showFragment.
        initFragments();
        isRunning = true;
        updateTabStyles();
        // Every change first posts event 36 with 0. This includes the change to no selection
        // caused by clearCheck in onResume, which matches no case. For tabs other than home, a
        // failed checkLogin calls revertToHomeTab. That checks home again, so this listener runs
        // once more with rb_home.
        mRgHome.setOnCheckedChangeListener((group, checkedId) -> {
            RxBus.getInstance().post(36, 0);
            switch (checkedId) {
                case R.id.rb_helpping_me:
                    if (checkLogin()) {
                        showFragment(3);
                        StatusBarUtil.setLightStatusBar(mActivity);
                    } else {
                        revertToHomeTab();
                    }
                    break;
                case R.id.rb_me:
                    if (checkLogin()) {
                        showFragment(4);
                    } else {
                        revertToHomeTab();
                    }
                    break;
                case R.id.rb_business:
                    if (checkLogin()) {
                        showFragment(2);
                        StatusBarUtil.setLightStatusBar(mActivity);
                    } else {
                        revertToHomeTab();
                    }
                    break;
                case R.id.rb_credit_good:
                    if (checkLogin()) {
                        showFragment(1);
                        StatusBarUtil.setLightStatusBar(mActivity);
                    } else {
                        revertToHomeTab();
                    }
                    break;
                case R.id.rb_home:
                    showFragment(0);
                    break;
            }
        });
        // Resets the stored activityType to -1 each time the view is built.
        SpHelper.getInstance().putInt("activityType", -1);
        if (DebugUtils.INSTANCE.isDebug()) {
            // Debug builds: a long press on the home tab opens the server switch.
            mRbHome.setOnLongClickListener(v -> {
                startFragment(getString(R.string.change_server), ChangeIpFragment.class);
                return true;
            });
        }
    }

    private void updateTabStyles() {
        // Each of the three arrays is applied only when it has exactly five entries, one per tab
        // in fragment order; null or any other length leaves the layout's defaults. Custom icons
        // also hide mIvBusiness, which moves the message badge to mTvMessageTph.
        final AppConfig bean2 = Environmental.INSTANCE.getBean();
        Drawable[] drawables = bean2.drawables;
        if (drawables != null && drawables.length == 5) {
            mRbHome.setCompoundDrawablesWithIntrinsicBounds(null, drawables[0], null, null);
            mRbCredit.setCompoundDrawablesWithIntrinsicBounds(null, drawables[1], null, null);
            mRbBusiness.setCompoundDrawablesWithIntrinsicBounds(null, drawables[2], null, null);
            mRbHelppingMe.setCompoundDrawablesWithIntrinsicBounds(null, drawables[3], null, null);
            mRbMe.setCompoundDrawablesWithIntrinsicBounds(null, drawables[4], null, null);
            mIvBusiness.setVisibility(View.GONE);
        }
        String[] titles = bean2.titles;
        if (titles != null && titles.length == 5) {
            mRbHome.setText(titles[0]);
            mRbCredit.setText(titles[1]);
            mRbBusiness.setText(titles[2]);
            mRbHelppingMe.setText(titles[3]);
            mRbMe.setText(titles[4]);
        }
        ColorStateList[] colorStates = bean2.colorStates;
        if (colorStates != null && colorStates.length == 5) {
            mRbHome.setTextColor(colorStates[0]);
            mRbCredit.setTextColor(colorStates[1]);
            mRbBusiness.setTextColor(colorStates[2]);
            mRbHelppingMe.setTextColor(colorStates[3]);
            mRbMe.setTextColor(colorStates[4]);
        }
    }

    private void initFragments() {
        fragments = new Fragment[5];
        fragments[0] = new HomeFragment();//首页
        fragments[1] = new CreditFragment();//良好信用
        fragments[2] = new HuanBusinessFragment();//还商盟
        fragments[3] = new PublishProductListFragment();//求帮助
        fragments[4] = new MeFragment();//我
    }

    /**
     * 显示新手导向
     */
    private void showGuideIfNeeded() {
        // Only a stored 0, which is also the default, lets the guide run. Posting to mRbCredit
        // runs it later on the UI thread, after the tabs have been laid out and have the widths
        // showGuide needs.
        SharedPreferences preferences = getSharedPreferences("NewbieGuide", MODE_PRIVATE);
        // 展示过某个页面的导航直接return
        int hasShow = preferences.getInt("HomeActivity", 0);
        if (hasShow == 0) {
            mRbCredit.post(() -> {
                showGuide("HomeActivity");
            });
        }
    }

    private void showGuide(String pageName) {
        View rootView = super.findViewById(android.R.id.content);
        // Each highlight is a square whose side is the credit tab's width, with its bottom on the
        // radio group's bottom edge inside the content view. Example: a group bottom of 1800 and a
        // tab width of 216 give a top of 1584. The second and third squares copy that height and
        // move sideways to the business and help tabs.
        float bottom = com.app.hubert.guide.util.ViewUtils.getLocationInView(rootView, mRgHome).bottom;
        float top = bottom - mRbCredit.getWidth();
        RectF rectf1 = new RectF();
        rectf1.left = mRbCredit.getX();
        rectf1.right = rectf1.left + mRbCredit.getWidth();
        rectf1.bottom = bottom;
        rectf1.top = top;
        RectF rectf2 = new RectF(rectf1);
        rectf2.left = mRbBusiness.getX();
        rectf2.right = rectf2.left + mRbBusiness.getWidth();
        RectF rectf3 = new RectF(rectf2);
        rectf3.left = mRbHelppingMe.getX();
        rectf3.right = rectf3.left + mRbHelppingMe.getWidth();
        prepareGuide();
        // Three pages, shown in turn, highlight the credit, business and help tabs as circles,
        // each with its own image.
        com.app.hubert.guide.NewbieGuide.with(this).setLabel(pageName)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(rectf1, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, new TopGuide(R.drawable.ic_guide_home1))
                ).addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLight(rectf2, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, new TopGuide(R.drawable.ic_guide_home2))
        ).addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLight(rectf3, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, new TopGuide(R.drawable.ic_guide_home3))
        ).show();

    }

    private void revertToHomeTab() {
        // Clearing isResumed means a code 4 event that arrives before the next onResume is
        // deferred through pendingHomeCheck instead of handled at once.
        isResumed = false;
        mRgHome.check(R.id.rb_home);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Posting the check to mRbHome runs it after this call returns. A credit request while
        // that tab is already checked posts event 13 with true instead. A business request while
        // that tab is already checked does nothing.
        int enterType = intent.getIntExtra(EXTRA_ENTER_TYPE, -1);
        if (enterType == ENTER_TYPE_CREDIT) {
            if (mRbCredit.isChecked()) {
                RxBus.getInstance().post(13, true);
            } else {
                mRbHome.post(this::checkCreditTab);
            }
        } else if (enterType == ENTER_TYPE_BUSINESS) {
            if (!mRbBusiness.isChecked()) {
                mRbHome.post(this::checkBusinessTab);
            }
        }
    }

    private void checkCreditTab() {
        mRbCredit.setChecked(true);
    }

    private void checkBusinessTab() {
        mRbBusiness.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    /**
     * Picking the tab already shown does nothing. Otherwise one transaction hides the old
     * fragment, without removing it, and then shows the new one if it was added before, or adds it
     * to fl_home on first use.
     */
    private void showFragment(int index) {
        Fragment fragment = fragments[index];
        Fragment hideFrgment = currentFragment;
        if (hideFrgment != fragment) {
            currentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (hideFrgment != null) {
                transaction.hide(hideFrgment);
            }
            if (fragment.isAdded()) {
                transaction.show(fragment).commit();
            } else {
                transaction.add(R.id.fl_home, fragment).commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // clearCheck comes first because RadioGroup ignores a check of the id that is already
        // checked. Clearing forces the listener to run and show the home fragment even when home
        // was already checked.
        if (pendingHomeCheck) {
            mRgHome.clearCheck();
            mRgHome.check(mRbHome.getId());
            pendingHomeCheck = false;
        }
        if (guideManager != null) {
            guideManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (guideManager != null) {
            guideManager.pause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API so its pending calls receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A second press within 3000 ms of the toast moves the task to the back instead of
        // finishing the screen. Example: with the toast at 10000, a press at 12000 gives 2000, so
        // the task moves back; a press at 14000 gives 4000 and shows the toast again.
        if ((currentTime - lastBackPressTime) > 3000) {
            lastBackPressTime = currentTime;
            ToastUtils.show(R.string.exit_app);
        } else {
            HomeActivity.super.moveTaskToBack(true);
        }
    }

    /**
     * Errors from checkVersion arrive here and are not shown.
     */
    @Override
    public void showNotice(String message) {
    }

    /**
     * The home screen shows no loading view, as it hides none.
     */
    @Override
    public void showLoading(String content) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showVersion(VersionCodeInfo versionCodeInfo) {
        if (versionCodeInfo == null) {
            return;
        }
        // 24 is the version code the presenter sends in checkVersion, so only a higher code from
        // the server, such as 25, opens the dialog. An isForceUpdate of 1 marks the update as
        // forced, both in the App instance and in the dialog.
        if (versionCodeInfo.versionCode > 24) {     //后台设置的版本号
            App.getInstance().forceUpdate = (1 == versionCodeInfo.isForceUpdate);
            new UpdateVersionDialog(mActivity)
                    .setContent(versionCodeInfo.changeLog)
                    .setForceUpdate(1 == versionCodeInfo.isForceUpdate)
                    .setUpdateClickListener(v -> {
                        // The update button hands the version info to ApkInstaller.
                        ApkInstaller.INSTANCE.startApk(versionCodeInfo, this);
                    })
                    .show();
        }
    }
}
