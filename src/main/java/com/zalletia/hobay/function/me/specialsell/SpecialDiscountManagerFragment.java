/*
 * Main page of the seller's special-price activity. It loads the published goods through the
 * presenter and shows them with the activity's time window and a running, not-started or ended
 * icon, or shows an empty layout instead. Edit sends the listed goods to the presenter. Publish
 * opens PublishActFragment with an empty body and closes this page. Delete asks for confirmation
 * before calling removeGoods. An RxBus event with code 10 also closes this page.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * 功能描述:特价活动的主页面界面
 */
public class SpecialDiscountManagerFragment extends BaseFragment implements MyDiscountContract.MyDiscountView {
	@BindView(R.id.rv_sell_goods)
	RecyclerView rvSellGoods;
	@BindView(R.id.tv_end_times)
	TextView tvEndTimes;
	@BindView(R.id.tv_start_times)
	TextView tvStartTimes;
	@BindView(R.id.tv_special_manger_visit)
	TextView tvSpecialMangerVisit;
	@BindView(R.id.im_act)
	ImageView imAct;
	@BindView(R.id.in_layout_push_goods_empty)
	RelativeLayout inLayoutPushGoodsEmpty;
	@BindView(R.id.in_layout_visit_special_act)
	LinearLayout inLayoutVisitSpecialAct;
	@BindView(R.id.btn_immediately_publish)
	Button btnImmediatelyPublish;
	private DiscountGoodsPresenter presenter;
	private MyDiscountGoodsAdapter adapter;
	private SelectDialog deleteDialog;

	@Override
	public int getLayoutId() {
		return R.layout.frag_special_manager;
	}

	@Override
	public BasePresenter createPresenter() {
		presenter = new DiscountGoodsPresenter();
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initViews() {
		// Both layouts stay hidden until showGoods or hideLoading picks one.
		inLayoutVisitSpecialAct.setVisibility(View.GONE);
		inLayoutPushGoodsEmpty.setVisibility(View.GONE);
		adapter = new MyDiscountGoodsAdapter(null, 1);
		rvSellGoods.setAdapter(adapter);
		deleteDialog = new SelectDialog(getContext());
		deleteDialog.setLeftText(getString(R.string.cancel));
		deleteDialog.setRightText(getString(R.string.confirm));
		deleteDialog.setDialogTitle((CharSequence) "你确定要删除所有的发布的商品吗？");
		deleteDialog.setLeftClickListener(v -> onDeleteCancel(v));
		deleteDialog.setRightClickListener(v -> onDeleteConfirm(v));
		// Registered through the presenter's addSubscription. SetDiscountPriceFragment posts code
		// 10 after a successful commit.
		presenter.addSubscription(RxBus.newBuilderWithCode(10)
				.subscribe(o -> onRxEvent(o)).build());
	}

	private void onDeleteCancel(View v) {
		deleteDialog.dismiss();
	}

	private void onDeleteConfirm(View v) {
		// Removes the published goods through the presenter, as the dialog title asks.
		presenter.removeGoods();
	}

	/**
	 * 用于接收RxBus的事件
	 */
	private void onRxEvent(Object o) throws Exception {
		closePage();
	}

	@Override
	public void onRefreshData() {
		presenter.loadGoods();
	}

	@Override
	public void showGoods(List<MyDiscountGoodsInfo.ResultBean> goods) {
		// The header shows the begin and end times of the first item only.
		if (goods != null && goods.size() > 0) {
			inLayoutVisitSpecialAct.setVisibility(View.VISIBLE);
			inLayoutPushGoodsEmpty.setVisibility(View.GONE);
			showTimeTexts(goods.get(0).beginTime, goods.get(0).endTime);
			updateActStatusIcon(goods.get(0).beginTime, goods.get(0).endTime);
			adapter.setNewData(goods);
		} else {
			inLayoutVisitSpecialAct.setVisibility(View.GONE);
			inLayoutPushGoodsEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 展示对应的图标状态
	 */
	private void updateActStatusIcon(Long beginTime, Long endTime) {
		// Null times count as 0 ms. Example: with both null, begin and end are 0, and now is
		// neither before 0 nor below 0, so the ended icon shows. Running needs now strictly
		// between begin and end; a moment exactly equal to either bound also gives the ended icon.
		Long begin = beginTime == null ? 0 : beginTime;
		Long end = endTime == null ? 0 : endTime;
		Date nowTime = new Date(System.currentTimeMillis());
		long startTime = begin;
		long close = end;
		if (nowTime.getTime() > startTime && nowTime.getTime() < close) {
			imAct.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.im_act_runtime));
		} else if (nowTime.getTime() < startTime) {
			imAct.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.im_act_no_start));
		} else {
			imAct.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.im_act_end));
		}
	}

	/**
	 * 展示对应的开始时间和结束时间
	 */
	private void showTimeTexts(Long beginTime, Long endTime) {
		// A label updates only when its formatted text is longer than 16 characters; otherwise it
		// keeps its earlier text.
		if (DateUtils.format(beginTime) != null && DateUtils.format(beginTime).length() > 16) {
			tvStartTimes.setText(DateUtils.format(beginTime).substring(0, 16));
		}
		if (DateUtils.format(endTime) != null && DateUtils.format(endTime).length() > 16) {
			tvEndTimes.setText(DateUtils.format(endTime).substring(0, 16));
		}
	}

	public void showError(String msg) {

	}

	@Override
	public void hideLoading() {
		// Shows the empty layout, the same as showGoods does with no goods.
		inLayoutVisitSpecialAct.setVisibility(View.GONE);
		inLayoutPushGoodsEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoadMoreError(String message) {
		ToastUtils.show(message);
	}

	@Override
	public void showCommitResult(DiscountGoodsBody goodsBody) {
		Bundle bundle = new Bundle();
		// The body is passed under the key "SelectData".
		bundle.putParcelable("SelectData", goodsBody);
		startFragment(getString(R.string.publish_activi), PublishActFragment.class, bundle);
	}

	/**
	 * 点击事件的监听
	 */
	@OnClick({cn.tanpinhui.R.id.tv_edit, R.id.tv_delete, R.id.btn_immediately_publish})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case cn.tanpinhui.R.id.tv_edit:
				// The adapter's current list is sent to the presenter as it is.
				List<MyDiscountGoodsInfo.ResultBean> data = adapter.getData();
				presenter.updateGoods(data);
				break;
			case R.id.btn_immediately_publish:
				// A new body with its goods list cleared starts a fresh activity, and this page
				// closes right after opening the publish page.
				DiscountGoodsBody goodsBody = new DiscountGoodsBody();
				goodsBody.discountParam.clear();
				showCommitResult(goodsBody);
				closePage();
				break;
			case R.id.tv_delete:
				deleteDialog.show();
				break;
		}
	}
}
