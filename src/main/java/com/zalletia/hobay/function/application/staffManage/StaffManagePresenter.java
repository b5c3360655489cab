/*
 * Turns the server's grouped staff data into the flat list the adapter shows. loadAllStaff and
 * searchStaff each map the response by swapping its results map for a single list of group keys
 * and staff, then pass that list to the view. inviteStaff sends an invitation and reports success.
 * All requests go through BasePresenter's request and requestAction.
 */
package com.zalletia.hobay.function.application.staffManage;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StaffManagePresenter extends BasePresenter<StaffManageContract.View2> implements StaffManageContract.Presenter {

    @Override
    public void loadAllStaff() {
        // The mapping step runs inside the request chain, so onAllStaffLoaded receives the
        // flattened list, not the grouped map.
        super.request(super.getApi().getMyEmployee().map(this::flattenAllResults),
                this::onAllStaffLoaded, this::onAllStaffError, true);
    }

    /**
     * A missing response or missing results throws, which fails the request in the map step.
     * Otherwise a new BaseBean carries the flattened list together with the original message and
     * state.
     */
    private BaseBean flattenAllResults(BaseBean baseBean) throws Exception {
        if (baseBean == null || baseBean.results == null)
            throw new Exception();
        BaseBean retrofitBean = new BaseBean<>();
        ResultResponse resultResponse = (ResultResponse) baseBean.results;
        Map<String, List<StaffManageResp>> staffMap = resultResponse.EmployeeRelationsBeans;
        List flattenList = flattenRelations(staffMap);
        retrofitBean.results = flattenList;
        retrofitBean.message = baseBean.message;
        retrofitBean.state = baseBean.state;
        return retrofitBean;
    }

    private void onAllStaffLoaded(Object flattenList) {
        mView.showStaffList((List) flattenList);
    }

    private void onAllStaffError(String err) {
        mView.showLoading();
    }


    @Override
    public void inviteStaff(String phone) {
        // requestAction takes only a success callback, which makes the view show a confirmation
        // toast.
        super.requestAction(super.getApi().sendBusinessInvitation(phone), this::onInviteSuccess, true);
    }

    private void onInviteSuccess() {
        mView.onInviteSuccess();
    }


    @Override
    public void searchStaff(String phone) {
        super.request(super.getApi().searchMyEmployeeStaff(phone).map(this::flattenSearchResults),
                this::onSearchResult, this::onSearchError, true);
    }

    /**
     * Same mapping as flattenAllResults, applied to search responses.
     */
    private BaseBean flattenSearchResults(BaseBean baseBean) throws Exception {
        if (baseBean == null || baseBean.results == null)
            throw new Exception();
        BaseBean retrofitBean = new BaseBean<>();
        ResultResponse resultResponse = (ResultResponse) baseBean.results;
        Map<String, List<StaffManageResp>> staffMap = resultResponse.EmployeeRelationsBeans;
        List flattenList = flattenRelations(staffMap);
        retrofitBean.results = flattenList;
        retrofitBean.message = baseBean.message;
        retrofitBean.state = baseBean.state;
        return retrofitBean;
    }

    private void onSearchResult(Object result) {
        mView.showSearchResult((List) result);
    }

    private void onSearchError(String s) {
        mView.showLoading();
    }


    /**
     * A null map returns null, which showStaffList and showSearchResult handle like an empty list.
     * For example, {A:[a1,a2], B:[b1]} becomes [A, a1, a2, B, b1], and the group order follows the
     * map's own iteration order.
     */
    private List flattenRelations(Map<String, List<StaffManageResp>> staffMap) {
        if (staffMap == null)
            return null;
        List sequenceList = new ArrayList();
        // Each group key is followed by the staff entries of that group
        Set<Map.Entry<String, List<StaffManageResp>>> entrySet = staffMap.entrySet();
        for (Map.Entry<String, List<StaffManageResp>> entry : entrySet) {
            String key = entry.getKey();
            sequenceList.add(key);
            List<StaffManageResp> value = entry.getValue();
            sequenceList.addAll(value);
        }
        return sequenceList;
    }
}
