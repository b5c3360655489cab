/*
 * Shows one debt note whose id arrives under "notification". The note is loaded on loadData and
 * after each refuse or cancel, so the page always shows the status the server returns. show fills
 * the texts from the note. It shows the refuse button only to the note's receiver and the cancel
 * button only to its writer, and only while the status is SENT.
 */
package com.zalletia.hobay.function.application.debt.debtInfo.info;

import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.UserInfoUtils;

/**
 * One debt note (the repayment notice, push type 2, with its id under "notification"): who owes
 * whom how much and why; while it stands, the creditor may refuse it and the debtor cancel it.
 */
public class DebtInfoFragment extends BaseFragment {
    /**
     * Status of a note that still stands. The status text maps 1 to standing, 2 to refused and any
     * other value to cancelled.
     */
    private static final int SENT = 1;
    private BasePresenter<DebtInfoFragment> presenter;
    /**
     * 0 when the fragment has no arguments.
     */
    private long debtId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_info;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BasePresenter<>();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        debtId = getArguments() == null ? 0 : getArguments().getLong("notification");
        // After a successful refuse the note is loaded again, so its status and buttons update.
        requireView().findViewById(R.id.btn_refuse).setOnClickListener(v ->
                presenter.request(presenter.getApi().refuseDebt(debtId), this::load, true));
        // The same for cancel: success reloads the note.
        requireView().findViewById(R.id.btn_cancel).setOnClickListener(v ->
                presenter.request(presenter.getApi().cancelDebt(debtId), this::load, true));
    }

    @Override
    public void loadData() {
        load();
    }

    private void load() {
        // The note comes inside the response's page field.
        presenter.request(presenter.getApi().getDebt(debtId), (PageResponse<DebtResponse> rsp) -> show(rsp.page), true);
    }

    private void show(DebtResponse debt) {
        View root = requireView();
        ((TextView) root.findViewById(R.id.tv_amount)).setText(PriceUtils.formatPrice(debt.cbp));
        ((TextView) root.findViewById(R.id.tv_debtor)).setText(getString(R.string.debt_info_debtor, debt.debtorName));
        ((TextView) root.findViewById(R.id.tv_creditor)).setText(getString(R.string.debt_info_creditor, debt.creditorName));
        ((TextView) root.findViewById(R.id.tv_note)).setText(debt.note);
        ((TextView) root.findViewById(R.id.tv_time)).setText(DateUtils.format(debt.createTime, "yyyy-MM-dd HH:mm"));
        ((TextView) root.findViewById(R.id.tv_status)).setText(debt.status == SENT ? R.string.debt_info_standing
                : debt.status == 2 ? R.string.debt_info_refused : R.string.debt_info_cancelled);
        // Compared with the note's two user ids to choose the buttons. For example, status 1 with
        // toUserId equal to this id shows refuse; cancel stays hidden unless userId is also this
        // id.
        long me = UserInfoUtils.getInstance().getUserId();
        root.findViewById(R.id.btn_refuse).setVisibility(debt.status == SENT && debt.toUserId == me ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btn_cancel).setVisibility(debt.status == SENT && debt.userId == me ? View.VISIBLE : View.GONE);
    }
}
