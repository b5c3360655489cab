/*
 * Lets the user pick categories in three groups, keyed by type 1, 2 and 3, and returns the picks
 * to the calling fragment. Each group's picks live in their own list, and the bottom-sheet grid
 * always shows the three lists joined in type order. updateCount refreshes the counters and the
 * enabled state from the list sizes. Picks arrive through onSubItemClick, and earlier picks come
 * in through the intent extra. Deleting from the grid clears the bean's flag and posts RxBus event
 * 16 with the removed item. Confirm converts the lists on an io thread and finishes with result
 * code 103.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter.CategorySubAdapter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter.SelectedCategoryAdapter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.CategoryPagerBinder;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.CategorySelectListener;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.GuideTipHelper;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide.SubItemClickListener;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BarterSelectCategoryActivity extends BaseActivity implements BarterSelectCategoryView, CategorySelectListener, SubItemClickListener {

    /**
     * Key used both for the picks passed in by start and for the list handed back in the result
     * intent.
     */
    public static final String EXTRA_SELECT_CATEGORY = "args_select_category";

    @BindView(R.id.head)
    View mHead;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_red_count)
    TextView mTvRedCount;
    @BindView(R.id.bottom_sheet)
    CustomBottomSheet mBottomSheet;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(com.zalletia.hobay.R.id.rv_bottom_sheet)
    RecyclerView mRvBottomSheet;
    @BindView(com.zalletia.hobay.R.id.tab_category)
    TabLayout mTabCategory;
    @BindView(com.zalletia.hobay.R.id.vp_category)
    ViewPager mVpCategory;
    @BindView(com.zalletia.hobay.R.id.vs_first_enter)
    ViewStub mVsFirstEnter;

    private SelectedCategoryAdapter mAdapter;


    //最大可选择类目数量
    private int mMaxCount = -1;

    /**
     * Picks per group. The grid's data holds these same BarterSelectedCategoryBean objects,
     * because it is always built with addAll from these lists, so removing by object matches in
     * both places.
     */
    private List<BarterSelectedCategoryBean> mTypeOneList = new ArrayList<>();
    private List<BarterSelectedCategoryBean> mTypeTwoList = new ArrayList<>();
    private List<BarterSelectedCategoryBean> mTypeThreeList = new ArrayList<>();

    /**
     * Starts the picker for a result. A null list leaves the extra unset, which initSelectedData
     * treats as no earlier picks.
     */
    public static void start(BaseFragment f, int requestCode, ArrayList<ReqBarterPublishBean.CategoryParamsBean> categoryParamsList) {
        Intent intent = new Intent(f.getContext(), BarterSelectCategoryActivity.class);
        if (categoryParamsList != null) {
            intent.putParcelableArrayListExtra(EXTRA_SELECT_CATEGORY, categoryParamsList);
        }
        f.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_barter_select_category;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mTvCenter.setText(com.zalletia.hobay.R.string.choose_category);
        new CategoryPagerBinder(mTabCategory, mVpCategory).bind(getSupportFragmentManager());
        // The adapter must exist before initSelectedData runs, because that method fills it.
        initAdapter();
        // These are the heights declared in each view's layout params, read here without waiting
        // for a measure pass, and handed to GuideTipHelper together with mTvCount.
        int headHeight = mHead.getLayoutParams().height;
        int tabHeight = mTabCategory.getLayoutParams().height;
        int rlHeight = mRlBottom.getLayoutParams().height;
        new GuideTipHelper(mVsFirstEnter).showGuide(mTvCount, headHeight, tabHeight, rlHeight);
        initSelectedData();
    }

    private void initAdapter() {
        // Starts with no data; initSelectedData and onSubItemClick replace it with the joined
        // group lists, shown four per row.
        mAdapter = new SelectedCategoryAdapter(null);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mRvBottomSheet.setLayoutManager(new GridLayoutManager(this, 4));
        mRvBottomSheet.setAdapter(mAdapter);
    }

    /**
     * Acts only on the delete icon of a grid item. It removes the pick from the grid and from its
     * group list, clears its flag and posts it on RxBus with code 16. The sheet collapses once the
     * grid is empty.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() != R.id.iv_delete) {
            return;
        }
        List<BarterSelectedCategoryBean> list = mAdapter.getData();
        BarterSelectedCategoryBean bean = list.get(position);
        list.remove(bean);
        mAdapter.notifyItemRemoved(position);
        switch (bean.type) {
            case 1:
                mTypeOneList.remove(bean);
                break;
            case 2:
                mTypeTwoList.remove(bean);
                break;
            case 3:
                mTypeThreeList.remove(bean);
                break;
        }
        updateCount();
        // The flag is cleared on the shared CategoryBean, so any page list that holds that same
        // instance (see markSelected) sees it as unselected.
        bean.mCategoryBean.isSelected = false;
        RxBus.getInstance().post(16, bean);
        if (list.size() == 0) {
            mBottomSheet.collapse();
        }
    }

    /**
     * Seeds the group lists from the intent, turning each incoming param into a selected
     * CategoryBean wrapped with a null third argument. A param whose type is not 1, 2 or 3 goes
     * into a throwaway list and is dropped. updateCount runs even without the extra, so the
     * controls start from zero.
     */
    private void initSelectedData() {
        ArrayList<ReqBarterPublishBean.CategoryParamsBean> categoryList = getIntent().getParcelableArrayListExtra(EXTRA_SELECT_CATEGORY);
        if (categoryList != null) {
            for (ReqBarterPublishBean.CategoryParamsBean bean : categoryList) {
                List<BarterSelectedCategoryBean> list = getSelectedList(bean.type);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.id = bean.categoryId;
                categoryBean.name = bean.categoryName;
                categoryBean.isSelected = true;
                list.add(new BarterSelectedCategoryBean(bean.type, categoryBean, null));
            }

            // Built in type order, the same order buildResult later uses, so the grid matches the
            // returned list.
            List<BarterSelectedCategoryBean> data = new ArrayList<>();
            data.addAll(mTypeOneList);
            data.addAll(mTypeTwoList);
            data.addAll(mTypeThreeList);
            mAdapter.setNewData(data);
        }
        updateCount();
    }

    @OnClick({R.id.iv_back, R.id.rl_bottom, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored for all three buttons.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_bottom:
                mBottomSheet.toggle();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * Shows a wait dialog, builds the result list on an io thread and delivers it on the main
     * thread. Both outcomes hide the dialog and finish.
     */
    private void submit() {
        showLoading(getString(com.zalletia.hobay.R.string.please_wait));
        addDisposable(Flowable.create(this::buildResult, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    private void buildResult(FlowableEmitter<ArrayList<ReqBarterPublishBean.CategoryParamsBean>> emitter) throws Exception {
        List<BarterSelectedCategoryBean> list = new ArrayList<>();
        list.addAll(mTypeOneList);
        list.addAll(mTypeTwoList);
        list.addAll(mTypeThreeList);
        ArrayList<ReqBarterPublishBean.CategoryParamsBean> result = new ArrayList<>();
        for (BarterSelectedCategoryBean bean : list) {
            result.add(new ReqBarterPublishBean.CategoryParamsBean(bean));
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Returns the picks under EXTRA_SELECT_CATEGORY with result code 103.
     */
    private void onSubmitSuccess(ArrayList<ReqBarterPublishBean.CategoryParamsBean> result) throws Exception {
        hideLoading();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_SELECT_CATEGORY, result);
        setResult(103, intent);
        finish();
    }

    /**
     * On failure the caller still gets code 103, but the intent has no list extra, so the caller
     * must handle a missing extra.
     */
    private void onSubmitError(Throwable throwable) throws Exception {
        hideLoading();
        Intent intent = new Intent();
        setResult(103, intent);
        finish();
    }

    @Override
    public void onSubItemClick(BaseQuickAdapter adapter, View view, int mainPos, int subPos, MultiItemEntity item) {
        if (!(adapter instanceof CategorySubAdapter)) {
            return;
        }
        CategorySubAdapter subAdapter = (CategorySubAdapter) adapter;
        CategoryBean bean = (CategoryBean) subAdapter.getData().get(subPos);
        // A new wrapper is made on every tap, so the removal below depends on
        // BarterSelectedCategoryBean's equals matching the stored object.
        BarterSelectedCategoryBean selectedBean = new BarterSelectedCategoryBean(mainPos, bean, item);
        //当前选中的类目超过限额，且该类目不能是已选中状态
        int maxCount = mMaxCount == -1 ? 60 : mMaxCount;
        if (mTypeOneList.size() + mTypeTwoList.size() + mTypeThreeList.size() >= maxCount && !bean.isSelected) {
            ToastUtils.show(String.format("最多只能选择%d个分类", maxCount));
            return;
        }
        List<BarterSelectedCategoryBean> selectedList = getSelectedList(mainPos);
        if (bean.isSelected) {
            selectedList.remove(selectedBean);
        } else {
            selectedList.add(selectedBean);
        }
        // updateCount reads only the list sizes, so calling it before the flag flip gives the same
        // counts.
        updateCount();
        bean.isSelected = !bean.isSelected;
        subAdapter.notifyItemChanged(subPos);
        // The grid gets a freshly joined list, whose items are the same objects held in the group
        // lists.
        List<BarterSelectedCategoryBean> data = new ArrayList<>();
        data.addAll(mTypeOneList);
        data.addAll(mTypeTwoList);
        data.addAll(mTypeThreeList);
        mAdapter.setNewData(data);
    }

    /**
     * The bottom bar is clickable only while at least one pick exists. Example: counts of 2, 2 and
     * 1 enable the bar but not the confirm button. The HTML string receives 2, 2 and 1, and the
     * red badge shows their total of 5.
     */
    private void updateCount() {
        mRlBottom.setEnabled(mTypeOneList.size() + mTypeTwoList.size() + mTypeThreeList.size() > 0);
        //每类至少选择两个分类
        mBtnConfirm.setEnabled(mTypeOneList.size() >= 2 && mTypeTwoList.size() >= 2 && mTypeThreeList.size() >= 2);
        mTvCount.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.barter_select_category_already_selected, mTypeOneList.size(), mTypeTwoList.size(), mTypeThreeList.size())));
        mTvRedCount.setText(String.valueOf(mTypeOneList.size() + mTypeTwoList.size() + mTypeThreeList.size()));
    }

    /**
     * Maps a type to its list. Any other value gets a new list that nothing else holds, so
     * anything added to it is lost.
     */
    private List<BarterSelectedCategoryBean> getSelectedList(int type) {
        switch (type) {
            case 1:
                return mTypeOneList;
            case 2:
                return mTypeTwoList;
            case 3:
                return mTypeThreeList;
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void markSelected(int type, List<CategoryBean> beans) {
        for (BarterSelectedCategoryBean selected : getSelectedList(type)) {
            int index = beans.indexOf(selected.mCategoryBean);
            if (index != -1) {
                beans.set(index, selected.mCategoryBean);
            }
        }
    }

    @Override
    public void setMaxCount(int maxCount) {
        if (maxCount != -1 && maxCount > 60) {
            mMaxCount = maxCount;
        }
    }
}
