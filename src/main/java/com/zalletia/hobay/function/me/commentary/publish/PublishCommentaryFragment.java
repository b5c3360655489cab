package com.zalletia.hobay.function.me.commentary.publish;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The buyer reviews a finished order (orderId, storeId): a score and a text for its goods,
 * anonymous or not. The order's pages hear of it as event 14.
 */
public class PublishCommentaryFragment extends BaseFragment {
    private final BasePresenter<PublishCommentaryFragment> presenter = new BasePresenter<>();
    private OrdersDetailBean order;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_publish_commentary;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        requireView().findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter.request(presenter.getApi().queryOrderDetail(requireArguments().getLong("orderId"), 1),
                (BasePresenter.SuccessCallback2<OrdersDetailBean>) data -> {
                    order = data;
                    if (data != null && data.ordersDetailsForShows != null && !data.ordersDetailsForShows.isEmpty()) {
                        ((TextView) requireView().findViewById(R.id.tv_product_name)).setText(data.ordersDetailsForShows.get(0).productName);
                    }
                }, true);
    }

    private void submit() {
        String text = ((EditText) requireView().findViewById(R.id.et_content)).getText().toString().trim();
        int score = (int) ((RatingBar) requireView().findViewById(R.id.ratingBar)).getRating();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getString(R.string.please_input_commentary));
            return;
        }
        if (score < 1) {
            ToastUtils.show(getString(R.string.please_give_score));
            return;
        }
        if (order == null || order.ordersDetailsForShows == null) return;
        AddCommentaryReq req = new AddCommentaryReq();
        req.orderId = requireArguments().getLong("orderId");
        req.storeId = requireArguments().getLong("storeId");
        req.anonymity = ((CheckBox) requireView().findViewById(R.id.cb_anonymity)).isChecked() ? 1 : 0;
        req.evaluations = new ArrayList<>();
        for (OrdersDetailBean.OrdersDetailsForShowsBean product : order.ordersDetailsForShows) {
            AddCommentaryReq.Item item = new AddCommentaryReq.Item();
            item.productId = product.productId;
            item.score = score;
            item.description = text;
            req.evaluations.add(item);
        }
        presenter.request(presenter.getApi().saveEvaluation(req), () -> {
            ToastUtils.show(getString(R.string.commentary_success));
            RxBus.getInstance().post(14, true);
            closePage();
        }, true);
    }
}
