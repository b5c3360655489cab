/*
 * Shows one of two lists of debt notes, switched by two tabs. The owedMe flag chooses both the
 * query and which party each row names. loadData reloads whichever tab is current;
 * DebtHomeActivity calls it after a note is sent.
 */
package com.zalletia.hobay.function.application.debt.debtInfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.debt.info.DebtListResponse;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * The user's debt notes: the ones he wrote (我写的, to a creditor) or the ones owed to him (欠我的).
 */
public class DebtListFragment extends BaseFragment {
    private BasePresenter<DebtListFragment> presenter;
    private TextView mTvWrote;
    private TextView mTvOwedMe;
    /**
     * Starts false, so the first load shows the notes the user wrote.
     */
    private boolean owedMe;

    private final BaseQuickAdapter<DebtListResponse.Debt, BaseViewHolder> adapter =
            new BaseQuickAdapter<DebtListResponse.Debt, BaseViewHolder>(R.layout.item_two_line) {
                @Override
                protected void convert(BaseViewHolder helper, DebtListResponse.Debt item) {
                    // Each row names the other party: the debtor on the owed-to-me tab, the
                    // creditor on the wrote tab. It also shows the date as yyyy-MM-dd and the
                    // formatted amount.
                    helper.setText(R.id.tv_title, owedMe ? item.debtorName : item.creditorName)
                            .setText(R.id.tv_desc, DateUtils.formatDate(item.createTime, "yyyy-MM-dd"))
                            .setText(R.id.tv_extra, PriceUtils.formatPrice(item.amount));
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_list;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BasePresenter<>();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        View root = getView();
        mTvWrote = root.findViewById(R.id.tv_debt_wrote);
        mTvOwedMe = root.findViewById(R.id.tv_debt_owed_me);
        mTvWrote.setOnClickListener(v -> show(false));
        mTvOwedMe.setOnClickListener(v -> show(true));
        RecyclerView recycler = root.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown while the list has no rows, including after a null response.
        adapter.setEmptyView(R.layout.empty, recycler);
        recycler.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Reloads the current tab without changing it.
        show(owedMe);
    }

    private void show(boolean owedMe) {
        // Set before the request so rows bound from the answer name the right party.
        this.owedMe = owedMe;
        // Exactly one tab is marked selected: owedMe true selects 欠我的, false selects 我写的.
        mTvWrote.setSelected(!owedMe);
        mTvOwedMe.setSelected(owedMe);
        // queryMyDebt serves the owed-to-me tab and queryMySendDebt the wrote tab. A null response
        // gives setNewData a null list, which empties the adapter.
        presenter.request(owedMe ? presenter.getApi().queryMyDebt() : presenter.getApi().queryMySendDebt(),
                (DebtListResponse rsp) -> adapter.setNewData(rsp == null ? null : rsp.result), true);
    }
}
