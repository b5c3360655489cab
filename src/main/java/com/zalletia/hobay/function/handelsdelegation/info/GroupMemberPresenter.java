/*
 * Requests one page of group members and forwards the result list to the view, or tells the view
 * that the load failed.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class GroupMemberPresenter extends BasePresenter<GroupMemberContract.GroupMemberView>
        implements GroupMemberContract.GroupMemberPresenterApi{

    @Override
    public void loadMembers(long barterId, int page, int size, boolean isRefresh) {
        request(getHobayApi().queryBarterGroupUsers(barterId, page, size), this::onMembersLoaded, this::onLoadError, isRefresh);
    }

    private void onLoadError(String msg) {
        // The error message is dropped, so the view only learns that the load failed.
        view.showLoadFailure();
    }

    private void onMembersLoaded(RspSearchInfo members) {
        // The result list is passed on as is and may be null or empty; showMembers handles both
        // cases.
        view.showMembers(members.result);
    }
}
