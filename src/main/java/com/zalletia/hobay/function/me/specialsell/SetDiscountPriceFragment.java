/*
 * Lets a seller set the goods, prices and time window of a special-price or flash-sale activity,
 * then submit them. initViews reads a DiscountGoodsBody, a list of deleted ids and a tag from the
 * fragment arguments. The adapter, the batch price dialog, the item delete handler and the date
 * pickers all edit that one goodsBody in place. Removed items that carry a deleteId are queued in
 * deleteIds. publish sends the body and those ids, joined by commas, to the presenter.
 * onCommitSuccess signals the manager page over RxBus, opens a fresh manager page and closes this
 * one.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能描述:特价活动秒杀活动的参与商品设置
 */
public class SetDiscountPriceFragment extends BaseFragment implements DiscountCommitContract.DiscountCommitView {
	@BindView(R.id.rv_select_goods_setting)
	RecyclerView rvSelectGoodsSetting;
	@BindView(com.zalletia.hobay.R.id.tv_start_times)
	TextView tvStartTimes;
	@BindView(com.zalletia.hobay.R.id.tv_end_times)
	TextView tvEndTimes;
	/**
	 * Shared model that every handler here edits. Its discountParam list is the same object as
	 * discountParams, so changes made through either name reach the adapter.
	 */
	private DiscountGoodsBody goodsBody;
	/**
	 * Server ids of removed items that already existed. publish sends them so those items can be
	 * deleted on the server side.
	 */
	private ArrayList<String> deleteIds;
	private DiscountCommitPresenterImpl presenter;
	private Double salePrice; //批量设置的成员变量
	private TimePickerView timePicker;
	private DiscountParamAdapter discountAdapter;
	private List<DiscountGoodsBody.DiscountParamBean> discountParams;
	/**
	 * 1 selects discount mode, where batch values go to realDiscount; any other value writes
	 * realPrice. The tag is also handed to the adapter and to the price dialog.
	 */
	private int tagType;

	@Override
	public int getLayoutId() {
		return com.zalletia.hobay.R.layout.frag_publish_act_setting;
	}

