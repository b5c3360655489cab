/*
 * Turns each screen request into one network call through BasePresenter.request and routes the
 * reply to a View2 callback. Each public load method pairs a success handler with a message-error
 * handler. Two of the calls also add a code-error handler that branches on the server's error
 * code. No state is kept besides the attached view, so loads may be issued in any order. Replies
 * only update the view or show a toast.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.utils.ToastUtils;

public class BelongCompanyPresenter extends BasePresenter<BelongCompanyContract.View2> implements BelongCompanyContract.Presenter {
    @Override
    public void loadCurrentCompany(int staus, boolean showLoading) {
        // The showLoading argument is passed through as the second flag, so callers choose whether
        // the please-wait text is used. The fixed 1 is the only argument sent to
        // getOwnershipStatus.
        super.request(
                super.getApi().getOwnershipStatus(1),
                this::onCurrentCompanyLoaded,
                this::onCurrentCompanyError,
                this::onRelationCodeError,
                true, showLoading, App.getContext().getString(R.string.please_wait)
        );
    }

    private void onCurrentCompanyLoaded(ResultResponse result) {
        view.showRelation(result.employeerelations);
    }

    private void onCurrentCompanyError(String msg) {
        view.showError(msg);
    }

    /**
     * Only US_102127 is mapped, to showEmptyState; for any other code nothing is shown from here.
     */
    private void onRelationCodeError(String code, String msg) {
        switch (code) {
            case "US_102127":
                view.showEmptyState();
                break;
        }
    }


    @Override
    public void loadHistory() {
        // Uses the overload without a code-error handler, with both flags false and an empty
        // message.
        super.request(
                super.getApi().getMyCompanyHistory(),
                this::onHistoryLoaded,
                this::onHistoryError,
                false, false, ""
        );
    }

    private void onHistoryLoaded(ResultResponse result) {
        view.showHistory(result.employeerelationsList);
    }

    private void onHistoryError(String msg) {
        view.showError(msg);
    }


    @Override
    public void loadHistoryByTime(long startTime, long endTime) {
        super.request(
                super.getApi().updateRelation(startTime, endTime, -1),
                this::onNoRelation,
                this::onTimeHistoryError,
                true
        );
    }

    /**
     * The completion handler receives no response body, so success alone decides what is shown.
     */
    private void onNoRelation() {
        view.showNoRelation();
    }

    private void onTimeHistoryError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadRelation() {
        super.request(
                super.getApi().getOwnershipStatusReview(),
                this::onRelationLoaded,
                this::onRelationError,
                this::onLoadRelationCodeError,
                true, true, App.getContext().getString(R.string.please_wait)
        );
    }

    /**
     * Maps the relation status to one screen state. For example, status 2 shows only the company
     * name and status 4 hands over the full relation. Any status other than -3, 1, 2 and 4 leaves
     * the view as it was.
     */
    private void onRelationLoaded(ResultResponse result) {
        switch (result.employeerelations.status) {
            case -3:
                view.showDisabled();
                break;

            case 1:
                view.showPending();
                break;

            case 2:
                view.showMessage(result.employeerelations.employeecompany.name);
                break;

            case 4:
                view.showRelationDetail(result.employeerelations);
                break;
        }
    }

    private void onRelationError(String msg) {
        view.showError(msg);
    }

    /**
     * The same US_102127 code that gives showEmptyState in loadCurrentCompany gives showNotifyNone
     * here. Every other code is toasted with its message.
     */
    private void onLoadRelationCodeError(String code, String msg) {
        switch (code) {
            case "US_102127":
                view.showNotifyNone();
                break;

            default:
                ToastUtils.show(msg);
                break;
        }
    }
}
