/*
 * Drives the personal salary-offset screen through BasePresenter.request calls, turning each
 * answer into a call on the attached view. It runs the membership check, the wage summary request
 * and two independent paged lists, each with its own page counter and a page size of 10. A
 * load-more raises its counter before the request and lowers it again if the request fails, so a
 * retry asks for the same page; a refresh resets the counter to 1.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.utils.ToastUtils;

public class SalaryOffsetPresenterImpl extends BasePresenter<SalaryOffsetPersonalContract.SalaryOffsetView>
        implements SalaryOffsetPersonalContract.SalaryOffsetPresenter {
    private int currentWagePage = 1;
    private int currentWealPage = 1;

    @Override
    public void reloadData() {
        //检查是否已经加入公司
        super.request(getApi().getOwnershipStatus(1), this::handleJoinedResponse,
                this::showErrorToast, this::handleCompanyCheckError, App.getInstance().getString(R.string.please_wait));
    }

    private void handleJoinedResponse(ResultResponse data) {
        view.showJoinedState();
    }

    private void showErrorToast(String msg) {
        view.showToast(msg);
    }

    /**
     * Only the error code US_102127 is handled, by showing the join prompt; any other code leaves
     * the screen unchanged here.
     */
    private void handleCompanyCheckError(String errorCode, String msg) {
        switch (errorCode) {
            case "US_102127":
                view.showUnjoinedState();
                break;
        }
    }


    /**
     * 发请求获取本月抵工和累计抵工额度
     */
    @Override
    public void loadMyWage() {
        super.request(getApi().getMyWages(), this::showMyWage, this::showMyWageError, true);
    }

    private void showMyWage(RspMyWagePersonal data) {
        view.showMyWage(data);
    }

    private void showMyWageError(String msg) {
        view.showToast(msg);
    }

    @Override
    public void refreshWageList() {
        currentWagePage = 1;
        // Page 1 is requested with a page size of 10, which the fragment uses to recognise a last
        // page.
        super.request(getApi().queryPersonShareWalletDetail(currentWagePage, 10),
                this::onWageListLoaded, true);
    }

    private void onWageListLoaded(RspSearchInfo<RspPersonWageListItemInfo> result) {
        // Wage results sit directly in result.result, while welfare results are nested one level
        // deeper under page.
        view.showWageList(result.result);
    }

    @Override
    public void loadMoreWage() {
        // Example: after pages 1 and 2 this asks for page 3; if that fails, onLoadMoreWageFail
        // puts the counter back to 2.
        currentWagePage++;
        super.request(getApi().queryPersonShareWalletDetail(currentWagePage, 10),
                this::onMoreWageLoaded, this::onLoadMoreWageFail);
    }

    private void onMoreWageLoaded(RspSearchInfo<RspPersonWageListItemInfo> result) {
        view.appendWageList(result.result);
    }

    private void onLoadMoreWageFail(String msg) {
        view.showWageLoadMoreError(msg);
        currentWagePage--;
    }

    @Override
    public void refreshWealList() {
        currentWealPage = 1;
        super.request(getApi().queryMyWealPage(currentWealPage, 10),
                this::onWealListLoaded, true);
    }

    private void onWealListLoaded(PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>> data) {
        view.showWealList(data.page.result);
    }

    @Override
    public void loadMoreWeal() {
        // Same counter scheme as loadMoreWage, kept separate so the two tabs page independently.
        currentWealPage++;
        super.request(getApi().queryMyWealPage(currentWealPage, 10),
                this::onMoreWealLoaded, this::onLoadMoreWealFail);
    }

    private void onMoreWealLoaded(PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>> data) {
        view.appendWealList(data.page.result);
    }

    private void onLoadMoreWealFail(String msg) {
        view.showWealLoadMoreError(msg);
        currentWealPage--;
    }

    @Override
    public void checkEmployee() {
        super.request(getApi().getOwnershipStatusReview(), this::onEmployeeStatus,
                this::showCheckError, this::handleEmployeeCheckError, true, true, App.getInstance().getString(R.string.please_wait));
    }

    private void onEmployeeStatus(ResultResponse data) {
        // Each known status maps to one screen; any other status value shows nothing.
        switch (data.employeerelations.status) {
            case -3:// 已拒绝
                view.showVerifyFail();
                break;
            case 1:// 审核通过
                // An approved relation goes straight to the joined state without rerunning
                // reloadData.
                view.showJoinedState();
                break;
            case 2:// 审核中
                view.showVerifying(data.employeerelations.employeecompany.name);
                break;
            case 4:// 待接受邀请
                view.showInvite(data.employeerelations);
                break;
        }
    }

    private void showCheckError(String msg) {
        view.showToast(msg);
    }

    /**
     * The error code that marks the unjoined state in reloadData opens the company search here;
     * any other code is toasted directly through ToastUtils rather than through the view.
     */
    private void handleEmployeeCheckError(String errorCode, String msg) {
        switch (errorCode) {
            case "US_102127":
                view.navigateSearchCompany();
                break;
            default:
                ToastUtils.show(msg);
                break;
        }
    }
}
