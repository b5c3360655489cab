/*
 * Search entry screen. It has a keyword field, a fixed "nearby goods" tag and a flow layout of
 * past searches. History lives in SpHelper under "historySearch" as one string in which every
 * entry is wrapped in the separator "\n1". Submitting from the keyboard saves the keyword there
 * and opens SearchResultAct. Tapping a history tag opens SearchResultAct without saving again.
 * onResume rebuilds the tags from storage, and the delete button clears the stored history. When
 * no location is cached and one is needed, location permission is requested after the view is laid
 * out.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.home.search.result.SearchResultAct;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LocationManager;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.regex.Pattern;

import io.reactivex.functions.Consumer;

public class SearchAct extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.zalletia.hobay.R.id.fl_found)
    FlowLayout mFlFound;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.sv)
    NestedScrollView mNSV;
    public static final String EXTRA_KEYWORD = "search_keyword";

    /**
     * A context that is not an Activity has no task to launch into, so NEW_TASK is added in that
     * case.
     */
    public static void start(android.content.Context context) {
        Intent intent = new Intent(context, SearchAct.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * One shared LayoutParams object, built on first use and passed for every tag added to either
     * flow layout.
     */
    private ViewGroup.MarginLayoutParams flowItemParams;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_search;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // “附近的商品”入口
        mFlFound.addView(createTagView("附近的商品", v -> {
            // Asks for both location permissions. The granted flag is true only when all requested
            // permissions are granted. Then it opens the goods list with enter type 109, and a
            // denial shows a toast instead.
            addDisposable(new com.tbruyelle.rxpermissions2.RxPermissions(this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe((Consumer<Boolean>) granted -> {
                        if (granted) {
                            Intent intent = new Intent(this, GoodListActivity.class);
                            intent.putExtra("good_list_enter_type", 109);
                            startActivity(intent);
                        } else {
                            ToastUtils.showPermissionDenied();
                        }
                    }));
        }), getFlowItemLayoutParams());

        // Hides the keyboard on each touch-down in the scroll view. Returning false leaves the
        // touch unconsumed so scrolling still works.
        mNSV.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null) {
                    //拿到InputMethodManager
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        //表示从软件输入法窗口中隐藏输入法窗口
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
            return false;
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            //点击软键盘上的"搜索"之后执行
            boolean handled = false;

            // UNSPECIFIED is accepted too. Only a call carrying a key-down event does any work, so
            // calls with a null event or a key-up fall through and return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String searchContent = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtils.show("请输入搜索内容");
                        // An empty or whitespace-only keyword is reported and the action is not
                        // consumed.
                        return false;
                    }
                    KeyboardUtils.hideKeyboard(this);
                    handled = true;
                    saveHistory(searchContent);
                    searchGoods(searchContent);
                }
            }
            return handled;
        });

        if (!LocationManager.getInstance().hasLocation()) {
            if (LocationManager.getInstance().needLocation()) {
                // Posting defers the permission request until the field's message is handled,
                // after initView has returned.
                mEtSearch.post(this::requestLocationPermission);
            }
        }
    }

    private void requestLocationPermission() {
        addDisposable(new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        // Starts locating only on grant, and a denial is silently ignored.
                        LocationManager.getInstance().startLocation();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a keyword saved just before opening the results shows up when
        // the user comes back.
        refreshHistory();
    }

    private void refreshHistory() {
        // Clears first because the tags are rebuilt from scratch on every call.
        mFlowLayout.removeAllViews();

        String history = SpHelper.getInstance().getString("historySearch");
        if (!TextUtils.isEmpty(history)) {
            // The stored string begins with the separator. For "\n1shoes\n1hat\n1" the split gives
            // "", "shoes" and "hat", and the blank piece is skipped below. Tags appear oldest
            // first because new entries are appended.
            String[] split = history.split("\n1");
            for (String s : split) {
                if (!TextUtils.isEmpty(s.trim())) {
                    mFlowLayout.addView(createHistoryView(s), getFlowItemLayoutParams());
                }
            }
        }
    }

    private TextView createHistoryView(String item) {
        return createTagView(item, this::onHistoryClicked);
    }

    private TextView createTagView(String item, View.OnClickListener clickListener) {
        TextView tv = new TextView(this);
        tv.setBackgroundResource(com.zalletia.hobay.R.drawable.search_flow_text_bg);
        tv.setTextColor(ContextCompat.getColor(this, com.zalletia.hobay.R.color.register_et_textcolror));
        tv.setText(item);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        // Converts dp to pixels and rounds to nearest by adding 0.5 before the int cast. Padding
        // is 13dp sideways and 10dp vertically.
        int horizontalPadding = (int) (DensityUtils.dp2px(13) + 0.5);
        int verticalPadding = (int) (DensityUtils.dp2px(10) + 0.5);
        tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tv.setOnClickListener(clickListener);
        return tv;
    }

    private ViewGroup.LayoutParams getFlowItemLayoutParams() {
        if (flowItemParams == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            flowItemParams = new ViewGroup.MarginLayoutParams(params);
            int margin = (int) (DensityUtils.dp2px(5) + 0.5);
            // 5dp left and right, 10dp below and none above, which spaces the tags in both
            // directions.
            flowItemParams.setMargins(margin, 0, margin, margin * 2);
        }
        return flowItemParams;
    }

    private void onHistoryClicked(View v) {
        // Repeated fast taps are ignored. The tag's own text is the keyword, and it is not saved
        // again because it is already in history.
        if (FastClickUtils.getInstance().isFastClick()) return;
        KeyboardUtils.hideKeyboard(this);
        TextView tv = (TextView) v;
        searchGoods(tv.getText().toString());
    }

    private void saveHistory(String searchKeyword) {
        if (TextUtils.isEmpty(searchKeyword)) return;
        String history = SpHelper.getInstance().getString("historySearch");
        // For a first keyword "hat", the stored value becomes "\n1hat\n1".
        if (TextUtils.isEmpty(history)) {
            // \n1 分隔不同词条
            history = "\n1" + searchKeyword + "\n1";
        } else {
            // 包含重复的搜索词
            if (history.contains("\n1" + searchKeyword + "\n1")) {
                return;
            }
            // 过滤历史数据
            String[] split = history.split("\n1");
            // The piece count is the entry count plus one. With 20 entries there are 21 pieces,
            // one entry is trimmed to leave 19, and the append below brings the total back to 20.
            if (split.length > 20) {
                history = trimHistory(history);
            }
            // The existing string already ends in the separator, so only the keyword and a closing
            // separator are appended.
            history += searchKeyword + "\n1";
        }
        SpHelper.getInstance().putString("historySearch", history);
    }

    // 去掉最早的若干条记录
    private String trimHistory(String history) {
        // Removes the first split.length - 20 entries after the leading empty piece, each with its
        // separator, and keeps the leading separator. For 23 pieces that is 3.
        String[] split = history.split("\n1");
        StringBuilder removeContent = new StringBuilder("\n1");
        for (int i = 1; i <= split.length - 20; i++) {
            removeContent.append(split[i]).append("\n1");
        }
        // Quoting keeps regex characters inside entries literal. The removed block starts at the
        // beginning of the string, so replaceFirst matches the oldest entries.
        return history.replaceFirst(Pattern.quote(removeContent.toString()), "\n1");
    }

    private void searchGoods(String searchKeyword) {
        // The search bar's page: the words open the goods and shops results (tab 0, all goods).
        SearchResultAct.start(this, searchKeyword, 0, false);
    }

    /**
     * The back arrow leaves the screen. The delete button removes the stored history and rebuilds
     * an empty flow layout, and fast repeat taps are ignored.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                SpHelper.getInstance().remove("historySearch");
                refreshHistory();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself hide the keyboard on touch-down. The event is
        // still passed to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                //拿到InputMethodManager
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //表示从软件输入法窗口中隐藏输入法窗口
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
