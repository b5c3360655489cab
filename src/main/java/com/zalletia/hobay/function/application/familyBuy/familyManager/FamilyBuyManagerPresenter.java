/*
 * Sends each of the three edits as a request through the shared API and reports back to the
 * attached view. Ending a share leads to openHome, while saving the share info or changing the
 * relationship leads to returnResult. A failed quit goes to showMessage, and failures of the other
 * two go to showError.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;

/**
 * 家庭亲享关系或金额管理Presenter
 */
public class FamilyBuyManagerPresenter extends BasePresenter<FamilyBuyManagerContract.View2> implements FamilyBuyManagerContract.Presenter {

    @Override
    public void quitShare(long shareId) {
        super.subscribe(getApi().updateValidityById(shareId), this::navigateHome, this::showQuitError, true);
    }

    private void navigateHome() {
        mView.openHome();
    }

    private void showQuitError(String error) {
        mView.showMessage(error);
    }

    @Override
    public void saveShareInfo(ReqFamilyBuyInfo info) {
        super.subscribe(getApi().updateShareWallet(info), this::onSaveSuccess, this::showSaveError, true);
    }

    private void onSaveSuccess() {
        mView.returnResult();
    }

    private void showSaveError(String error) {
        mView.showError(error);
    }

    @Override
    public void updateRelationship(long id, String application) {
        // Only the share id and the appellation text go into this call; no limit is passed.
        super.subscribe(getApi().updateRelationship(id, application), this::onRelationshipSuccess, this::showRelationshipError, true);
    }

    private void onRelationshipSuccess() {
        mView.returnResult();
    }

    private void showRelationshipError(String error) {
        mView.showError(error);
    }
}
