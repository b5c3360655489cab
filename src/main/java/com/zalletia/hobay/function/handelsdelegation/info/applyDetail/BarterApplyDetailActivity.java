/*
 * Shows a single application to join a barter group and lets the user accept or reject it. A
 * fragment opens this screen through start, passing barter and application ids and a list
 * position. createPresenter reads the ids, and initView sets up a four-column grid and asks the
 * presenter to load. The presenter then hands the flattened rows to showDetail. The agree and
 * refuse buttons go through a shared confirmation dialog to the presenter, whose success callbacks
 * finish the activity with RESULT_CODE and the launching intent.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.BarterTitleFormatter;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class BarterApplyDetailActivity extends BaseActivity implements BarterApplyDetailContract.View2 {

    /**
     * Request code passed to startActivityForResult by start; both success callbacks answer with
     * RESULT_CODE.
     */
    public static final int REQUEST_CODE = 0x65;
    public static final int RESULT_CODE = 0x66;
    /**
     * Put into the launch intent by start and handed back unchanged in the result, because
     * setResult reuses getIntent.
     */
    public static final String EXTRA_POSITION = "args_position";
    /**
     * Read in initView for the first title; start does not set this extra, and showDetail later
     * replaces the title from the loaded data.
     */
    public static final String EXTRA_BARTER_NAME = "args_barter_name";
    private static final String EXTRA_APPLY_ID = "args_apply_id";
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private BarterApplyDetailPresenter presenter;
    private BarterApplyDetailAdapter adapter;
    private SelectDialog dialog;
    /**
     * Head row of the loaded data, set in showDetail; it stays null until loading succeeds, which
     * both the agree and refuse branches check before showing a dialog.
     */
    private RspApplyDetailInfo detail;

    /**
     * Both ids travel as long extras under the keys createPresenter reads back; since the fragment
     * starts the activity, the result is delivered to that fragment.
     */
    public static void start(BaseFragment baseFragment, long barterId, long applyId, int position) {
        Intent intent = new Intent(baseFragment.getActivity(), BarterApplyDetailActivity.class);
        intent.putExtra("args_barter_id", barterId);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        intent.putExtra(EXTRA_POSITION, position);
        baseFragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        Intent intent = getIntent();
        long barterId = intent.getLongExtra("args_barter_id", -1);
        long applyId = intent.getLongExtra(EXTRA_APPLY_ID, -1);
        // -1 is the default for an absent extra, so either id missing means the launch intent is
        // unusable; the activity finishes and no presenter is created.
        if (barterId == -1 || applyId == -1) {
            ToastUtils.show("获取数据失败, 请重试");
            finish();
            return null;
        }

        presenter = new BarterApplyDetailPresenter(barterId, applyId);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_barter_apply_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String barterName = intent.getStringExtra(EXTRA_BARTER_NAME);
        mTvCenter.setText(BarterTitleFormatter.format(barterName) +
                getString(com.zalletia.hobay.R.string.apply_join_barter));
        setupRecyclerView();
        loadData();
    }

    private void setupRecyclerView() {
        adapter = new BarterApplyDetailAdapter(null);
        // Span sizes, row taps and child-view taps are routed to the private methods below.
        adapter.setSpanSizeLookup(this::getSpanSize);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Kept across getItemOffsets calls; holds the adapter position where the current run
            // of category cells begins, so later cells measure their column from it.
            int lastHeaderPosition = 0;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                int spanCount = 1;
                if (lm instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) lm).getSpanCount();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
                }

                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Category items are counted from the item following the tips row
                if (adapter.getItemViewType(position - 1) == 3) {
                    lastHeaderPosition = position;
                }

                int type = adapter.getItemViewType(position);
                int vPosition = position - lastHeaderPosition;
                // 11dp converted to pixels and rounded to the nearest whole pixel by adding 0.5
                // before truncating.
                int spacing = (int) (DensityUtils.dp2px(11.0F) + 0.5);
                // Only category cells get offsets; every other row keeps the zero insets set by
                // super.
                if (type == BarterApplyDetailAdapter.TYPE_CATEGORY) {
                    // Column inside the row. With four spans and the tips row at position 5, the
                    // cell at 6 gives 0 and gets left spacing, and 9 gives 3 and gets right
                    // spacing. Cells 7 and 8 get none, and 10 gives 0 again to start the next row.
                    int tmp = vPosition % spanCount;
                    if (tmp == 0) {
                        outRect.set(spacing, 0, 0, 0);
                    } else if (tmp == spanCount - 1) {
                        outRect.set(0, 0, spacing, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        });
        // Four spans match the span sizes returned by getSpanSize and the column arithmetic in the
        // decoration above.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(adapter);
    }

    /**
     * Category cells take one of the four spans, so they sit four to a row; head, product and tips
     * rows take the full width.
     */
    private int getSpanSize(GridLayoutManager layoutManager, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item.getItemType() == BarterApplyDetailAdapter.TYPE_CATEGORY) {
            return 1;
        }
        return 4;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) this.adapter.getItem(position);
        // Only product rows react, opening the product detail page by the product's id.
        if (item instanceof RspApplyDetailInfo.ProductsBean) {
            RspApplyDetailInfo.ProductsBean tmp = (RspApplyDetailInfo.ProductsBean) item;
            ProductDetailAct.start(this, tmp.id);
        } else if (item instanceof RspApplyDetailInfo.CategoriesBean) {
            // do nothing ...
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) this.adapter.getItem(position);
        // These child ids are registered only in the adapter's head binding, so the item here is
        // the RspApplyDetailInfo head row and the casts below hold.
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_name:
            case R.id.tv_time:
                // Avatar, name and the line under the name all open a chat with the applicant,
                // keyed by userId as a string.
                ChatAct.start(this, String.valueOf(((RspApplyDetailInfo) item).userId));
                break;

            case R.id.tv_check:
                // 查看店铺
                if (item != null) {
                    ShopHomeAct.start(this, ((RspApplyDetailInfo) item).userId);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        presenter.loadDetail();
    }

    @OnClick({R.id.iv_back, com.zalletia.hobay.R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        // Repeated taps inside the utility's interval are dropped before any dialog or back action
        // runs.
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case com.zalletia.hobay.R.id.tv_agree:
                // 同意
                if (detail == null) {
                    ToastUtils.show("获取数据失败, 请重试");
                    return;
                }

                // One dialog is built lazily and shared by agree and refuse. Its title, right
                // button text and listener are set again on every show, so it always confirms the
                // button just pressed.
                if (dialog == null) {
                    dialog = new SelectDialog(this).setLeftTextRes(com.zalletia.hobay.R.string.cancel);
                }

                dialog.setDialogTitle("同意" + detail.headName + "的入团申请?")
                        .setRightTextRes(com.zalletia.hobay.R.string.agree)
                        .setRightClickListener(this::onAgreeConfirm)
                        .show();
                break;

            case R.id.tv_refuse:
                // 拒绝
                if (detail == null) {
                    ToastUtils.show("获取数据失败, 请重试");
                    return;
                }

                if (dialog == null) {
                    dialog = new SelectDialog(this).setLeftTextRes(com.zalletia.hobay.R.string.cancel);
                }

                dialog.setDialogTitle("拒绝" + detail.headName + "的入团申请?")
                        .setRightTextRes(com.zalletia.hobay.R.string.refuse)
                        .setRightClickListener(this::onRefuseConfirm)
                        .show();
                break;
        }
    }

    private void onRefuseConfirm(View view) {
        presenter.refuseApply();
    }

    private void onAgreeConfirm(View view) {
        presenter.agreeApply();
    }

    @Override
    public void showDetail(List<MultiItemEntity> entities) {
        // The head item must be first in the list built by generateData; its group title replaces
        // the one taken from the intent extra.
        detail = (RspApplyDetailInfo) entities.get(0);
        mTvCenter.setText(BarterTitleFormatter.format(detail.barterGroupTitle) +
                getString(com.zalletia.hobay.R.string.apply_join_barter));
        adapter.setNewData(entities);
    }

    @Override
    public void onAgreeSuccess() {
        // Returning the launching intent sends EXTRA_POSITION back, so the caller learns which
        // list entry was handled.
        setResult(RESULT_CODE, getIntent());
        finish();
    }

    @Override
    public void onRefuseSuccess() {
        setResult(RESULT_CODE, getIntent());
        finish();
    }
}
