/*
 * Gathers a review for one order and sends it in two steps. submit checks the text and score,
 * builds one evaluation item per product of the order into pending, and starts the picture upload.
 * uploadPicSuccess then gives every item the uploaded addresses and saves the review. The order
 * detail loaded in initData supplies both the products and the shown name, so submit stays silent
 * until it has arrived. Up to three pictures are picked through the image picker and added to
 * SelectImageAdapter when its result comes back.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.UploadPicPresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer reviews a finished order (orderId, storeId): a score, a text and pictures for its
 * goods, anonymous or not. The order's pages hear of it as event 14.
 */
public class PublishCommentaryFragment extends BaseFragment implements IUploadPicView {
    private final UploadPicPresenter<PublishCommentaryFragment> presenter = new UploadPicPresenter<>();
    /**
     * Caps the pictures at 3; the add cell goes away once three are held.
     */
    private final SelectImageAdapter imageAdapter = new SelectImageAdapter(3);
    private OrdersDetailBean order;
    /**
     * The review built by submit, held until the upload finishes and uploadPicSuccess saves it.
     */
    private AddCommentaryReq pending;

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
        imageAdapter.setHint("上传图片\n(最多3张)");
        // The picker is opened with the number still free; after one picture it gets 3 − 1 = 2.
        imageAdapter.setOnAddClickListener(count -> ImagePickerHelper.openImagePicker(this, count, true));
        ((RecyclerView) requireView().findViewById(R.id.rv)).setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick brings no data and is ignored.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_PICK && data != null) {
            imageAdapter.addImages((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
        }
    }

    @Override
    protected void initData() {
        presenter.request(presenter.getApi().queryOrderDetail(requireArguments().getLong("orderId"), 1),
                (BasePresenter.SuccessCallback2<OrdersDetailBean>) data -> {
                    order = data;
                    // Only the first product's name is shown, even when the order holds several.
                    if (data != null && data.ordersDetailsForShows != null && !data.ordersDetailsForShows.isEmpty()) {
                        ((TextView) requireView().findViewById(R.id.tv_product_name)).setText(data.ordersDetailsForShows.get(0).productName);
                    }
                }, true);
    }

    private void submit() {
        String text = ((EditText) requireView().findViewById(R.id.et_content)).getText().toString().trim();
        // The cast drops any fraction, so a rating under 1 becomes 0 and is refused below.
        int score = (int) ((RatingBar) requireView().findViewById(R.id.ratingBar)).getRating();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getString(R.string.please_input_commentary));
            return;
        }
        if (score < 1) {
            ToastUtils.show(getString(R.string.please_give_score));
            return;
        }
        // Without the loaded order there are no products to review, so nothing is sent and no
        // message is shown.
        if (order == null || order.ordersDetailsForShows == null) return;
        AddCommentaryReq req = new AddCommentaryReq();
        req.orderId = requireArguments().getLong("orderId");
        req.storeId = requireArguments().getLong("storeId");
        req.anonymity = ((CheckBox) requireView().findViewById(R.id.cb_anonymity)).isChecked() ? 1 : 0;
        req.evaluations = new ArrayList<>();
        // Every product of the order gets the same score and text.
        for (OrdersDetailBean.OrdersDetailsForShowsBean product : order.ordersDetailsForShows) {
            AddCommentaryReq.Item item = new AddCommentaryReq.Item();
            item.productId = product.productId;
            item.score = score;
            item.description = text;
            req.evaluations.add(item);
        }
        // Kept for uploadPicSuccess, which runs once the pictures are sent.
        pending = req;
        presenter.uploadPics(imageAdapter.getImages(), 300 * 1024);
    }

    /**
     * The pictures are sent (uploadUrl their addresses): the review goes with them.
     */
    @Override
    public void uploadPicSuccess(List<ImageItem> items, int tag) {
        List<String> images = new ArrayList<>();
        for (ImageItem image : items) images.add(image.uploadUrl);
        // All items share the one list of addresses.
        for (AddCommentaryReq.Item item : pending.evaluations) item.images = images;
        presenter.request(presenter.getApi().saveEvaluation(pending), () -> {
            ToastUtils.show(getString(R.string.commentary_success));
            RxBus.getInstance().post(14, true);
            closePage();
        }, true);
    }
}