	@Override
	public BasePresenter createPresenter() {
		presenter = new DiscountCommitPresenterImpl();
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initViews() {
		Bundle bundle = getArguments();
		goodsBody = (DiscountGoodsBody) bundle.getParcelable("enter_type");
		deleteIds = bundle.getStringArrayList("enter_delete_id");
		tagType = bundle.getInt("enter_tag");
		// The adapter starts empty; onRefreshData fills it with discountParams.
		discountAdapter = new DiscountParamAdapter(null, tagType);
		rvSelectGoodsSetting.setAdapter(discountAdapter);
		discountParams = goodsBody.discountParam;
		if (goodsBody.beginTime != null && goodsBody.endTime != null) {
			String start = DateUtils.format(goodsBody.beginTime);
			String end = DateUtils.format(goodsBody.endTime);
			// Only the first 16 characters are shown, so the formatted times must be at least that
			// long.
			tvStartTimes.setText(start.substring(0, 16));
			tvEndTimes.setText(end.substring(0, 16));
		}

		/*删除指定位置的item*/
		discountAdapter.setOnItemChildClickListener((adapter, view, position)
				-> removeDiscountItem(adapter, view, position));
	}

	/**
	 * 删除指定位置的item
	 */
	private void removeDiscountItem(BaseQuickAdapter adapter, View view, int position) {
		// position indexes goodsBody.discountParam, which is also the adapter's list, so removing
		// the item and notifying with the same position keeps both in step. Items without a
		// deleteId exist only locally and need no server delete.
		Long deleteId = goodsBody.discountParam.get(position).deleteId;
		if (deleteId != null) {
			deleteIds.add(String.valueOf(deleteId));
		}
		goodsBody.discountParam.remove(position);
		discountAdapter.notifyItemRemoved(position);
	}

	/**
	 * 删除商品的ids
	 */
	public String joinWithSeparator(List deleteIds, String separator) {
		// Returns null, not an empty string, when the list is null or empty. Otherwise each id is
		// followed by the separator and the last character is cut off: ids [7, 9] with "," build
		// "7,9," and return "7,9".
		String result = null;
		if (deleteIds != null && deleteIds.size() > 0) {
			StringBuilder join = new StringBuilder();
			for (int i = 0; i < deleteIds.size(); i++) {
				join.append(deleteIds.get(i));
				join.append(separator);
			}
			result = join.toString().substring(0, join.toString().length() - 1);
		} return result;
	}

	@Override
	public void onRefreshData() {
		// Hands over the shared list, so later in-place edits show up after a notify call.
		discountAdapter.setNewData(discountParams);
	}

	@Override
	public void showError(String msg) {
		ToastUtils.show(msg);
	}

	/**
	 * 点击事件的监听
	 */
	@OnClick({com.zalletia.hobay.R.id.tv_start_times, com.zalletia.hobay.R.id.tv_end_times, com.zalletia.hobay.R.id.tv_all_setting, com.zalletia.hobay.R.id.bt_publish})
	public void onViewClicked(View view) {
		// Publishing needs both times. The end picker opens only once a start time exists, and
		// onDatePicked relies on that when it builds a Date from beginTime.
		switch (view.getId()) {
			case com.zalletia.hobay.R.id.tv_all_setting:
				showBatchSettingDialog();
				break;
			case com.zalletia.hobay.R.id.bt_publish:
				if (goodsBody.beginTime != null && goodsBody.endTime != null) {
					publish();
				} else {
					ToastUtils.show("时间不能为空");
				}
				break;
			case com.zalletia.hobay.R.id.tv_start_times:
				showDatePicker(1, tvStartTimes);
				break;
			case com.zalletia.hobay.R.id.tv_end_times:
				if (goodsBody.beginTime != null) {
					showDatePicker(2, tvEndTimes);
				} else {
					ToastUtils.show("请先选择开始时间");
				}
				break;
		}
	}

	/**
	 * 弹出批量设置的dialog
	 */
	private void showBatchSettingDialog() {
		// Presets the dialog with the first item's salePrice, which the dialog uses as the upper
		// bound in price mode. With an empty list, the field keeps its earlier value, which is
		// null at first.
		if (goodsBody != null && goodsBody.discountParam != null
				&& goodsBody.discountParam.size() > 0) {
			salePrice = goodsBody.discountParam.get(0).salePrice;
		}
		SetPriceDialog priceDialog = new SetPriceDialog(getContext(), tagType);
		priceDialog.setOnConfirmListener((v, money)
				-> applyPriceToAll(v, money));
		priceDialog.setPrice(salePrice).show();
	}

	/**
	 * 将批量设置的价格应用到所有的item中
	 */
	private void applyPriceToAll(View v, String money) {
		Double salePrice = AddressUtils.parseDouble(money);
		// discountParams and goodsBody.discountParam are the same list, so the loop bound and the
		// indexed list agree.
		for (int i = 0; i < discountParams.size(); i ++) {
			DiscountGoodsBody.DiscountParamBean discountParamBean = goodsBody.discountParam.get(i);
			if (tagType == 1) {
				discountParamBean.realDiscount = salePrice;
			} else {
				discountParamBean.realPrice = salePrice;
			}
		}
		discountAdapter.notifyDataSetChanged();
	}

	/**
	 * 点击发布按钮的操作
	 */
	private void publish() {
		// The tag is copied onto the body only now, just before the commit.
		goodsBody.type = tagType;
		presenter.commitGoods(goodsBody, joinWithSeparator(deleteIds, ","));
	}

	@Override
	public void onCommitSuccess() {
		// SpecialDiscountManagerFragment subscribes to event code 10 and closes itself on it, so
		// an open manager page is closed before a new one is started here.
		RxBus.getInstance().post(10, true);
		startFragment(getString(com.zalletia.hobay.R.string.publish_activi), SpecialDiscountManagerFragment.class);
		closePage();
	}

	/**
	 * 展示对应的日期选择器
	 */
	private void showDatePicker(int tag, TextView tvTime) {
		// The picker opens on the current time and is limited to the range between startDate and
		// endDate.
		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		/*起止时间*/
		startDate.set(2014, 1, 23);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2027, 2, 28);
		// setType shows year, month, day, hour and minute and hides seconds. The custom layout
		// supplies its own finish and cancel buttons, wired in initPickerLayout.
		timePicker = new TimePickerBuilder(getContext(),
				(date, v) -> onDatePicked(tag, tvTime, date, v))
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setLayoutRes(com.zalletia.hobay.R.layout.pickerview_custom_time,
						v -> initPickerLayout(v))
				.setType(new boolean[]{true, true, true, true, true, false})
				.isCenterLabel(false)
				.setTextColorCenter(Color.RED).build();
		timePicker.show();
	}

