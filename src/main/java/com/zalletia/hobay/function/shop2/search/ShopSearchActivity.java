/*
 * Search screen for a single shop: it reads the company id from its launching intent, takes a
 * keyword from the search field's IME action, saves it to a history string kept in SpHelper, and
 * opens ShopSearchResultAct. The history is rebuilt as clickable tags in mFlowLayout on every
 * onResume, so a keyword saved before leaving shows up on return. Tapping a tag searches again
 * without saving, and the delete button erases the stored history. When the intent has no company
 * id, opening results shows a toast and finishes.
 */
package com.zalletia.hobay.function.shop2.search;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.regex.Pattern;

public class ShopSearchActivity extends BaseActivity {

    /**
     * Same string as ShopSearchResultAct.KEY_SHOP_ID, which that screen uses when it launches this
     * one, so the id passes in either direction.
     */
    private static final String KEY_COMPANY_ID="args_company_id";

    /**
     * SpHelper key for the history, stored as one string in which each entry is preceded and
     * followed by "\n1", for example "\n1shoes\n1bags\n1".
     */
    private static final String CURRENT_USER = "history_search_company";
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(com.zalletia.hobay.R.id.fl_found)
    FlowLayout mFlFound;
    @BindView(com.zalletia.hobay.R.id.tv_found)
    TextView mTvFound;

    private ViewGroup.MarginLayoutParams itemLayoutParams;

