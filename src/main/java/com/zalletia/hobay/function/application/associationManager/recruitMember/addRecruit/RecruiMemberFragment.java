/*
 * Keeps the tiers being edited in the adapter and the server ids of removed tiers in delIds, and
 * nothing reaches the server until save sends both in one request. loadData replaces the adapter's
 * rows with the server's list. The add form appends a row built from its four fields. The delete
 * button removes a row and records its id only when it has one. On success, save closes the
 * activity.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The membership tiers the user's association recruits for: the saved ones are listed, a tier can
 * be added from the form or removed, and saving sends the list with the ids removed.
 */
public class RecruiMemberFragment extends BaseFragment {
    /**
     * Ids of removed rows that carry a server id; rows whose id is null never enter here.
     */
    private final List<Long> delIds = new ArrayList<>();
    private BaseQuickAdapter<SimpleRecruitInfo, BaseViewHolder> adapter;
    private final BasePresenter<BaseView> presenter = new BasePresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_recruit_member;
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is handed out, so its request callbacks can
        // reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<SimpleRecruitInfo, BaseViewHolder>(R.layout.item_recruit_member) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleRecruitInfo item) {
                helper.setText(R.id.tv_name, item.name);
                helper.setText(R.id.tv_introduce, item.introduce);
                helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price));
                helper.setText(R.id.tv_limits, getString(R.string.recruit_limits, item.limits));
                // Registers tv_delete as a child click, which the listener set below turns into a
                // removal.
                helper.addOnClickListener(R.id.tv_delete);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> {
            SimpleRecruitInfo info = adapter.getData().get(position);
            // A row with a null id is dropped only from the list, while a row with an id is also
            // recorded so save can send it for deletion.
            if (info.id != null) delIds.add(info.id);
            adapter.remove(position);
        });
        RecyclerView list = getView().findViewById(R.id.rv_recruit);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(adapter);
        getView().findViewById(R.id.btn_add).setOnClickListener(v -> addTier());
        getView().findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    public void loadData() {
        presenter.request(presenter.getApi().queryRecruitMembers(), response -> {
            // A null response or a null result leaves the current rows as they are.
            if (response != null && response.result != null) adapter.setNewData(response.result);
        }, true);
    }

    private void addTier() {
        EditText name = getView().findViewById(R.id.et_name);
        EditText introduce = getView().findViewById(R.id.et_introduce);
        EditText price = getView().findViewById(R.id.et_price);
        EditText limits = getView().findViewById(R.id.et_limits);
        // The name is the only required field and is checked before any number is parsed.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtils.show("请输入会员名称");
            return;
        }
        SimpleRecruitInfo info = new SimpleRecruitInfo();
        info.name = name.getText().toString().trim();
        info.introduce = introduce.getText().toString().trim();
        // Both numbers are parsed in one try, so an empty or non-numeric price or limit (for
        // example "" or "abc") rejects the whole tier; "12.5" and "10" pass.
        try {
            info.price = Double.parseDouble(price.getText().toString().trim());
            info.limits = Integer.parseInt(limits.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入会费和名额");
            return;
        }
        // The form is cleared only after the row is added, so rejected input stays on screen for
        // correction.
        adapter.addData(info);
        name.setText("");
        introduce.setText("");
        price.setText("");
        limits.setText("");
    }

    private void save() {
        // Sends the adapter's current rows together with every recorded id; the toast and finish
        // run only on success.
        presenter.request(presenter.getApi().saveAndUpdateRecruitMembers(adapter.getData(), delIds), () -> {
            ToastUtils.show("保存成功");
            finishActivity();
        }, true);
    }
}
