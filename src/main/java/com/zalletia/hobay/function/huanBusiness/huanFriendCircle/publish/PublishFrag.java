/*
 * Collects a post's text, picked pictures and chosen goods, then publishes it. When there are
 * pictures, publish first uploads them through the presenter, and onUploadResult with UPLOAD_CODE
 * continues to send. send builds the request from the uploaded URLs and the goods ids. Without
 * pictures, send is called at once. On success, RxBus code 28 tells the feed to reload and the
 * activity closes. Both lists are given to their grid adapters, and each edit is followed by
 * notifyDataSetChanged.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.IssueReq;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.search.DynamicProduct;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.ImagePickerHelper;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a post to the friend circle: its text, up to nine pictures (uploaded first) and
 * barter goods of mine shown with it.
 */
public class PublishFrag extends BaseFragment implements PublishContract.PublishView {
    /**
     * The cap is checked before picking, sets how many more the picker may return, and is passed
     * to uploadImages.
     */
    private static final int MAX_PICTURES = 9;
    /**
     * Tags this screen's upload, and onUploadResult ignores any other code.
     */
    private static final int UPLOAD_CODE = 16;

    private PublishPresenter presenter;
    private final PublishImgAdapter imgAdapter = new PublishImgAdapter();
    private final BarterGoodsImgAdapter goodsAdapter = new BarterGoodsImgAdapter();
    private final List<ImageItem> pictures = new ArrayList<>();
    private final List<RspBarterSelectGoods> goods = new ArrayList<>();
    private EditText contentView;

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_circle_publish;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PublishPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        View root = getView();
        contentView = root.findViewById(R.id.et_content);
        RecyclerView pictureList = root.findViewById(R.id.rcy_pictures);
        pictureList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        imgAdapter.setNewData(pictures);
        // A child tap on a picture removes it at that position.
        imgAdapter.setOnItemChildClickListener((a, v, position) -> {
            pictures.remove(position);
            imgAdapter.notifyDataSetChanged();
        });
        pictureList.setAdapter(imgAdapter);
        RecyclerView goodsList = root.findViewById(R.id.rcy_goods);
        goodsList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        goodsAdapter.setNewData(goods);
        goodsAdapter.setOnItemChildClickListener((a, v, position) -> {
            goods.remove(position);
            goodsAdapter.notifyDataSetChanged();
        });
        goodsList.setAdapter(goodsAdapter);
        root.findViewById(R.id.tv_add_picture).setOnClickListener(v -> {
            if (pictures.size() >= MAX_PICTURES) {
                ToastUtils.show(getString(R.string.friend_circle_pictures_max, MAX_PICTURES));
            } else {
                // For example, with 3 pictures chosen the picker may return up to 6 more.
                ImagePickerHelper.openImagePicker(this, MAX_PICTURES - pictures.size(), true);
            }
        });
        root.findViewById(R.id.tv_add_goods).setOnClickListener(v -> pickGoods());
        root.findViewById(R.id.btn_publish).setOnClickListener(v -> publish());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with both matching codes and data are taken, and they are appended
        // to the pictures already chosen.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == ImagePickerHelper.REQUEST_CODE_PICK) {
            pictures.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * My goods on offer, one to tap; one already shown is not offered again.
     */
    private void pickGoods() {
        // Only page 1 of 20 items is fetched, so goods beyond those are not offered.
        presenter.request(presenter.getHobayApi().getDynamicProducts("", 1, 20),
                (BasePresenter.SuccessCallback2<DynamicProduct>) page -> {
                    List<RspBarterSelectGoods> offer = new ArrayList<>();
                    if (page != null && page.result != null) {
                        for (RspBarterSelectGoods g : page.result) {
                            // Matching is by id. For example, when goods already holds id 5, a
                            // fetched item with id 5 is left out.
                            boolean shown = false;
                            for (RspBarterSelectGoods s : goods) {
                                shown = shown || s.id == g.id;
                            }
                            if (!shown) {
                                offer.add(g);
                            }
                        }
                    }
                    if (offer.isEmpty()) {
                        ToastUtils.show(getString(R.string.friend_circle_no_goods));
                        return;
                    }
                    String[] titles = new String[offer.size()];
                    for (int i = 0; i < titles.length; i++) {
                        titles[i] = offer.get(i).title;
                    }
                    // which is the index of the tapped title, and so also its index in offer.
                    new AlertDialog.Builder(mActivity).setItems(titles, (dialog, which) -> {
                        goods.add(offer.get(which));
                        goodsAdapter.notifyDataSetChanged();
                    }).show();
                }, true);
    }

    private void publish() {
        // The post needs text or a picture, and whitespace-only text counts as empty. Goods alone
        // are not enough.
        if (TextUtils.isEmpty(contentView.getText().toString().trim()) && pictures.isEmpty()) {
            ToastUtils.show(getString(R.string.friend_circle_publish_empty));
            return;
        }
        if (pictures.isEmpty()) {
            send(pictures);
        } else {
            // The upload result comes back in onUploadResult.
            presenter.uploadImages(pictures, MAX_PICTURES, UPLOAD_CODE, true);
        }
    }

    @Override
    public void onUploadResult(List<ImageItem> images, int code) {
        if (code == UPLOAD_CODE) {
            send(images);
        }
    }

    /**
     * Reads each item's uploadUrl, so the list passed here must hold uploaded items. An empty list
     * gives an empty pictureList.
     */
    private void send(List<ImageItem> images) {
        IssueReq req = new IssueReq();
        req.content = contentView.getText().toString().trim();
        req.pictureList = new ArrayList<>();
        for (ImageItem item : images) {
            req.pictureList.add(item.uploadUrl);
        }
        req.productIds = new ArrayList<>();
        for (RspBarterSelectGoods g : goods) {
            req.productIds.add(g.id);
        }
        presenter.publish(req);
    }

    @Override
    public void onPublished() {
        ToastUtils.show(getString(R.string.friend_circle_published));
        // Code 28 makes FriendCircleFrag reload page 1.
        RxBus.getInstance().post(28, 0);
        finishActivity();
    }
}