    public static void start(BaseActivity activity,long companyId){
        Intent intent=new Intent(activity,ShopSearchActivity.class);
        intent.putExtra(KEY_COMPANY_ID,companyId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_search;
    }

    @Override
    public void initView() {

        // Neither view is made visible again anywhere in this class.
        mTvFound.setVisibility(View.GONE);
        mFlFound.setVisibility(View.GONE);
        mEtSearch.setOnEditorActionListener(this::onEditorAction);

    }

    /**
     * Acts only for the search or unspecified IME action, and only when a key event is supplied
     * and it is a key press; a null event or a key-up falls through to false.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (event != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = mEtSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(this);
                    // A blank keyword, after trimming, shows a toast and returns false without
                    // saving or searching.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.show("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                        return false;
                    }

                    // Saving comes before opening results so the new entry is stored by the time
                    // onResume redraws the history.
                    saveHistory(keyword);
                    openResult(keyword);//发搜索请求
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up entries that were saved while this screen was in the background.
        loadHistory();
    }

    private void loadHistory() {
        // Tags are removed first because this runs on every resume and after a delete.
        mFlowLayout.removeAllViews();

        String queries = SpHelper.getInstance().getString(CURRENT_USER);
        if (!TextUtils.isEmpty(queries)) {
            // The leading separator yields an empty first piece, and Java's split drops trailing
            // empties: "\n1shoes\n1bags\n1" gives ["", "shoes", "bags"].
            String[] arrays = queries.split("\n1");
            for (String array : arrays) {
                if (!TextUtils.isEmpty(array.trim())) { // 空过滤
                    mFlowLayout.addView(createHistoryTag(array), getItemLayoutParams());
                }
            }
        }
    }

    private ViewGroup.LayoutParams getItemLayoutParams() {
        // One MarginLayoutParams is built lazily and then reused for every tag: 5dp left and
        // right, 0 top, 10dp bottom.
        if (null == itemLayoutParams) {
            ViewGroup.LayoutParams itemLayout = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayoutParams = new ViewGroup.MarginLayoutParams(itemLayout);
            // Adding 0.5 before the int cast rounds a positive pixel value to the nearest whole
            // pixel.
            int margin = (int) (DensityUtils.dp2px(5.0F) + 0.5);
            itemLayoutParams.setMargins(margin, 0, margin, margin * 2);
        }
        return itemLayoutParams;
    }

    private TextView createHistoryTag(String content) {
        return createTag(content, view -> onHistoryTagClick(view));
    }

    /**
     * Builds a 14sp centred tag (setTextSize with a single float uses sp), with 13dp horizontal
     * and 10dp vertical padding.
     */
    private TextView createTag(String text, View.OnClickListener listener) {
        TextView tagView = new TextView(this);
        tagView.setBackgroundResource(com.zalletia.hobay.R.drawable.search_flow_text_bg);
        tagView.setTextColor(ContextCompat.getColor(this, com.zalletia.hobay.R.color.register_et_textcolror));
        tagView.setText(text);
        tagView.setTextSize(14);
        tagView.setGravity(Gravity.CENTER);
        int paddingLeft = (int) (DensityUtils.dp2px(13.0F) + 0.5);
        int paddingTop = (int) (DensityUtils.dp2px(10.0F) + 0.5);
        tagView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        tagView.setOnClickListener(listener);
        return tagView;
    }

    /**
     * Searches with the tag's own text and does not call saveHistory, since the word is already
     * stored.
     */
    private void onHistoryTagClick(View tv) {
        if(FastClickUtils.getInstance().isFastClick()){
            return;
        }
        KeyboardUtils.hideSoftInput(this);

        String word = ((TextView) tv).getText().toString();
        openResult(word);
    }

    @Override
    public void initData() {

    }


    /**
     * A touch that no child consumes hides the soft keyboard when a view holds focus, and in that
     * case returns the hide result in place of super's.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(getCurrentFocus()!=null){
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(mInputMethodManager!=null){
                return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen uses no presenter.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        if(FastClickUtils.getInstance().isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Deletes the whole history key and then redraws, which leaves the tag area empty.
                SpHelper.getInstance().remove(CURRENT_USER);
                loadHistory();
                break;
        }
    }
    /**
     * An id of -1, the default, means the extra is missing; this screen stays open after a
     * successful launch, so back returns here.
     */
    private void openResult(String keyword){
        Intent intent=getIntent();
        if(intent!=null){
            long id=intent.getLongExtra(KEY_COMPANY_ID,-1);
            if(id!=-1){
                ShopSearchResultAct.start(this,id,keyword);
                return;
            }
        }
        ToastUtils.show("\u83b7\u53d6\u6570\u636e\u5931\u8d25, \u8bf7\u91cd\u8bd5");
        finish();
    }

    /**
     * 最多存储20条历史
     */
    private void saveHistory(String key){
        // Empty keys are ignored.
        if(TextUtils.isEmpty(key)){
            return;
        }
        String queries = SpHelper.getInstance().getString(CURRENT_USER);
        String newQueries;
        if(TextUtils.isEmpty(queries)){
            // The first entry is wrapped on both sides so later appends and duplicate checks see
            // one format.
            newQueries="\n1"+key+"\n1";
        }else{
            // Matching with separators on both sides means a saved "shoes" does not block a new
            // "shoe".
            if(queries.contains("\n1"+key+"\n1")){
                return;
            }
            // With 20 entries the split gives 21 pieces because of the leading empty one, so
            // trimming begins once 20 are stored.
            if(queries.split("\n1").length>20){
                queries=trimHistory(queries);
            }
            // The stored string already ends in "\n1", so appending key plus "\n1" keeps the
            // format.
            newQueries=queries+key+"\n1";
        }
        SpHelper.getInstance().putString(CURRENT_USER,newQueries);
    }

    // Removes the oldest entries so that 20 remain once the next keyword is added.
    private String trimHistory(String source){
        String[] strings=source.split("\n1");
        StringBuilder stringBuilder=new StringBuilder();
        int len=strings.length;
        // For "\n1a1\n1...\n1a20\n1", len is 21, so only i=1 runs and the builder holds "\n1a1".
        for(int i=1;i<=len-20;i++){
            stringBuilder.append("\n1").append(strings[i]);
        }
        // Pattern.quote makes regex characters in keywords match literally; replaceFirst removes
        // the oldest block at the front, leaving "\n1a2...\n1a20\n1".
        source=source.replaceFirst(Pattern.quote(stringBuilder.toString()),"");
        return source;
    }

}