	/**
	 * 日期选择后的操作
	 */
	private void onDatePicked(int tag, TextView tvView, Date date, View v) {
		// Tag 1 handles the start time; any other tag handles the end time. formatDate yields
		// "yyyy-MM-dd HH:mm:ss", so substring(0, 16) keeps "yyyy-MM-dd HH:mm".
		String format = formatDate(date);
		if (tag == 1) {
			Date currentTime = new Date(System.currentTimeMillis());
			double diff = DateUtils.daysBetween(currentTime, date); //开始现在的时间比较
			// A start time can't be changed while the stored window contains the current moment. A
			// start whose daysBetween value from now is below -1 is refused. Accepting a start
			// clears the end time, so the end must be picked again.
			if (goodsBody.beginTime != null && goodsBody.endTime != null) {
				if (currentTime.getTime() > (goodsBody.beginTime)
						&& currentTime.getTime() < (goodsBody.endTime)) {
					ToastUtils.show("活动已经开始不可以修改开始时间");
				} else if (diff < -1) {
					ToastUtils.show("开始时间不能小于当前时间");
				} else {
					if (format != null && format.length() > 0) {
						tvView.setText(format.substring(0, 16));
						goodsBody.beginTime = date.getTime();
						clearEndTime(); //清空结束的Time比较
					}
				}
			} else {
				if (diff < -1) {
					ToastUtils.show("开始时间不能小于当前时间");
				} else {
					if (format != null && format.length() > 0) {
						tvView.setText(format.substring(0, 16));
						goodsBody.beginTime = date.getTime();
						clearEndTime(); //清空结束的Time比较
					}
				}
			}
		} else {
			// An hourDiff of 1 or more is accepted. When monthsBetween is also positive, the end
			// may be at most three months after the start. An hourDiff of 0.5 falls in the (0, 1)
			// branch and shows the one-hour minimum toast. A value of zero or below shows the
			// end-must-be-later toast.
			double hourDiff = DateUtils.hoursBetween(new Date(goodsBody.beginTime), date);
			int monthDiff = DateUtils.monthsBetween(new Date(goodsBody.beginTime), date);
			if (hourDiff > 1.0 || hourDiff == 1.0) {
				if (monthDiff > 0) {
					Calendar latestEnd = Calendar.getInstance();
					latestEnd.setTimeInMillis(goodsBody.beginTime);
					// latestEnd is the start plus three months. An end exactly equal to it is
					// still accepted, because only after() is rejected.
					latestEnd.add(Calendar.MONTH, 3);
					if (!date.after(latestEnd.getTime())) {
						if (format != null && format.length() > 0) {
							tvView.setText(format.substring(0, 16));
							goodsBody.endTime = date.getTime();
						}
					} else {
						ToastUtils.show("结束时间不能大于3个月");
					}
				} else {
					if (format != null && format.length() > 0) {
						tvView.setText(format.substring(0, 16));
						goodsBody.endTime = date.getTime();
					}
				}
			} else if (hourDiff > 0 && hourDiff < 1.0) {
				ToastUtils.show("活动时间至少为1小时");
			} else {
				ToastUtils.show("结束时间必须大于开始时间");
			}
		}
	}

	/**
	 * 设置picker的自定义布局
	 */
	private void initPickerLayout(View v) {
		TextView tvFinish = v.findViewById(com.zalletia.hobay.R.id.tv_finish);
		TextView tvCancel = v.findViewById(R.id.tv_cancel);
		tvFinish.setOnClickListener(v1 -> onPickerFinish(v1));
		tvCancel.setOnClickListener(v1 -> onPickerCancel(v1));
	}

	/**
	 * 点击完成
	 */
	private void onPickerFinish(View v1) {
		// returnData delivers the selected date to the callback built in showDatePicker, which is
		// onDatePicked, before the picker closes.
		timePicker.returnData();
		timePicker.dismiss();
	}

	/**
	 * 点击取消
	 */
	private void onPickerCancel(View v1) {
		timePicker.dismiss();
	}

	/**
	 * 清空结束时间比较
	 */
	private void clearEndTime() {
		// Resets the end time and its label after a new start is chosen, so the end has to be
		// checked again against the new start.
		goodsBody.endTime = null;
		tvEndTimes.setText(com.zalletia.hobay.R.string.end_time);
	}

	private String formatDate(Date date) {
		// A new formatter is made on each call; the first 16 characters of its pattern are what
		// the labels show.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String format = formatter.format(date);
		return format;
	}
}
